package app.fragments;

import app.delegate.ChatPopupHelper;

/** kind 28: the command popup of a ChatPopupHelper closed; the helper drops the popup and its highlight. */
public final class PopupCallback implements Runnable {
    public final Object target;
    public final int kind;

    public PopupCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            ChatPopupHelper helper = (ChatPopupHelper) target;
            helper.container = null;
            helper.reset();
        }
    }
}
