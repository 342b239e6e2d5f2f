/*
 * Sets up a y0_2 with 18dp side padding, a white icon, no background and an enlarged, shifted c
 * child. It also forces the width measurement to EXACTLY, so the view takes a definite width.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.y0_2;

public final class GiftActionBarView extends y0_2 {
    public long dataId;
    public GiftDataHolder listener;
    public final int spanCount;

    public GiftActionBarView(int spanCount, Context context, ActionBarHost host) {
        super(0, context, host, false, false);
        this.spanCount = spanCount;
        setPadding(AndroidUtilities.dp(18.0f), 0, AndroidUtilities.dp(18.0f), 0);
        c(Theme.E8, Theme.F8);
        setIconColor(Color.WHITE);
        // The c child moves right by 2dp and grows by 20% on both axes. Scaling is about its
        // pivot, which is its centre by default.
        this.c.setTranslationX(AndroidUtilities.dp(2.0f));
        this.c.setScaleX(1.2f);
        this.c.setScaleY(1.2f);
        a(2);
        setBackground(null);
        // The listener is registered on the c child, not on this view, so it follows that child's
        // attach and detach.
        this.c.addOnAttachStateChangeListener(new AttachListenerHost(this, 2));
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, AT_MOST 1080 px at density 3 gives an exact width of 750 px, and EXACTLY
        // 600 px stays 600 px.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Under MeasureSpec.AT_MOST the width is fixed at 250dp
        // instead of the parent's limit.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            size = AndroidUtilities.dp(250.0f);
        }
        // The width is always forced. Under UNSPECIFIED the
        // incoming size is kept as it is.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
