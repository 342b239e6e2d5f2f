package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/** A thumbnail asked for a local file of a document: who waits (callbacks, each with its parameter). */
public class ThumbRequest {
    public TLRPC.Document media;
    /** A screen-sized thumbnail instead of a small one. */
    public boolean fullSize;
    public final ArrayList<Object> params = new ArrayList<>();
    public final ArrayList<ThumbCallback> callbacks = new ArrayList<>();
}
