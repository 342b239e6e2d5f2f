/*
 * Forwards a view's attach and detach events to the owner's listener, calling a with the view on
 * attach and n on detach. Nothing happens while the owner has no listener.
 */
package app.callbacks;

import android.view.View;

/** While the row's icon is attached (kind 2), its gift picture draws in it. */
public final class AttachListenerHost implements View.OnAttachStateChangeListener {
    public final GiftActionBarView owner;
    public final int kind;

    public AttachListenerHost(GiftActionBarView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (owner.listener != null) {
            owner.listener.a(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (owner.listener != null) {
            owner.listener.n(view);
        }
    }
}
