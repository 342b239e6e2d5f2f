package org.telegram.ui.Components;

/** Runs the contacts search of an adapter (a): local and global results arrive on the UI thread. */
public class sw {
    public final tw a;

    public sw(tw adapter) {
        this.a = adapter;
    }
}
