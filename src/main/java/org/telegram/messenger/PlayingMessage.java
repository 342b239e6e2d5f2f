package org.telegram.messenger;

/** The message whose media is playing. */
public class PlayingMessage {
    public final MessageObject messageObject;

    public PlayingMessage(MessageObject messageObject) {
        this.messageObject = messageObject;
    }
}
