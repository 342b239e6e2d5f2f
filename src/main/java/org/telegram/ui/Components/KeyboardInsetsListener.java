package org.telegram.ui.Components;

/** Told when the on-screen keyboard's height changes. */
public interface KeyboardInsetsListener {
    void onKeyboardSizeChanged(int keyboardSize, boolean keyboardShown);
}
