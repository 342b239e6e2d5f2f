/*
 * Groups public fields of text, identifiers, timing values, flags and two Runnable callbacks into
 * one object that other code fills in and reads. It has no methods or constructor of its own, so
 * every field starts at its Java default of null, 0 or false.
 */
package org.telegram.messenger;

import java.lang.ref.WeakReference;

import org.telegram.tgnet.TLRPC;

/**
 * Mutable holder with no synchronization. messageRef is weak, so its target may be collected.
 */
public final class PendingMessage {
    public TLRPC.TL_textWithEntities result;
    public String title;
    public String subtitle;
    public String url;
    public long startTime;
    public long endTime;
    public int pageIndex;
    /**
     * Declared as a raw type, so get() returns Object and readers must cast its target.
     */
    public WeakReference messageRef;
    public boolean hidden;
    public Runnable onDone;
    public boolean sent;
    public boolean failed;
    public int attempt;
    public int flags;
    public TranslateTask task;
    public String key;
    public long dialogId;
    public int messageId;
    public String text;
    public String targetLanguage;
    public long ownerId;
    public boolean loading;
    public boolean translated;
    public int requestId;
    public Runnable timeoutRunnable;
}
