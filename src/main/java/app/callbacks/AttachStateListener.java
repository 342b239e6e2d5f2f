package app.callbacks;

import android.view.View;

import org.telegram.ui.Components.y4_2;

/**
 * Forwards attach to target.a() and detach to target.b(). Both branches of each switch make the
 * same call, so kind does not change the behaviour.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final y4_2 target;
    public final int kind;

    public AttachStateListener(y4_2 handler, int kind) {
        this.kind = kind;
        this.target = handler;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                this.target.a();
                return;
            default:
                this.target.a();
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                this.target.b();
                return;
            default:
                this.target.b();
                return;
        }
    }
}
