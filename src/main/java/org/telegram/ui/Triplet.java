package org.telegram.ui;

/** Three values kept together; kind tells which role they play for the code that made them. */
public final class Triplet {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public Triplet(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
