/*
 * Carries one request's answer to its owner as a RoutedResult. Each constructor packs the owner, a
 * kind, the response or error and three extras into the base class. run does the kind's own step
 * first, then hands over to the base class's run.
 */
package app.chat.ui;

import app.adapter.StoryController;
import app.bridge2.StoryResultListener;
import app.callbacks.RoutedResult;
import app.callbacks2.GiftController;

import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.InviteLinkRequest;

/**
 * A request's answer for its owner: 11 a gift request (response only), 6 a story request (error only: the
 * story's listener is told at once), 23 an invite link (its progress closes and loaded[0] is set first).
 */
public class ResultRunnable extends RoutedResult {

    /**
     * Error is always null here; progress, gift and callback become extras 0, 1 and 2.
     */
    public ResultRunnable(GiftController controller, AlertDialog progress, TLObject response, TL_stars.InputSavedStarGift gift, ResultCallback3 callback, int kind) {
        super(controller, kind, response, null, progress, gift, callback);
    }

    /**
     * Fixed to kind 6 with no response; onDone, story and listener become extras 0, 1 and 2.
     */
    public ResultRunnable(StoryController controller, Runnable onDone, TLRPC.TL_error error, TL_stories.StoryItem story, StoryResultListener listener) {
        super(controller, 6, null, error, onDone, story, listener);
    }

    public ResultRunnable(InviteLinkRequest request, TLRPC.TL_chatInviteExported exported, TLRPC.messages_ExportedChatInvite result, boolean[] loaded, AlertDialog progress, int kind) {
        super(request, kind, result, null, exported, loaded, progress);
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((StoryResultListener) extras[2]).onStoryResult((TL_stories.StoryItem) extras[1], error);
        } else if (kind == 23) {
            // Kind 23 closes the progress (it may be null) before marking loaded[0], then falls
            // through to the base run like every other kind.
            AlertDialog progress = (AlertDialog) extras[2];
            if (progress != null) {
                progress.dismiss();
            }
            ((boolean[]) extras[1])[0] = true;
        }
        super.run();
    }
}
