package app.callbacks2;

import org.telegram.messenger.ImageReceiver;

/** An image attached to a sheet's header. */
public class AttachImage {
    public final ImageReceiver receiver = new ImageReceiver();
}
