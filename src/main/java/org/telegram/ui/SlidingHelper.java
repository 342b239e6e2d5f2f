package org.telegram.ui;

import app.ui.sliding.SlidingCallbacks;

/** The layout manager of a list in a sliding layout (kind 4: the stars balance screen's). */
public class SlidingHelper extends SlidingCallbacks {
    public final Object target;
    public final int kind;

    public SlidingHelper(Object target, int kind) {
        super(null);
        this.target = target;
        this.kind = kind;
    }
}
