package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Turns a web document into what an image is loaded from: its url. */
public final class DocumentConverter {

    private DocumentConverter() {
    }

    public static String fromWebDocument(TLRPC.WebDocument document) {
        return document == null ? null : document.url;
    }
}
