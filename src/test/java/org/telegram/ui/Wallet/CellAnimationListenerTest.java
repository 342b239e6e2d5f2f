/*
 * Checks that a CellAnimationListener attached to a q1.f_2 built on a CellAnimator copies the
 * value into the animator and invalidates views. Selector 0 feeds pressProgress and invalidates
 * only the cell. Selector 1 feeds checkProgress and invalidates the cell's parent as well.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellAnimationListenerTest {
    /**
     * Counts invalidate() calls instead of redrawing, so the test can tell which of the cell and
     * the parent was asked to redraw.
     */
    static class Counting extends FrameLayout {
        int invalidations;

        Counting(Context context) {
            super(context);
        }

        @Override
        public void invalidate() {
            invalidations++;
        }
    }

    /** A spring's value lands in the cell: press redraws the cell only, check redraws its parent too. */
    @Test
    public void springValuesLandInTheCellAndRedrawIt() {
        Context context = RuntimeEnvironment.getApplication();
        Counting parent = new Counting(context);
        Counting cell = new Counting(context);
        parent.addView(cell);
        CellAnimator animator = new CellAnimator(cell);
        // A property that reads 0 and ignores writes, so any value that reaches the animator can
        // only come through the listener.
        q1.e_2<CellAnimator> none = new q1.e_2<CellAnimator>() {
            public float getValue(CellAnimator a) {
                return 0;
            }

            public void setValue(CellAnimator a, float v) {
            }
        };

        new q1.f_2(animator, none, 0.75f).b(new CellAnimationListener(animator, 0)).h();
        assertEquals(0.75f, animator.pressProgress, 0f);
        assertEquals(1, cell.invalidations);
        assertEquals(0, parent.invalidations);

        // After this chain, the cell's count goes from 1 to 2 and the parent's from 0 to 1.
        new q1.f_2(animator, none, 1f).b(new CellAnimationListener(animator, 1)).h();
        assertEquals(1f, animator.checkProgress, 0f);
        assertEquals(2, cell.invalidations);
        assertEquals(1, parent.invalidations);
    }
}
