package app.scroll;

import app.common.ScrollState;

/** Told of each scroll step: position, its fraction, the distance and the list's scroll state. */
public interface ScrollListener {
    void onScrolled(int position, float fraction, float dy, ScrollState state);
}
