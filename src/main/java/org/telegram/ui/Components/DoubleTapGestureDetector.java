/*
 * Holds the fields a tap, double-tap, scroll and fling detector keeps between events and reads its
 * slop and fling limits from ViewConfiguration. Delayed messages on a main-looper handler become
 * listener calls. The handler reads currentDownEvent, stillDown and doubleTapListener, so these
 * must be set before a message fires.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The state of a tap/double-tap/scroll/fling detector; the owner feeds it events. Messages on
 * handler: 1 shows the press, 2 is the long press, 3 confirms a single tap.
 */
public class DoubleTapGestureDetector {
    /**
     * Read once from the system, when the class loads.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final GestureListener listener;
    public final Handler handler;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public VelocityTracker velocityTracker;
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public boolean stillDown;
    public boolean inLongPress;
    public boolean deferConfirmSingleTap;
    public boolean isDoubleTapping;
    public boolean alwaysInTapRegion;
    public boolean alwaysInBiggerTapRegion;
    public boolean longPressEnabled = true;
    public long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public float lastFocusX;
    public float lastFocusY;
    public float downFocusX;
    public float downFocusY;
    public final int touchSlopSquare;
    public final int doubleTapSlopSquare;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;

    public DoubleTapGestureDetector(Context context, GestureListener listener) {
        this.listener = listener;
        // Double-tap callbacks go out only if the listener also implements OnDoubleTapListener;
        // otherwise doubleTapListener stays null and message 3 does nothing.
        if (listener instanceof GestureDetector.OnDoubleTapListener) {
            doubleTapListener = (GestureDetector.OnDoubleTapListener) listener;
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        // Slops are kept squared so that distance checks can compare dx*dx + dy*dy without a
        // square root; a touch slop of 8 px gives 64.
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Bound to the main looper, so listener calls arrive on the UI thread whichever thread
        // built the detector.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        DoubleTapGestureDetector.this.listener.onShowPress(currentDownEvent);
                        break;
                    case 2:
                        // A long press drops the pending single-tap confirmation and clears a
                        // deferred one.
                        removeMessages(3);
                        deferConfirmSingleTap = false;
                        inLongPress = true;
                        DoubleTapGestureDetector.this.listener.onLongPress(currentDownEvent);
                        break;
                    case 3:
                        if (doubleTapListener != null) {
                            // If the finger is still down when the message comes, confirmation is
                            // deferred through deferConfirmSingleTap instead of being reported
                            // now.
                            if (!stillDown) {
                                doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                            } else {
                                deferConfirmSingleTap = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
