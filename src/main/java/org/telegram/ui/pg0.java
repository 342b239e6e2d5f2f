package org.telegram.ui;

import org.telegram.messenger.MessageObject;

/** The preview of a message being sent: e shows a message, m sets whether the media goes below the text, g refreshes it. */
public class pg0 {
    public MessageObject message;
    public boolean mediaBelow;
    public boolean refreshed;

    public void e(MessageObject message) {
        this.message = message;
    }

    public void m(boolean mediaBelow) {
        this.mediaBelow = mediaBelow;
    }

    public void g(boolean animated) {
        refreshed = true;
    }
}
