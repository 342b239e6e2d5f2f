package app.logging;

import app.delegate.ChatPopupHelper;

/** The record a translate log event carries (a ChatPopupHelper built with ChatPopupHelper(int)). */
public final class EventPayload {
    public final ChatPopupHelper record;

    public EventPayload(ChatPopupHelper record) {
        this.record = record;
    }
}
