/*
 * Tests a MultiRoleLayout in role 3 that passes on touches none of its own views take. Touches go
 * to whatever lies below in the window stack and stay there for the rest of the gesture. target
 * holds the receiving view from down until the gesture ends.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleLayoutTest {

    /**
     * Builds an event at point (10, 10) timed now. Down, move and up share the point.
     */
    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    @Test
    public void unconsumedTouchesGoToTheWindowBelowForTheWholeGesture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Integer> received = new ArrayList<>();
        View below = new View(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                received.add(event.getActionMasked());
                return true;
            }
        };
        activity.setContentView(below);

        // The layout sits in a dialog over the activity, so the activity's view is the one below
        // it.
        Dialog dialog = new Dialog(activity);
        MultiRoleLayout layout = new MultiRoleLayout(activity, 3);
        dialog.setContentView(layout);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Each event of the gesture counts as consumed. target is set on down and cleared after
        // up, and all three events reach the view below in order.
        assertTrue(layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertTrue(layout.target instanceof View);
        assertTrue(layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE)));
        assertTrue(layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP)));
        assertNull(layout.target);
        assertEquals(3, received.size());
        assertEquals(MotionEvent.ACTION_DOWN, (int) received.get(0));
        assertEquals(MotionEvent.ACTION_UP, (int) received.get(2));

        // A touch the layout's own child takes is not passed on.
        View child = new View(activity);
        child.setClickable(true);
        layout.addView(child, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // Explicit layout gives the child a 100x100 area covering the touch point so it claims the
        // down.
        layout.layout(0, 0, 100, 100);
        child.layout(0, 0, 100, 100);
        received.clear();
        assertTrue(layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertTrue(received.isEmpty());
        // Cancel also ends the gesture and clears target.
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL));
        assertTrue(received.isEmpty());
        assertNull(layout.target);
    }

    @Test
    public void withoutAClaimingViewTheGestureStaysUnconsumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiRoleLayout layout = new MultiRoleLayout(activity, 3);
        // Here the layout is the activity's own content with no window below, so no view claims
        // the gesture and each event goes unconsumed.
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertFalse(layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE)));
        assertNull(layout.target);
    }
}
