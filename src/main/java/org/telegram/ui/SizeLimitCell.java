package org.telegram.ui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.TextView;

import org.telegram.ui.Cells.SliderCell;

/**
 * The auto-download size slider row: title, chosen size (valueView), the preload note (infoView; title and value are the slider's),
 * the check rows it enables, and which size (sizeKind) of which media type it sets.
 */
public class SizeLimitCell extends SliderCell {
    /** A check row the slider enables or disables. */
    public static class CheckRow extends android.widget.FrameLayout {
        public CheckRow(Context context) {
            super(context);
        }

        /** Adds the animators that fade this row to enabled or disabled, and sets the state. */
        public void collectEnableAnimators(java.util.ArrayList<android.animation.Animator> animators, boolean enabled) {
            setEnabled(enabled);
            animators.add(android.animation.ObjectAnimator.ofFloat(this, "alpha", enabled ? 1f : 0.5f));
        }
    }

    public final TextView infoView;
    public final CheckRow[] checkCells;
    public final AnimatorSet[] animators = new AnimatorSet[1];
    public long maxSize;
    public int sizeKind;
    public int mediaType;

    public SizeLimitCell(Context context) {
        super(context);
        infoView = new TextView(context);
        checkCells = new CheckRow[] {new CheckRow(context)};
    }
}
