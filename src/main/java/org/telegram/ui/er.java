package org.telegram.ui;

/** Three values kept together (kind 23: a floating button's view, its visibility and its alignment). */
public final class er {
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public er(Object b, Object c, Object d, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }
}
