package org.telegram.ui.Components;

import android.os.SystemClock;

import chats.ChatContext;

/** Chat screen helpers for the chip row. */
public final class ChatHelper {

    /** Shares peer into the chat dialogId as a message; onSent runs on the UI thread once the server took it. */
    public static void send(int account, org.telegram.tgnet.TLRPC.InputPeer peer, long dialogId, Runnable onSent) {
        org.telegram.tgnet.TLRPC.TL_inputMediaPeer media = new org.telegram.tgnet.TLRPC.TL_inputMediaPeer();
        media.peer = peer;
        org.telegram.tgnet.TLRPC.TL_messages_sendMedia req = new org.telegram.tgnet.TLRPC.TL_messages_sendMedia();
        req.peer = org.telegram.messenger.MessagesController.getInstance(account).getInputPeer(dialogId);
        req.media = media;
        req.random_id = org.telegram.messenger.Utilities.random.nextLong();
        org.telegram.tgnet.ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
            if (error == null && onSent != null) {
                org.telegram.messenger.AndroidUtilities.runOnUIThread(onSent);
            }
        });
    }

    /**
     * Binds a clicked chip: it becomes the binding's chip with the given mode, shows selected when
     * mode is 1, and its shine animation restarts.
     */
    public static void bindChip(ChatContext context, Object peer, long chatId, long userId, int mode,
                                AnimatedChip chip, ChipBinding binding, ChipState state) {
        binding.boundChip = chip;
        binding.mode = mode;
        chip.setSelected(mode == 1);
        state.time = SystemClock.uptimeMillis();
    }
}
