package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * The result of a message that auto-translation leaves as it is.
 */
public final class SkippedTranslation extends TLRPC.TL_textWithEntities {
}
