package org.telegram.ui.Components;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Builder of a popup menu anchored to a view: rows added with j (checked rows are marked), gaps
 * with k, shown with Y(). A tapped row closes the menu, then runs its action.
 */
public class w50 {
    public final View anchor;
    public final LinearLayout layout;
    /** Whether the menu scrolls when it is taller than X px. */
    public boolean Z;
    public int X;
    private Drawable background;
    private PopupWindow window;

    public w50(View anchor) {
        this.anchor = anchor;
        layout = new LinearLayout(anchor.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
    }

    /** Adds a row; a checked row is marked with a check sign. */
    public w50 j(boolean checked, CharSequence text, Runnable action) {
        TextView row = new TextView(anchor.getContext());
        row.setText(checked ? "\u2713 " + text : text);
        int pad = AndroidUtilities.dp(12);
        row.setPadding(pad, pad, pad, pad);
        row.setSelected(checked);
        row.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        layout.addView(row);
        return this;
    }

    /** Adds a gap between groups of rows. */
    public w50 k() {
        View gap = new View(anchor.getContext());
        layout.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(8)));
        return this;
    }

    public w50 V(Drawable background) {
        this.background = background;
        return this;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void Y() {
        View content = layout;
        if (Z) {
            ScrollView scroll = new ScrollView(anchor.getContext());
            scroll.addView(layout);
            content = scroll;
        }
        window = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        if (Z && X > 0) {
            window.setHeight(X);
        }
        window.setBackgroundDrawable(background);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
