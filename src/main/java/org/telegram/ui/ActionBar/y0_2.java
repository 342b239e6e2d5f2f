package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** A row of a popup menu: an icon (c) and a text, which may be checked. P is the row's colours. */
public class y0_2 extends FrameLayout {
    public final ImageView c;
    public final TextView textView;
    public final ActionBarHost P;
    private boolean checked;

    public y0_2(int type, Context context, ActionBarHost resourcesProvider, boolean top, boolean bottom) {
        super(context);
        P = resourcesProvider;
        c = new ImageView(context);
        c.setScaleType(ImageView.ScaleType.CENTER);
        addView(c, new LayoutParams(AndroidUtilities.dp(26), AndroidUtilities.dp(26), Gravity.CENTER_VERTICAL | Gravity.START));
        textView = new TextView(context);
        textView.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START);
        params.leftMargin = AndroidUtilities.dp(43);
        addView(textView, params);
    }

    /** A row with the default colours; top and bottom round the menu's first and last rows. */
    public y0_2(Context context, boolean top, boolean bottom) {
        this(0, context, null, top, bottom);
    }

    /** Text and icon colours (colour values, not keys). */
    public void d(int textColor, int iconColor) {
        textView.setTextColor(textColor);
        setIconColor(iconColor);
    }

    /** Text and icon colours, by theme key. */
    public void c(int textColorKey, int iconColorKey) {
        textView.setTextColor(Theme.getColor(textColorKey, P));
        setIconColor(Theme.getColor(iconColorKey, P));
    }

    public void setIconColor(int color) {
        c.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    /** The text may take up to this many lines. */
    public void a(int maxLines) {
        textView.setSingleLine(maxLines <= 1);
        textView.setMaxLines(maxLines);
    }

    /** Text with an icon: a drawable when given, else the resource icon. */
    public void j(CharSequence text, int iconRes, Drawable icon) {
        textView.setText(text);
        if (icon != null) {
            c.setImageDrawable(icon);
        } else if (iconRes != 0) {
            c.setImageResource(iconRes);
        } else {
            c.setImageDrawable(null);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }
}
