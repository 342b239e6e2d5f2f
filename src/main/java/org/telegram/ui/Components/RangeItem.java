package org.telegram.ui.Components;

/** A range item sorted by its start or its end. */
public class RangeItem {
    public int start;
    public int end;
}
