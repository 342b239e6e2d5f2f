package org.telegram.ui.Components;

import android.view.View;

/** Touches on a text with links, as a gesture detector reports them. */
public interface LinkTouchListener {
    boolean onTouchDown(float x, float y);

    void onTouchMove(float x, float y);

    void onTouchUp(View view, float x, float y);

    void onTouchCancel();

    boolean onTap(View view, float x, float y);

    void onLongPress(float x, float y);

    void onShowPress();

    void onDoubleTapAt(View view, float x, float y);

    void onDragAt(View view, float x, float y);

    long getLongPressDuration();
}
