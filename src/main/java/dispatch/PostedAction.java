package dispatch;

import org.telegram.messenger.l80;

/**
 * A result posted to the UI thread; kind 6 hands value to the callback target, 11 tells that the
 * prepaid giveaway of the sheet target was launched.
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public PostedAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((l80) target).a(value);
        } else if (kind == 11) {
            ((app.chat.ui.PrepaidGiveawaySheet) target).showLaunchedBulletin((org.telegram.tgnet.tl.TL_stories.PrepaidGiveaway) value);
        }
    }
}
