/*
 * A blank view used as a gap between sections. Its measured height is size in dp, 12 until
 * setFixedSize changes it, and it takes whatever width its parent offers.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;

/** The gap between two sections of a list; setFixedSize gives its height in dp. */
public class SectionShadowCell extends View {
    public final ActionBarHost resourcesProvider;
    private int size = 12;

    public SectionShadowCell(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setFixedSize(int size) {
        this.size = size;
        // Layout must be requested again, or the old height would stay until some other change
        // caused a measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is ignored, so the gap is always exactly dp(size). With
        // the default, that is dp(12).
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(size));
    }
}
