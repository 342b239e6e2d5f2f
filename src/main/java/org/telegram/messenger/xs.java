package org.telegram.messenger;

/** What follows a group's admin change the server accepted (kind 0): the change's follow-up runs. */
public final class xs implements Runnable {
    public final MessagesController controller;
    public final long chatId;
    public final Runnable onDone;
    public final int kind;

    public xs(MessagesController controller, long chatId, Runnable onDone, int kind) {
        this.controller = controller;
        this.chatId = chatId;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (onDone != null) {
            onDone.run();
        }
    }
}
