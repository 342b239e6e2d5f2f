/*
 * Tracks whether a pending action locks a view, and lets the host's action button follow that
 * lock. ActionButton.refresh reads the locked flag of its linked PendingView; nothing pushes
 * changes to it, so whoever sets locked must call refresh on the button afterwards.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** A view locked while an action is pending; the host's action button is enabled only when it is unlocked. */
public class PendingView extends View {
    public boolean destroyed;
    public boolean locked;
    public int lockId;
    public Host parent;

    public PendingView(Context context) {
        super(context);
    }

    public static class Host {
        public ActionButton actionButton;
    }

    public static class ActionButton extends TextView {
        public PendingView pendingView;

        public ActionButton(Context context) {
            super(context);
        }

        public void refresh(boolean animated) {
            // A button with no linked view counts as unlocked, so it stays enabled.
            boolean enabled = pendingView == null || !pendingView.locked;
            setEnabled(enabled);
            if (animated) {
                animate().alpha(enabled ? 1f : 0.5f).setDuration(150).start();
            } else {
                setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }
}
