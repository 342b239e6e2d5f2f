/*
 * Empty subclass of TLRPC.TL_textWithEntities that adds no fields or behavior.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class RichText extends TLRPC.TL_textWithEntities {
}
