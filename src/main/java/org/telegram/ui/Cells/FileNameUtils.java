package org.telegram.ui.Cells;

import androidx.recyclerview.widget.RecyclerView;

/** The height a list's items take (its content height), and a fresh measure of it. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static float getHeight(RecyclerView listView) {
        float height = 0;
        for (int i = 0; i < listView.getChildCount(); i++) {
            height += listView.getChildAt(i).getHeight();
        }
        return height;
    }

    public static void invalidateHeight(RecyclerView listView) {
        listView.requestLayout();
    }

    /** Whether a message's content is one the app can show (not media of a kind it doesn't know). */
    public static boolean isSupported(org.telegram.messenger.MessageObject message) {
        return message != null && message.messageOwner != null && !(message.messageOwner.media instanceof org.telegram.tgnet.TLRPC.TL_messageMediaUnsupported);
    }

    /** Appends the three parts to the builder and returns the whole text. */
    public static String appendAll(String first, String second, String third, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** Shows the error's text in a bulletin over the container. */
    public static void showError(android.widget.FrameLayout container, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, org.telegram.tgnet.TLRPC.TL_error error, boolean important) {
        org.telegram.ui.Components.BulletinFactory.of(container, resourcesProvider).showForError(error, important);
    }
}
