/*
 * Opens the chat list in select-only mode over the topmost screen, then closes it and passes the
 * picked dialog ids to the callback.
 */
package app.search;

import android.os.Bundle;

import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;

/** A chat picker of one type (the chat list's "dialogsType") over the current screen; the picked dialog id goes to the callback. */
public final class ResultCallback {

    public final ResultCallback3 callback;
    public final int type;
    public final boolean multiple;

    public ResultCallback(ResultCallback3 callback, int type, boolean multiple) {
        this.callback = callback;
        this.type = type;
        this.multiple = multiple;
    }

    public void show() {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        // With no screen to present on, nothing opens and the callback is never called.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("onlySelect", true);
        args.putInt("dialogsType", type);
        DialogsActivity picker = new DialogsActivity(args);
        picker.delegate = (f, dids) -> {
            f.finishFragment();
            // Only the first id is passed unless multiple is set, so three picked ids give one
            // call; an empty pick passes none.
            for (int i = 0; i < (multiple ? dids.size() : Math.min(1, dids.size())); i++) {
                callback.onResult(dids.get(i));
            }
            return true;
        };
        fragment.presentFragment(picker);
    }
}
