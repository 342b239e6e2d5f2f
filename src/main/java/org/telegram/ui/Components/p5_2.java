package org.telegram.ui.Components;

/** A range item sorted by its start (d) or its end (e). */
public class p5_2 {
    public int d;
    public int e;
}
