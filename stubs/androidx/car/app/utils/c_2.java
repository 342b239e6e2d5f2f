// Stands in for a shrunk runnable (obfuscated under an androidx name) that hands a looked-up value
// back to the screen that asked: on the UI thread, unless that screen is gone. Kind 10: the answer to a
// result sheet's request (closes its progress, then the sheet or shows the error).
package androidx.car.app.utils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.RequestInfo;
import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.ActionBar.BaseFragment;

public final class c_2 implements Runnable {
    public final String value;
    public final RequestInfo info;
    public final BaseFragment fragment;
    public final ResultCallback3 callback;

    /** Kind 10 (a request of a result sheet answered): its error (null: success), sheet and progress dialog. */
    public final int kind;
    public final org.telegram.tgnet.TLRPC.TL_error error;
    public final android.app.Dialog sheet;
    public final android.app.Dialog progressDialog;

    public c_2(String value, RequestInfo info, BaseFragment fragment, ResultCallback3 callback) {
        this.value = value;
        this.info = info;
        this.fragment = fragment;
        this.callback = callback;
        this.kind = 0;
        this.error = null;
        this.sheet = null;
        this.progressDialog = null;
    }

    /** Kind 16 (a story looked up for a story list): the list, the answer, the story asked about. */
    public app.adapter.StoryListAdapter storyList;
    public org.telegram.tgnet.TLObject response;
    public org.telegram.tgnet.tl.TL_stories.StoryItem story;

    public c_2(app.adapter.StoryListAdapter storyList, org.telegram.tgnet.TLObject response, org.telegram.tgnet.tl.TL_stories.StoryItem story, ResultCallback3 callback, int kind) {
        this.value = null;
        this.info = null;
        this.fragment = null;
        this.callback = callback;
        this.kind = kind;
        this.error = null;
        this.sheet = null;
        this.progressDialog = null;
        this.storyList = storyList;
        this.response = response;
        this.story = story;
    }

    public c_2(BaseFragment fragment, org.telegram.tgnet.TLRPC.TL_error error, android.app.Dialog sheet, android.app.Dialog progressDialog, int kind) {
        this.value = null;
        this.info = null;
        this.fragment = fragment;
        this.callback = null;
        this.kind = kind;
        this.error = error;
        this.sheet = sheet;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        if (kind == 16) {
            // The list redraws; the callback gets the answer (null when the lookup failed).
            if (storyList != null) {
                storyList.notifyDataSetChanged();
            }
            if (callback != null) {
                callback.onResult(response);
            }
            return;
        }
        if (kind == 10) {
            // The progress closes either way; an error is shown over the screen and leaves the sheet open.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (error != null) {
                org.telegram.ui.Components.BulletinFactory.of(fragment).showForError(error, false);
            } else if (sheet != null) {
                sheet.dismiss();
            }
            return;
        }
        AndroidUtilities.runOnUIThread(() -> {
            if (fragment == null || fragment.getParentActivity() != null) {
                callback.onResult(value);
            }
        });
    }
}
