package org.telegram.ui.Components;

/** Runs when a slide-out transition ends. */
public interface ExitEndAction {
    void run();
}
