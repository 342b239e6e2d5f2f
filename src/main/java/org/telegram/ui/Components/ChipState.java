package org.telegram.ui.Components;

/** State of a chip's shine animation: when it started (uptime ms) and its drawer once made. */
public class ChipState {
    public long time;
    public ShineDrawer shine;
}
