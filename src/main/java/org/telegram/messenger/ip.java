package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as the UI shows it, around the TL message it wraps. */
public class ip {
    public TLRPC.Message messageOwner;

    /** A text with entities as shown: the text (no entities: an empty text for null). */
    public static CharSequence h0(TLRPC.TL_textWithEntities text, boolean large) {
        return text == null || text.text == null ? "" : new android.text.SpannableStringBuilder(text.text);
    }

    /** The message id. */
    public int f1() {
        return messageOwner.id;
    }
}
