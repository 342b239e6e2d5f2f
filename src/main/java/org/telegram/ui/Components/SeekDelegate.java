package org.telegram.ui.Components;

/** A seek bar's model: seeking, its range and progress, and its accessibility text. */
public interface SeekDelegate {
    void onSeek(boolean fromUser, float progress);

    int getRange();

    float getProgress();

    CharSequence getContentDescription();

    void onSeekFinished();
}
