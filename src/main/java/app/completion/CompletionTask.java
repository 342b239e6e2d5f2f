package app.completion;

import app.chat.ui.PrepaidGiveawayCallback;

/** A request finished: its completion callback runs (kind 9: the prepaid giveaway was launched). */
public final class CompletionTask implements Runnable {
    public final PrepaidGiveawayCallback callback;
    public final int kind;

    public CompletionTask(PrepaidGiveawayCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.a(null);
    }
}
