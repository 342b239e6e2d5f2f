package app.reveals;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.telegram.messenger.AndroidUtilities;

/**
 * Rounded clips of the share screen's panels: 0 the header and footer (16 dp corners), 1 the tabs
 * (20 dp corners, inside the background's shadow insets).
 */
public class OutlineProvider extends ViewOutlineProvider {
    public final ShareThemeFragment fragment;
    public final int kind;

    public OutlineProvider(ShareThemeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (kind == 1) {
            outline.setRoundRect(fragment.insetLeft, fragment.insetTop, view.getWidth() - fragment.insetLeft, view.getHeight() - fragment.insetBottom, AndroidUtilities.dp(20.0f));
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AndroidUtilities.dp(16.0f));
        }
    }
}
