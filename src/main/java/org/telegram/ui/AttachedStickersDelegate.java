package org.telegram.ui;

import org.telegram.tgnet.RequestDelegate;

/** Takes the answer of messages.getAttachedStickers. */
public interface AttachedStickersDelegate extends RequestDelegate {
}
