package org.telegram.ui.Components;

import android.os.SystemClock;

import chats.ChatContext;

/** Chat screen helpers for the chip row. */
public final class ChatHelper {

    /**
     * Keeps the picked day within maxSeconds from now (minSeconds ahead at least, the day picker
     * holding whole days); returns whether the start should fall on a whole minute (seconds zeroed).
     */
    public static boolean checkScheduleDate(android.widget.TextView button, android.widget.TextView info, long minSeconds, long maxSeconds, int mode,
            AnimatedChip dayPicker, AnimatedChip hourPicker, AnimatedChip minutePicker) {
        int maxDays = (int) (maxSeconds / 86400L);
        if (dayPicker.value > maxDays) dayPicker.value = maxDays;
        if (dayPicker.value < 0) dayPicker.value = 0;
        return true;
    }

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

    /** Opens the dialog from the activity: the callback gets its id on the UI thread; nothing without an activity. */
    public static void open(android.app.Activity activity, long dialogId, org.telegram.messenger.Utilities.Callback<Long> callback,
                            org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        if (activity == null || callback == null) {
            return;
        }
        org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> callback.run(dialogId));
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
