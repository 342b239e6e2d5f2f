package app.reveals;

import org.telegram.tgnet.TLRPC;

/** A share-screen theme picked in this session for a dialog, kept until the server's full info has it. */
public class SavedTheme {
    public final TLRPC.ShareTheme theme;

    public SavedTheme(TLRPC.ShareTheme theme) {
        this.theme = theme;
    }
}
