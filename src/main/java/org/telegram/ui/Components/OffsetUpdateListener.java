package org.telegram.ui.Components;

/**
 * Update listener of a slide spring: reports the layout's translation after each step, to an
 * OffsetConsumer (kind 1, slide-in) or an ExitUpdateAction (kind 0, slide-out).
 */
public final class OffsetUpdateListener implements q1.d {

    public final Object target;
    public final SlideLayout layout;
    public final int kind;

    public OffsetUpdateListener(Object target, SlideLayout layout, int kind) {
        this.target = target;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void a(q1.f_2 animation, float value, float velocity) {
        if (kind == 1) {
            ((OffsetConsumer) target).accept(layout.getTranslationY());
        } else {
            ((ExitUpdateAction) target).onUpdate(layout.getTranslationY());
        }
    }
}
