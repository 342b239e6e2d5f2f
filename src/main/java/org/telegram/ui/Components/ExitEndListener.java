package org.telegram.ui.Components;

/** End listener of a slide-out spring: runs the end action. */
public final class ExitEndListener implements q1.c {

    public final ExitEndAction action;
    public final int kind;

    public ExitEndListener(ExitEndAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void a(q1.f_2 animation, boolean canceled, float value, float velocity) {
        if (action != null) {
            action.run();
        }
    }
}
