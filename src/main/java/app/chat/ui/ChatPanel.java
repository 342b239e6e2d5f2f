/*
 * A fragment that carries a mode value alongside its arguments. show presents a new panel over the
 * current top fragment and does nothing when getSafeLastFragment returns null.
 */
package app.chat.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** The chat panel screen, opened over the screen on top. */
public class ChatPanel extends BaseFragment {
    public final int mode;

    public ChatPanel(int mode, Bundle args) {
        super(args);
        this.mode = mode;
    }

    public static void show(int mode, Bundle args) {
        BaseFragment fragment = LaunchActivity.getSafeLastFragment();
        if (fragment != null) {
            fragment.presentFragment(new ChatPanel(mode, args));
        }
    }
}
