package app.chat.ui;

import java.util.ArrayList;
import java.util.HashMap;

/** Helpers of the gift screens. */
public final class GiftUtils {

    private static final HashMap<Long, ArrayList<Object>> recent = new HashMap<>();

    private GiftUtils() {
    }

    /** Whether prices and purchases can go through the store's billing. */
    public static boolean canUseBilling() {
        return org.telegram.messenger.BillingController.getInstance().isReady();
    }

    /** The text with each star emoji drawn as a star icon of scale times the text size (filled: unused, null provider: theme colours). */
    public static CharSequence buildLabel(boolean filled, String text, float scale, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        return buildPriceText(text, scale, null);
    }

    /** The text with each star emoji drawn as a star icon; icons[0], when given, receives the last icon made. */
    public static CharSequence buildPriceText(String text, float scale, org.telegram.ui.Components.StarIconSpan[] icons) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text == null ? "" : text);
        String plain = builder.toString();
        for (int i = plain.indexOf('\u2b50'); i >= 0; i = plain.indexOf('\u2b50', i + 1)) {
            int end = i + 1 < plain.length() && plain.charAt(i + 1) == '\ufe0f' ? i + 2 : i + 1;
            org.telegram.ui.Components.StarIconSpan icon = new org.telegram.ui.Components.StarIconSpan(scale);
            builder.setSpan(icon, i, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (icons != null && icons.length > 0) {
                icons[0] = icon;
            }
        }
        return builder;
    }

    /** Opens the sheet that transfers a unique gift to another user; done runs after a transfer. */
    public static void showTransferSheet(android.content.Context context, int account, org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique gift, Runnable done, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        new app.callbacks2.GiftTransferSheet(context, account, gift, done, resourcesProvider).show();
    }

    /** The entries last searched for or opened on this user's gifts, newest first. */
    public static synchronized ArrayList<Object> getRecent(long userId) {
        ArrayList<Object> list = recent.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
