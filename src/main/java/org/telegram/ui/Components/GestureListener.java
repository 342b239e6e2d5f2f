package org.telegram.ui.Components;

import android.view.MotionEvent;

/** Gestures a DoubleTapGestureDetector reports. */
public interface GestureListener {
    boolean onDown(MotionEvent event);

    boolean onSingleTapUp(MotionEvent event);

    boolean onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY);

    boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

    void onShowPress(MotionEvent event);

    void onLongPress(MotionEvent event);

    /** Whether a second tap may make a double tap; else taps are confirmed at once. */
    boolean canDoubleTap();
}
