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

    private n4() {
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
}
