package org.telegram.ui.Components;

/** Runs once a slide transition has been set up and started. */
public interface StartAction {
    void run();
}
