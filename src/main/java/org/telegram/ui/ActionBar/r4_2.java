package org.telegram.ui.ActionBar;

/** A check asked before an action (such as dismissing) goes ahead. */
public abstract class r4_2 {
    /** Whether the action may go ahead now. */
    public abstract boolean y();
}
