package app.chat.ui;

import android.app.Dialog;
import android.content.Context;

/** A sheet telling about a received gift; its button closes it. */
public class GiftNoticeSheet extends Dialog {
    public GiftNoticeSheet(Context context) {
        super(context);
    }
}
