/*
 * Builds and shows a sheet with a numeric field and an OK label. Tapping OK parses the field and,
 * when the amount is positive or allowZero is set, dismisses the sheet and then passes the amount
 * to the callback. The sheet is returned to the caller.
 */
package app.callbacks2;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.StarsPriceCallback;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** A sheet to set a price in stars: a number field and a done button that hands the price on. */
public final class StarsPriceSheet {
    private StarsPriceSheet() {
    }

    public static r2_2 show(Context context, long price, boolean allowZero, StarsPriceCallback callback, ActionBarHost resourcesProvider) {
        r2_2 sheet = new r2_2(context, resourcesProvider);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        layout.setPadding(pad, pad, pad, pad);
        EditText field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A price of zero or less leaves the field empty instead of showing "0".
        if (price > 0) {
            field.setText(Long.toString(price));
        }
        layout.addView(field);
        TextView done = new TextView(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            long stars = parse(field.getText().toString());
            // With allowZero false, an empty or zero entry keeps the sheet open and the callback
            // is not called.
            if (stars > 0 || allowZero) {
                sheet.dismiss();
                callback.onPrice(stars);
            }
        });
        layout.addView(done);
        sheet.containerView.addView(layout);
        sheet.show();
        return sheet;
    }

    /**
     * Text is trimmed first, so "12 " gives 12. Empty, non-numeric or out-of-range text makes
     * parseLong throw, and the result is then 0.
     */
    private static long parse(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
