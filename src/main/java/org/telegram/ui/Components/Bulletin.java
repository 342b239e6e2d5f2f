package org.telegram.ui.Components;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A short message shown at the bottom of a screen for a while. */
public class Bulletin {

    public static final int DURATION_SHORT = 1500;
    public static final int DURATION_LONG = 2750;

    private static Bulletin visibleBulletin;

    private final FrameLayout containerLayout;
    public final TextView layout;
    public int duration;
    /** A tap on the bulletin hides it. */
    public boolean hideOnClick;
    private final Runnable hideRunnable = this::hide;
    /** The view shown: the text layout, or the content a factory's create was given. */
    private final android.view.View view;
    /** What the bulletin is for (its owner's mark); whether a swipe or a scroll may dismiss it. */
    public int tag;
    public boolean swipeToDismiss = true;
    public boolean hideOnScroll = true;
    private boolean canHide = true;
    /** Stays until hidden: no timeout. */
    public boolean persistent;

    Bulletin(FrameLayout containerLayout, android.view.View content, int duration) {
        this.containerLayout = containerLayout;
        this.duration = duration;
        this.layout = null;
        this.view = content;
    }

    /** With false the bulletin stays until its owner calls hide(): no timeout, no tap. */
    public void setCanHide(boolean canHide) {
        this.canHide = canHide;
        if (!canHide) {
            AndroidUtilities.cancelRunOnUIThread(hideRunnable);
        }
    }

    Bulletin(FrameLayout containerLayout, CharSequence text, int duration) {
        this.containerLayout = containerLayout;
        this.duration = duration;
        layout = new TextView(containerLayout.getContext());
        layout.setText(text);
        layout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        layout.setTextColor(0xffffffff);
        layout.setBackgroundColor(Theme.multAlpha(0.9f, 0xff333333));
        int pad = AndroidUtilities.dp(12);
        layout.setPadding(pad, pad, pad, pad);
        view = layout;
    }

    /** A screen's say in where its bulletins go: the space to keep free under them. */
    public interface Delegate {
        default int getBottomOffset(int tag) {
            return 0;
        }
    }

    public static Bulletin getVisibleBulletin() {
        return visibleBulletin;
    }

    public Bulletin show() {
        if (visibleBulletin != null) {
            visibleBulletin.hide();
        }
        visibleBulletin = this;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        int margin = AndroidUtilities.dp(8);
        params.setMargins(margin, margin, margin, margin);
        containerLayout.addView(view, params);
        if (hideOnClick && canHide) {
            view.setOnClickListener(v -> hide());
        }
        if (canHide && !persistent) {
            AndroidUtilities.runOnUIThread(hideRunnable, duration);
        }
        return this;
    }

    /** Shows the bulletin at the top of its container when top is set, else at the bottom. */
    public Bulletin show(boolean top) {
        show();
        if (top && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.TOP;
            view.requestLayout();
        }
        return this;
    }
    public void hide() {
        AndroidUtilities.cancelRunOnUIThread(hideRunnable);
        containerLayout.removeView(view);
        if (visibleBulletin == this) {
            visibleBulletin = null;
        }
    }

    public boolean isShowing() {
        return view.getParent() != null;
    }
}
