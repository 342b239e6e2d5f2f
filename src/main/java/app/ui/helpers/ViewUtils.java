package app.ui.helpers;

import android.view.MotionEvent;
import android.view.View;

/** Small view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view shrinks a little while pressed. */
    public static void applyPressEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.96f).scaleY(0.96f).setDuration(120).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
            }
            return false;
        });
    }

    /** As above, shrinking by the given part of its size (0.13: to 87%), at speed times the usual pace. */
    public static void applyPressEffect(View view, float amount, float speed) {
        long duration = (long) (120 / speed);
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(1f - amount).scaleY(1f - amount).setDuration(duration).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
            }
            return false;
        });
    }
}
