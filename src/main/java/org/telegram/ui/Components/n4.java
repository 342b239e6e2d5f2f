package org.telegram.ui.Components;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.r2_2;

/** Makes the app's standard alerts and sheets. */
public final class n4 {

    /** Digits only (what the numeric fields of these alerts accept). */
    public static final java.util.regex.Pattern a = java.util.regex.Pattern.compile("[0-9]+");

    private n4() {
    }

    /**
     * A value picked in the chip's picker (slot: which picker, account: whose): the chip's picture takes the
     * value as its level.
     */
    public static void g(Object unused1, Object unused2, long dialogId, int account, int slot, ac0 picker, r3_2 style, s3_2 image) {
        image.level = picker.getValue();
    }

    /** Shows the picked value in label through style's format. */
    public static void e(android.widget.TextView label, ac0 picker, r3_2 style, s3_2 image) {
        label.setText(String.format(java.util.Locale.US, style.format, picker.getValue()));
    }

    /** The options sheet of a list: its confirm button runs onDone. */
    /**
     * Asks to delete (clear: clear the history of) the chat or user; a confirmation tells the
     * callback (true: for everyone, which this dialog always asks).
     */
    public static void q(org.telegram.ui.ActionBar.BaseFragment fragment, boolean clear, org.telegram.tgnet.TLRPC.Chat chat, org.telegram.tgnet.TLRPC.User user,
            boolean secret, boolean checkDeleteForAll, boolean canDeleteHistory, boolean forum, org.telegram.messenger.BooleanCallback onConfirm) {
        if (fragment.getParentActivity() == null) {
            return;
        }
        String name = chat != null ? chat.title : user != null ? user.first_name : "";
        org.telegram.ui.ActionBar.AlertDialog.Builder builder = new org.telegram.ui.ActionBar.AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(name);
        builder.setMessage(org.telegram.messenger.LocaleController.getString(clear ? com.rovegram.messenger.R.string.AreYouSureClearHistory : com.rovegram.messenger.R.string.AreYouSureDeleteChat, null));
        builder.setPositiveButton(org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.Delete, null), (d, which) -> onConfirm.onResult(true));
        builder.setNegativeButton(org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.Cancel, null), null);
        builder.makeRed(DialogInterface.BUTTON_POSITIVE);
        fragment.showDialog(builder.create());
    }

    public static r2_2 j(Context context, ActionBarHost resourcesProvider, Runnable onDone) {
        r2_2 sheet = k(context, null, null, null, (dialog, which) -> onDone.run(), null, false, true, resourcesProvider).b;
        sheet.show();
        return sheet;
    }

    /**
     * A sheet with a title, a text and two buttons: the first runs onConfirm, the second onCancel; either
     * closes the sheet.
     */
    public static r2_2.Builder k(Context context, String title, String text, CharSequence confirmText,
            DialogInterface.OnClickListener onConfirm, Runnable onCancel, boolean destructive, boolean cancelable,
            ActionBarHost resourcesProvider) {
        r2_2.Builder builder = new r2_2.Builder(context, resourcesProvider);
        r2_2 sheet = builder.b;
        sheet.setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(AndroidUtilities.bold());
        layout.addView(titleView);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        TextView confirm = new TextView(context);
        confirm.setText(confirmText != null ? confirmText : "OK");
        confirm.setTextColor(Theme.getColor(destructive ? Theme.key_importantText : Theme.key_buttonText, resourcesProvider));
        confirm.setOnClickListener(v -> {
            sheet.dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(sheet, DialogInterface.BUTTON_POSITIVE);
            }
        });
        layout.addView(confirm);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            sheet.dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        layout.addView(cancel);
        sheet.containerView.addView(layout);
        return builder;
    }

    /**
     * The schedule picker of a chat: the time picked (today, or tomorrow once it has passed) goes to
     * onPicked as a unix time, to be sent with notification.
     */
    public static android.app.Dialog I(Context context, long dialogId, app.actions.ScheduledSend onPicked, ActionBarHost resourcesProvider) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(context, (view, hour, minute) -> {
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.set(java.util.Calendar.HOUR_OF_DAY, hour);
            at.set(java.util.Calendar.MINUTE, minute);
            at.set(java.util.Calendar.SECOND, 0);
            if (at.getTimeInMillis() <= System.currentTimeMillis()) {
                at.add(java.util.Calendar.DAY_OF_YEAR, 1);
            }
            onPicked.run(true, (int) (at.getTimeInMillis() / 1000));
        }, now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE), true);
        dialog.show();
        return dialog;
    }
}
