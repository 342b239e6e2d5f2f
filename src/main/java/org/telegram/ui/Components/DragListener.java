package org.telegram.ui.Components;

/** A draggable handle: drag start and end, moves, and its hit test. */
public interface DragListener {
    void progressChanged(float x, float y);

    void onDragStarted();

    void onDragEnded();

    boolean isInside(float x, float y);
}
