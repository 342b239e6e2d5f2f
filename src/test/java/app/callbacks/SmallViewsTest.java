/*
 * Covers three small views: TouchSwallowView, ClipFrameLayout, and ScrollRunnable acting on a
 * GiftListHolder. Touches are dispatched straight to the view. Drawing goes to an anonymous Canvas
 * that records the left, right and bottom of each clipRect call.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.Components.ListDialogBase;

@RunWith(RobolectricTestRunner.class)
public class SmallViewsTest {

    @Test
    public void touchSwallowViewLetsTouchesFallThroughAndClipFrameDrawsOnlyItsLeftPart() {
        Context context = RuntimeEnvironment.getApplication();
        TouchSwallowView swallow = new TouchSwallowView(0, context, null);
        boolean[] childTouched = new boolean[1];
        View child = new View(context);
        child.setOnTouchListener((v, e) -> childTouched[0] = true);
        swallow.addView(child);
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        // The swallow view reports the down event as unhandled and never passes it to its child.
        assertFalse(swallow.dispatchTouchEvent(down));
        assertFalse(childTouched[0]);

        // With fraction 0.5 on a 400 by 100 layout, the clip runs from 0 to 200 across and covers
        // the full 100 of height.
        ClipFrameLayout clip = new ClipFrameLayout(context, 0.5f);
        clip.layout(0, 0, 400, 100);
        ArrayList<Float> clipped = new ArrayList<>();
        clip.draw(new Canvas() {
            @Override
            public boolean clipRect(float left, float top, float right, float bottom) {
                clipped.add(left);
                clipped.add(right);
                clipped.add(bottom);
                return true;
            }
        });
        assertEquals(java.util.Arrays.asList(0f, 200f, 100f), clipped);
    }

    @Test
    public void scrollRunnableScrollsTheGiftListOrSetsItsSpanCount() {
        ArrayList<Integer> scrolled = new ArrayList<>();
        GiftListHolder holder = new GiftListHolder();
        // This run happens before holder.list is set, so the runnable must cope with having no
        // list.
        new ScrollRunnable(holder, 3, 1).run();
        holder.list = new ListDialogBase(RuntimeEnvironment.getApplication(), 0, 0, false, null, null, null, null) {
            @Override
            public void scrollBy(int x, int y) {
                scrolled.add(y);
            }
        };
        // Kind 0 scrolls vertically by its value (120); kind 1 sets the span count to its value
        // (3) without scrolling.
        new ScrollRunnable(holder, 120, 0).run();
        new ScrollRunnable(holder, 3, 1).run();
        assertEquals(java.util.Arrays.asList(120), scrolled);
        assertEquals(3, holder.list.spanCount);
    }
}
