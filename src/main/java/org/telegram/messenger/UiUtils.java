/*
 * Static helpers for the UI and storage code: building and styling views, pixel arithmetic that
 * converts dp with AndroidUtilities.dp, mapping state names to ints and back, formatting localized
 * text, reading prefixed preferences and running SQL statements. The class has no fields, so no
 * helper depends on call order.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.tgnet.TLRPC;

public abstract class UiUtils {
    /**
     * Calls init before returning, so callers always get an initialized view.
     */
    public static org.telegram.ui.ActionBar.ThemedActionBarView newActionBarView(int visible, Context context, org.telegram.ui.ActionBar.ActionBarHost actionBarHost, boolean hasScrollableContent) {
        org.telegram.ui.ActionBar.ThemedActionBarView ab = new org.telegram.ui.ActionBar.ThemedActionBarView(visible, context, actionBarHost, hasScrollableContent);
        ab.init();
        return ab;
    }

    /**
     * Example: (10 + 20) / 2 + 5 = 20. Because this is float math, a zero divisor gives infinity
     * or NaN rather than an exception.
     */
    public static float averageOffset(float first, float second, float divisor, float offset) {
        return (first + second) / divisor + offset;
    }

    /**
     * Example: value 30, origin 10, scale 4 and base 100 give 100 - 20 / 4 = 95.
     */
    public static float subtractScaled(float value, float origin, float scale, float base) {
        return base - (value - origin) / scale;
    }

    /**
     * dp is converted to pixels and shifted by offset, and the result is floored at min, so it is
     * never below min.
     */
    public static int clampMinOffset(float dp, int offset, int min) {
        return Math.max(min, AndroidUtilities.dp(dp) + offset);
    }

    /**
     * Subtracts both the pixel form of dp and offset from value.
     */
    public static int subtractOffset(float dp, int value, int offset) {
        return value - AndroidUtilities.dp(dp) - offset;
    }

    /**
     * Example: (12 - 2) * 3 * 0.5 = 15.
     */
    public static float scaleProduct(float value, float origin, float factor, float scale) {
        return (value - origin) * factor * scale;
    }

    /**
     * Equal to base - value + dp in pixels; if dp converts to 8 pixels, value 20 and base 100 give
     * 88.
     */
    public static int reverseOffset(float dp, int value, int base) {
        return base - (value - AndroidUtilities.dp(dp));
    }

    public static int addOffsets(float dp, int first, int second) {
        return AndroidUtilities.dp(dp) + first + second;
    }

    /**
     * Only the dp term is multiplied and offset is added afterwards, so 4 pixels with factor 3 and
     * offset 2 give 14.
     */
    public static int multiplyOffset(float dp, int factor, int offset) {
        return AndroidUtilities.dp(dp) * factor + offset;
    }

    /**
     * Same as newContextLinearLayout but typed for an Activity; orientation goes straight to
     * setOrientation.
     */
    public static LinearLayout newActivityLinearLayout(Activity activity, int orientation) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout newContextLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /**
     * The text comes from LocaleController.getString, called with the id first and the key second.
     */
    public static void setGravityAndText(TextView view, int gravity, String localeKey, int localeId) {
        view.setGravity(gravity);
        view.setText(LocaleController.getString(localeId, localeKey));
    }

    /**
     * sizePx is passed as the unit argument of setTextSize and sizeSp as the size; the typeface
     * comes from AndroidUtilities.getTypeface.
     */
    public static void styleTextView(TextView textView, int color, org.telegram.ui.ActionBar.ActionBarHost actionBarHost, int sizePx, float sizeSp) {
        org.telegram.ui.ActionBar.ThemeUtils.bindTextColor(textView, color, actionBarHost);
        textView.setTextSize(sizePx, sizeSp);
        textView.setTypeface(AndroidUtilities.getTypeface());
    }

    /**
     * Inverse of jobStateFromName for 1 through 8; any other value reaches throw null, which
     * raises NullPointerException.
     */
    public static String jobStateName(int state) {
        return switch(state) {
             case 1 -> "SCANNING";
             case 2 -> "DELETING";
             case 3 -> "EXPORTING";
             case 4 -> "COPYING";
             case 5 -> "COOLING";
             case 6 -> "PAUSED";
             case 7 -> "DONE";
             case 8 -> "CANCELLED";
             default -> throw null;
        };
    }

    /**
     * Matching is exact and case-sensitive; null throws NullPointerException and an unknown name
     * throws IllegalArgumentException.
     */
    public static int jobStateFromName(String state) {
        if (state == null) {
            throw new NullPointerException("Name is null");
        } else if (state.equals("SCANNING")) {
            return 1;
        } else if (state.equals("DELETING")) {
            return 2;
        } else if (state.equals("EXPORTING")) {
            return 3;
        } else if (state.equals("COPYING")) {
            return 4;
        } else if (state.equals("COOLING")) {
            return 5;
        } else if (state.equals("PAUSED")) {
            return 6;
        } else if (state.equals("DONE")) {
            return 7;
        } else if (state.equals("CANCELLED")) {
            return 8;
        } else {
            throw new IllegalArgumentException("No enum constant org.telegram.messenger.LinkmeChatJobPolicy.State." + state);
        }
    }

    /**
     * The bulletin is created and shown at once, with the localized string as the third argument
     * to createSimpleBulletin.
     */
    public static void showLocalizedBulletin(String localeKey, int localeId, org.telegram.ui.Components.BulletinFactory factory, int titleResId, int subtitleResId) {
        factory.createSimpleBulletin(titleResId, subtitleResId, LocaleController.getString(localeId, localeKey)).show();
    }

    public static void showThemedLocalizedBulletin(String localeKey, int localeId, org.telegram.ui.Components.BulletinFactory factory, org.telegram.ui.ActionBar.ActionBarHost actionBarHost) {
        factory.createBulletin(LocaleController.getString(localeId, localeKey), actionBarHost).show();
    }

    /**
     * Six names map to 1 through 6; null and unknown names throw as in jobStateFromName.
     */
    public static int analyticsModeFromName(String mode) {
        if (mode == null) {
            throw new NullPointerException("Name is null");
        } else if (mode.equals("PAUSED")) {
            return 1;
        } else if (mode.equals("COLLECTING")) {
            return 2;
        } else if (mode.equals("DELETE_PENDING")) {
            return 3;
        } else if (mode.equals("SERVER_OPTED_OUT")) {
            return 4;
        } else if (mode.equals("STOPPED_CONFIRMED")) {
            return 5;
        } else if (mode.equals("STOPPED_UNCONFIRMED")) {
            return 6;
        } else {
            throw new IllegalArgumentException("No enum constant org.telegram.messenger.LinkmeOperationsAnalyticsState.Mode." + mode);
        }
    }

    /**
     * Like analyticsModeFromName but without SERVER_OPTED_OUT, so the numbers differ:
     * STOPPED_CONFIRMED is 4 here and 5 there, and results of the two must not be mixed.
     */
    public static int testModeFromName(String mode) {
        if (mode == null) {
            throw new NullPointerException("Name is null");
        } else if (mode.equals("PAUSED")) {
            return 1;
        } else if (mode.equals("COLLECTING")) {
            return 2;
        } else if (mode.equals("DELETE_PENDING")) {
            return 3;
        } else if (mode.equals("STOPPED_CONFIRMED")) {
            return 4;
        } else if (mode.equals("STOPPED_UNCONFIRMED")) {
            return 5;
        } else {
            throw new IllegalArgumentException("No enum constant org.telegram.messenger.LinkmeTestAnalyticsState.Mode." + mode);
        }
    }

    /**
     * The formatted string passes through AndroidUtilities.replaceTags before it is appended.
     */
    public static void appendFormatted(String key, String format, int resId, Object[] args, SpannableStringBuilder builder) {
        builder.append(AndroidUtilities.replaceTags(LocaleController.formatString(key, format, resId, args)));
    }

    /**
     * Mutates the caller's builder, then hands its entire contents, not just text, to converter.b
     * and returns that result.
     */
    public static String appendAndConvert(StringBuilder builder, String text, we.b_2 converter) {
        builder.append(text);
        return converter.b(builder.toString());
    }

    public static TextView newSizedTextView(Context context, int unit, float size) {
        TextView textView = new TextView(context);
        textView.setTextSize(unit, size);
        return textView;
    }

    /**
     * Same formatting path as appendFormatted, but the result replaces the view's text.
     */
    public static void setFormattedText(String key, String format, int resId, Object[] args, TextView textView) {
        textView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(key, format, resId, args)));
    }

    /**
     * After the two characters, the localized string is looked up by resId with a null key.
     */
    public static void appendChars(StringBuilder builder, char first, char second, int resId) {
        builder.append(first);
        builder.append(second);
        builder.append(LocaleController.getString(resId, null));
    }

    /**
     * The key is prefix followed by the decimal id, so prefix "mute_" with id 42 reads "mute_42".
     */
    public static boolean getPrefBoolean(String prefix, long id, SharedPreferences prefs, boolean defValue) {
        return prefs.getBoolean(prefix + id, defValue);
    }

    /**
     * The key is prefix followed directly by key, with no separator.
     */
    public static int getPrefInt(String prefix, String key, SharedPreferences prefs, int defValue) {
        return prefs.getInt(prefix + key, defValue);
    }

    /**
     * Runs the four statements in order and disposes each after one step; a SQLiteException stops
     * the sequence, so later statements do not run.
     */
    public static void executeStatements(org.telegram.SQLite.SQLiteDatabase database, String stmt1, String stmt2, String stmt3, String stmt4) throws org.telegram.SQLite.SQLiteException {
        database.executeFast(stmt1).stepThis().dispose();
        database.executeFast(stmt2).stepThis().dispose();
        database.executeFast(stmt3).stepThis().dispose();
        database.executeFast(stmt4).stepThis().dispose();
    }

    public static boolean hasDocument(TLRPC.TL_inputMediaUploadedDocument document) {
        return document != null;
    }

    /**
     * Passes a fresh list and value to request.k, then returns that same list.
     */
    public static ArrayList collectList(a0.h request, long value) {
        ArrayList res = new ArrayList<>();
        request.k(res, value);
        return res;
    }

    /**
     * Returns a mutable ArrayList holding just element, which may be null.
     */
    public static ArrayList singletonList(MessageObject element) {
        ArrayList singleton = new ArrayList<>();
        singleton.add(element);
        return singleton;
    }
}
