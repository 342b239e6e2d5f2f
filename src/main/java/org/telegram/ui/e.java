package org.telegram.ui;

/** A request registered with a host (b) under a kind; 26: a screen's dark-bars request on the activity's DarkBarsRequests. */
public final class e {
    public final Object b;
    public final int kind;

    public e(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }
}
