package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.SliderListener;

/**
 * A settings row with a title and a seek bar. minValue is a floor under the range
 * (Integer.MIN_VALUE when none); sections are the spans between steps.
 */
public class SliderCell extends FrameLayout {
    public CharSequence title;
    public SliderOptions options;
    public int value;
    public int minValue = Integer.MIN_VALUE;
    public SliderListener listener;
    public View hapticView;
    /** The row's title and the value it shows. */
    public final android.widget.TextView titleView;
    public final android.widget.TextView valueView;

    public SliderCell(Context context) {
        super(context);
        hapticView = this;
        titleView = new android.widget.TextView(context);
        valueView = new android.widget.TextView(context);
    }

    /** The index of the step span a value falls in (0 without steps). */
    public int getSection(int value) {
        if (options == null || options.steps == null) return 0;
        int section = 0;
        for (int i = 1; i < options.steps.length - 1; i++) {
            if (value >= options.steps[i]) section = i;
        }
        return section;
    }

    public void setValue(int value, boolean animated) {
        this.value = value;
        invalidate();
    }
}
