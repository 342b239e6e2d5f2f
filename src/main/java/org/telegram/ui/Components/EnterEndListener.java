/*
 * Runs the stored end action when the end callback fires, whether or not the spring was cancelled
 * and whatever its final value and velocity; with a null action it does nothing.
 */
package org.telegram.ui.Components;

/** End listener of a slide-in spring: runs the end action. */
public final class EnterEndListener implements q1.c {

    public final int kind;
    public final SlideLayout layout;
    public final EnterEndAction action;

    public EnterEndListener(int kind, SlideLayout layout, EnterEndAction action) {
        this.kind = kind;
        this.layout = layout;
        this.action = action;
    }

    @Override
    public void a(q1.f_2 animation, boolean canceled, float value, float velocity) {
        if (action != null) {
            action.run();
        }
    }
}
