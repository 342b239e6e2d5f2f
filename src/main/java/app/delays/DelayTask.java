package app.delays;

import app.callbacks2.ChatPreviewFragment;
import app.gifts.ResaleListener;

/** A wait the server asked for (kind 4: a gift resold too early; seconds left) goes to the listener. */
public final class DelayTask implements Runnable {
    public final ChatPreviewFragment sheet;
    public final ResaleListener listener;
    public final long seconds;
    public final int kind;

    public DelayTask(ChatPreviewFragment sheet, ResaleListener listener, long seconds, int kind) {
        this.sheet = sheet;
        this.listener = listener;
        this.seconds = seconds;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onResaleWait(seconds);
    }
}
