package app.chat.ui;

import org.telegram.tgnet.RequestDelegate;

/** Takes the answer of messages.getAttachedStickers for a story. */
public interface StickersRequestCallback extends RequestDelegate {
}
