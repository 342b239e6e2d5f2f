package app.adapter;

import org.telegram.ui.Components.AttachAlert;

/**
 * A deferred step on a target, picked by kind. Kind 24 closes the attach sheet once the photo
 * viewer opened over it.
 */
public final class Action implements Runnable {
    public final Object target;
    public final int kind;

    public Action(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((AttachAlert) target).dismiss(false);
                break;
            default:
                break;
        }
    }
}
