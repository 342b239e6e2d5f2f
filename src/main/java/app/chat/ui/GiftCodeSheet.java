package app.chat.ui;

import android.app.Dialog;
import android.content.Context;

import app.buttons.LoadingState;

/** The sheet of a gift code (slug); its apply button sends the code to the server. */
public class GiftCodeSheet extends Dialog {
    public final String slug;
    public final LoadingState applyButton;

    public GiftCodeSheet(Context context, String slug, LoadingState applyButton) {
        super(context);
        this.slug = slug;
        this.applyButton = applyButton;
    }
}
