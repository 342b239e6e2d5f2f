package org.telegram.ui.Wallet;

/** Holds the last window insets and the keyboard height of a wallet screen; onInsets lays out for them. */
public class InsetsHolder {
    public int keyboardHeight;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    /** Keeps the insets; subclasses lay out for them (and for keyboardHeight). */
    public void onInsets(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
    }
}
