package org.telegram.ui.Components;

/** Starts or pauses a page's media. */
public interface MediaControl {
    void setPlaying(boolean playing);
}
