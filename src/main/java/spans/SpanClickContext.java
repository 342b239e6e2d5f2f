package spans;

import android.view.View;

import org.telegram.messenger.MessageObject;

import app.bots.OverlayController;

/** The message cell and message a span click came from, over the screen handling it. */
public class SpanClickContext extends OverlayController {
    public View cell;
    public MessageObject message;
}
