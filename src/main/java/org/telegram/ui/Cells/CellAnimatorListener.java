/*
 * Ends an animation for a cell object chosen by a numeric kind. The listener keeps the cell and
 * kind fixed from construction, and only onAnimationEnd acts on them.
 */
package org.telegram.ui.Cells;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.ui.SizeLimitCell;

/** Ends a cell's animation, picked by kind: 27 forgets the size cell's finished enable animation. */
public final class CellAnimatorListener extends AnimatorListenerAdapter {
    public final Object cell;
    public final int kind;

    public CellAnimatorListener(Object cell, int kind) {
        this.cell = cell;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only kind 27 has an action, and it casts cell to SizeLimitCell. Slot 0 is cleared only
        // if it still holds this same animator, so an animator stored there after this one began
        // is left in place.
        if (kind == 27) {
            SizeLimitCell sizeCell = (SizeLimitCell) cell;
            if (sizeCell.animators[0] == animation) {
                sizeCell.animators[0] = null;
            }
        }
    }
}
