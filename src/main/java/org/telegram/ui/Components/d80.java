package org.telegram.ui.Components;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.delegate.ChatPopupHelper;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.r2_2;

/** A list picker of a settings screen (a: its context): b builds a sheet of rows, one per item. */
public class d80 {
    public final Context a;

    public d80(Context a) {
        this.a = a;
    }

    /**
     * A sheet titled title with one row per item; a tapped row closes the sheet and tells listener its index.
     * The helper's container is the column of rows, scrollView the scroll around it, menuLayout the sheet.
     */
    public static ChatPopupHelper b(Context context, String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        ChatPopupHelper helper = new ChatPopupHelper(0);
        r2_2 sheet = new r2_2(context, null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(AndroidUtilities.bold());
        int pad = AndroidUtilities.dp(16);
        titleView.setPadding(pad, pad, pad, pad);
        layout.addView(titleView);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setPadding(pad, pad, pad, pad);
            int index = i;
            row.setOnClickListener(v -> {
                sheet.dismiss();
                listener.onClick(sheet, index);
            });
            column.addView(row);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(column);
        layout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.containerView.addView(layout);
        helper.container = column;
        helper.scrollView = scrollView;
        helper.menuLayout = sheet;
        return helper;
    }
}
