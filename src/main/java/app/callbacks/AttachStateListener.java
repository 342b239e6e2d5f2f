package app.callbacks;

import android.view.View;

import org.telegram.ui.Components.AttachedWork;

/**
 * Forwards attach to target.start() and detach to target.stop(). Both branches of each switch make the
 * same call, so kind does not change the behaviour.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final AttachedWork target;
    public final int kind;

    public AttachStateListener(AttachedWork handler, int kind) {
        this.kind = kind;
        this.target = handler;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                this.target.start();
                return;
            default:
                this.target.start();
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                this.target.stop();
                return;
            default:
                this.target.stop();
                return;
        }
    }
}
