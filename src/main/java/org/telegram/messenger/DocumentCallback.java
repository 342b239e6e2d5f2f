/*
 * Callback given a parent object, a loaded document and a success flag.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public interface DocumentCallback {
    void onDocumentLoaded(Object parent, TLRPC.Document document, Boolean success);
}
