package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Gets a message's translation (null: none could be had) in the language asked for. */
public interface TranslationCallback {
    void onTranslated(boolean silent, int messageId, TLRPC.TL_textWithEntities result, String language);
}
