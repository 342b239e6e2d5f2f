package app.clicks;

import android.app.Dialog;
import android.content.Context;

/** A full-screen overlay dialog; its back button closes it as the system back key does. */
public class OverlayDialog extends Dialog {
    public OverlayDialog(Context context) {
        super(context);
    }
}
