package org.telegram.ui.Components;

/** Binds a chip row's chips to their chat: the chip last bound and its mode (1 = the chat's own dialog). */
public class ChipBinding {
    public AnimatedChip boundChip;
    public int mode;
}
