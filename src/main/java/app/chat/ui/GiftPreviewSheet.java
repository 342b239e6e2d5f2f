package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/** The content of a gift preview; dialog is the sheet that shows it. */
public class GiftPreviewSheet extends FrameLayout {
    public Dialog dialog;

    public GiftPreviewSheet(Context context) {
        super(context);
    }
}
