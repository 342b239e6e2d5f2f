package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import animation.AnimatedValue;
import animation.AnimationListener;

import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.web.WebViewContainer;

/**
 * A bot's profile web page in a sheet: the web view, a shadow over it, and the sheet's vertical
 * offset (offsetAnimator), which rests at 0 unless the page is expanded.
 */
public class ProfileScreen implements AnimationListener {

    /** The sheet's root view: measures how much of it the keyboard covers. */
    public static class RootLayout extends FrameLayout {
        public RootLayout(Context context) {
            super(context);
        }

        public int getKeyboardHeight() {
            View root = getRootView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            return Math.max(0, root.getHeight() - visible.bottom);
        }
    }

    public static class Sheet extends Dialog {
        public final RootLayout rootLayout;

        public Sheet(Context context) {
            super(context);
            rootLayout = new RootLayout(context);
            setContentView(rootLayout);
        }
    }

    public final Sheet sheet;
    public final WebViewContainer webContainer;
    public final View shadowView;
    public final AnimatedValue offsetAnimator = new AnimatedValue(0, this, AnimationConstants.DEFAULT_EASING, 250);
    public boolean expanded;

    public ProfileScreen(Context context) {
        sheet = new Sheet(context);
        webContainer = new WebViewContainer(context);
        shadowView = new View(context);
        sheet.rootLayout.addView(webContainer);
        sheet.rootLayout.addView(shadowView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onAnimationStep(int id, float value, float fraction, AnimatedValue animatedValue) {
        webContainer.setTranslationY(value);
    }

    @Override
    public void onSlideOffset(float offset, int id) {
    }
}
