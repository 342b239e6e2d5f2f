/*
 * Gesture and view events reported to a listener. Three methods return a boolean (onLongPress,
 * onSwipe, canScale), and two are plain queries (isScrolling, getLongPressDuration).
 */
package events;

import android.view.View;

import org.telegram.ui.Components.GestureState;

/** Touch gestures and view lifecycle events of a gesture-driven view. */
public interface EventListener {
    void onTap(View view, float x, float y);

    void onDoubleTap(View view, float x, float y);

    boolean onLongPress(View view, float x, float y);

    void onMove(View view, float x, float y);

    void onScroll(float dx, float dy);

    boolean onSwipe(boolean forward, float velocity, GestureState state);

    void onViewClicked(View view);

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewRemoved(View view);

    boolean isScrolling();

    boolean canScale(float scale);

    /**
     * Returned in place of a fixed long-press delay.
     */
    long getLongPressDuration();
}
