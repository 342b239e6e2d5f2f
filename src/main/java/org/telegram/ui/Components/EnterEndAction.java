package org.telegram.ui.Components;

/** Runs when a slide-in transition ends. */
public interface EnterEndAction {
    void run();
}
