package org.telegram.ui;

/** A repeat range being edited: its screen (a) and where the picked count and period go (b: {count, seconds}). */
public class jx0 {
    public final ox0 a;
    public final int[] b;

    public jx0(ox0 a, int[] b) {
        this.a = a;
        this.b = b;
    }
}
