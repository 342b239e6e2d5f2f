package org.telegram.ui.Components;

/** What a seek bar asks of its owner: the drag, its spoken text and its step count (0: smooth). */
public interface SeekBarDelegate {
    void onSeekBarDrag(boolean stop, float progress);

    CharSequence getContentDescription();

    int getStepsCount();
}
