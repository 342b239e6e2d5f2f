/*
 * Mutable holder of size bounds, an optional document and thumbnail, and an enabled flag; it has
 * no behavior.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC.Document;
import org.telegram.tgnet.TLRPC.PhotoSize;

public final class AdRequestParams {
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;

    public Document document;
    public PhotoSize thumbnail;

    public boolean enabled;
}
