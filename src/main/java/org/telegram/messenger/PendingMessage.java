package org.telegram.messenger;

import java.lang.ref.WeakReference;

import org.telegram.tgnet.TLRPC;

/**
 * Mutable holder with no synchronization. ownerRef is weak, so its target may be collected.
 */
public final class PendingMessage {
    public TLRPC.TL_textWithEntities textEntities;
    public String title;
    public String subtitle;
    public String url;
    public long startTime;
    public long endTime;
    public int pageIndex;
    public WeakReference ownerRef;
    public boolean hidden;
    public Runnable onDone;
    public boolean sent;
    public boolean failed;
    public int retries;
    public int flags;
    public TranslateTask session;
}
