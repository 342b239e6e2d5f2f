package app.pages;

import android.app.Dialog;
import android.content.Context;

/** A dialog of the page screens; its close button dismisses it. */
public class PageDialog extends Dialog {
    public PageDialog(Context context) {
        super(context);
    }
}
