/*
 * Plain mutable holder, with no logic or locking, for one compose request's text, selection
 * offsets, entities, send flags and pending request.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class ComposeState {

    public TranslateBatch target;
    public String text;
    public int startOffset, endOffset;
    public TranslationCallback media;
    public TLRPC.TL_textWithEntities textEntities;
    public boolean scheduled, silent;
    public SwitchTask pendingRequest;
}
