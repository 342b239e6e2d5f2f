package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/** A sheet that slides up from the bottom of the screen; y0 runs when it is dismissed from its content. */
public class r2_2 extends Dialog {

    /** Builds a sheet; b is the sheet being built. */
    public static class Builder {
        public final r2_2 b;

        public Builder(Context context, ActionBarHost resourcesProvider) {
            b = new r2_2(context, resourcesProvider);
        }
    }

    public final ActionBarHost resourcesProvider;
    public final FrameLayout containerView;
    public Runnable y0;

    /** Runs once the sheet is dismissed (after y0). */
    public Runnable I0;
    /** Whether a swipe down may close the sheet. */
    public boolean w0 = true;
    /** The sheet's own content, put into containerView when the sheet is shown. */
    public android.view.View O;
    public int backgroundColor;
    public int navigationBarColor;

    /** The sheet's background colour. */
    public void v0(int color) {
        backgroundColor = color;
        containerView.setBackgroundColor(color);
    }

    /** The navigation bar colour while the sheet shows. */
    public void P(int color) {
        navigationBarColor = color;
    }

    /** A subclass's own container, put into containerView when the sheet is shown (like O). */
    public android.view.ViewGroup b;
    /** The left and right padding of the sheet's background. */
    public int backgroundPaddingLeft;

    /** Whether a swipe down may close the sheet now. */
    public boolean H() {
        return w0;
    }

    /** Whether this touch may start a swipe that closes the sheet. */
    public boolean J(android.view.MotionEvent ev) {
        return w0;
    }

    /** Re-applies the sheet's theme colours; run each time the sheet is shown. */
    public void s0() {
    }

    @Override
    public void show() {
        s0();
        if (b != null && b.getParent() == null) {
            containerView.addView(b);
        }
        if (O != null && O.getParent() == null) {
            containerView.addView(O);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (I0 != null) {
            Runnable r = I0;
            I0 = null;
            r.run();
        }
    }

    /** The sheet's kind as its creator passed it (1: a pager sheet). */
    public int topOffset;

    public r2_2(int topOffset, Context context, ActionBarHost resourcesProvider, boolean cancellable) {
        this(context, resourcesProvider);
        this.topOffset = topOffset;
        setCancelable(cancellable);
    }

    public r2_2(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        containerView = new FrameLayout(context);
        setContentView(containerView);
    }
}
