package org.telegram.ui.Components;

/** Receives a slide layout's vertical offset as a slide-out transition moves it. */
public interface ExitUpdateAction {
    void onUpdate(float offset);
}
