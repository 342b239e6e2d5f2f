/*
 * Shows one help-country entry as a single-line, end-ellipsized pill on a rounded
 * GradientDrawable; startDeleting and cancelDeleting flip isDeleting and then call updateState,
 * which rebuilds the text and both colours, so the look follows the flag after each change.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * A selected country shown as a chip. A chip armed for deletion (isDeleting) shows a cross and the
 * accent colour until it is removed or disarmed.
 */
public class CountryChip extends TextView {
    public final TLRPC.TL_help_country country;
    public boolean isDeleting;
    /**
     * Each chip has its own drawable, so recolouring it in updateState changes only this chip.
     */
    private final GradientDrawable background = new GradientDrawable();

    public CountryChip(Context context, TLRPC.TL_help_country country) {
        super(context);
        this.country = country;
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        background.setCornerRadius(AndroidUtilities.dp(16));
        setBackground(background);
        // Called here so a new chip has its text and colours before it is first drawn.
        updateState();
    }

    public String getCountryIso2() {
        return country.iso2;
    }

    public void startDeleting() {
        isDeleting = true;
        updateState();
    }

    public void cancelDeleting() {
        isDeleting = false;
        updateState();
    }

    private void updateState() {
        // Falls back to default_name when name is null; while armed the cross and a space are put
        // before the name.
        String name = country.name != null ? country.name : country.default_name;
        setText(isDeleting ? "\u2715 " + name : name);
        // Fill and text colour switch together: accent fill with white text while armed, divider
        // fill with primary text otherwise.
        background.setColor(Theme.getColor(isDeleting ? Theme.keySheetAccent : Theme.keyDividerBackground));
        setTextColor(isDeleting ? 0xffffffff : Theme.getColor(Theme.keyTextPrimary));
    }
}
