package org.telegram.ui.Components;

/** How a button's text animates when it changes: D..H switch the parts of the change that move. */
public class a6_2 {
    public boolean D = true;
    public boolean E = true;
    public boolean F = true;
    public boolean G = true;
    public boolean H = true;
}
