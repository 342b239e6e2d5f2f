package org.telegram.ui.Components;

/** Receives the value picked in a duration sheet: seconds, a second value (0 when none) and whether to notify. */
public interface l4_2 {
    void M(int seconds, int extra, boolean notify);
}
