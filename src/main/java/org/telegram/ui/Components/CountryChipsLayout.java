/*
 * Lays chips out in rows that wrap. onMeasure and onLayout walk the children with the same rule:
 * 6dp gaps, and a new row starts when a chip would pass the right edge. Because the rule is the
 * same, onLayout places chips inside the height that onMeasure reported. The content height is
 * cached in chipsHeight, and the delegate hears of it only when it differs from the last value.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;

/**
 * Lays the selected country chips out in rows that wrap, and tells its delegate the height the
 * chips need whenever it changes.
 */
public class CountryChipsLayout extends ViewGroup {
    public final int currentAccount;
    private ChipsLayoutDelegate delegate;
    private int chipsHeight;

    public CountryChipsLayout(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }

    public void setDelegate(ChipsLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void addChip(CountryChip chip) {
        addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(32)));
    }

    public void removeChip(CountryChip chip) {
        removeView(chip);
    }

    public void removeAllChips() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int gap = AndroidUtilities.dp(6);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            // Each chip may take at most the full width, and exactly the height in its layout
            // params (32dp when added through addChip).
            chip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getChildAt(i).getLayoutParams().height, MeasureSpec.EXACTLY));
            // The x > 0 test keeps a chip wider than the row on the current row, so no empty row
            // is left before it.
            if (x > 0 && x + chip.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += chip.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
        // The height includes one gap below the last row: two rows of 32dp chips give 0 + 32 + 6 =
        // 38, then 38 + 32 + 6 = 76; no chips give 0.
        int height = getChildCount() == 0 ? 0 : y + rowHeight + gap;
        if (height != chipsHeight) {
            chipsHeight = height;
            if (delegate != null) {
                delegate.onHeightChanged(height);
            }
        }
        // An exact size from the parent wins; otherwise the view is as tall as its chips.
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int gap = AndroidUtilities.dp(6);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            // This must break rows exactly as onMeasure does, using the widths measured there, or
            // chips could overlap or fall outside the reported height.
            if (x > 0 && x + chip.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            chip.layout(x, y, x + chip.getMeasuredWidth(), y + chip.getMeasuredHeight());
            x += chip.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
    }
}
