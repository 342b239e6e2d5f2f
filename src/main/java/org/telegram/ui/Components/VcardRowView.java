/*
 * Draws a thin divider along the bottom of a contact-sheet row when needDivider is set, starting
 * 72dp from the left edge.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** One row of the contact sheet: value, type label, icon, optional switch and a bottom divider. */
public class VcardRowView extends FrameLayout {
    /**
     * Static, so every row shares this paint and the colour set in each constructor applies to all
     * dividers.
     */
    private static final Paint dividerPaint = new Paint();

    public TextView valueView;
    public TextView typeView;
    public ImageView iconView;
    public Switch checkSwitch;
    public boolean needDivider;

    public VcardRowView(Context context) {
        super(context);
        dividerPaint.setColor(0x1f000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // Drawn one pixel above the bottom edge so the line stays inside the view's bounds.
            canvas.drawLine(AndroidUtilities.dp(72), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
