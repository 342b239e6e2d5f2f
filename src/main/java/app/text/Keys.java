package app.text;

/** Keys of per-chat settings. */
public final class Keys {
    private Keys() {
    }

    /** The key of the setting named name for the chat. */
    public static String keyFor(long chatId, String name) {
        return name + chatId;
    }
}
