package org.telegram.messenger;

/** Dialog-id checks and amount text. */
public final class AmountFormatter {

    /** Dialog ids are user ids (positive) or negated chat ids; both stay below 2^52 in magnitude. */
    private static final long MAX_ID = 1L << 52;

    private AmountFormatter() {
    }

    /**
     * Dialogs that live only on this device (secret chats, ids with bit 62 set): the server can't
     * count or search their messages.
     */
    public static boolean isChannelId(long dialogId) {
        return (dialogId & 0x4000000000000000L) != 0 && (dialogId & 0x8000000000000000L) == 0;
    }

    public static boolean isUserId(long dialogId) {
        return dialogId > 0 && !isChannelId(dialogId);
    }

    public static boolean isChatId(long dialogId) {
        return dialogId < 0;
    }

    /** Ids no dialog can have: zero, or out of the user and chat id range. */
    public static boolean isInvalidId(long dialogId) {
        return dialogId == 0 || dialogId >= MAX_ID || dialogId <= -MAX_ID;
    }

    /** Dialogs the server can't translate: secret chats and ids no dialog can have. */
    public static boolean isSpecialDialog(long dialogId) {
        return isChannelId(dialogId) || isInvalidId(dialogId);
    }

    /** A star amount as text for an account's screens ("Stars" plural: "1 Star", "2 Stars"). */
    public static String format(int account, long stars) {
        return LocaleController.formatPluralString("Stars", (int) stars);
    }
}
