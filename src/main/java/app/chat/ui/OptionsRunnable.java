package app.chat.ui;

import java.util.ArrayList;

import org.telegram.messenger.l80;
import org.telegram.tgnet.TLRPC;

/** Hands the premium gift code options of a chat to the callback that asked for them (kind 1). */
public final class OptionsRunnable implements Runnable {
    public final TLRPC.Chat chat;
    public final int extra;
    public final ArrayList<TLRPC.TL_premiumGiftCodeOption> options;
    public final l80 callback;
    public final int kind;

    public OptionsRunnable(TLRPC.Chat chat, int extra, ArrayList<TLRPC.TL_premiumGiftCodeOption> options, l80 callback, int kind) {
        this.chat = chat;
        this.extra = extra;
        this.options = options;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.a(options);
        }
    }
}
