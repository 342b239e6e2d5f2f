package app.callbacks;

import android.app.Dialog;
import android.content.Context;

import org.telegram.tgnet.tl.TL_stars;

/** A sheet that shows the account's stars balance; tapping it opens the balance screen when there is a balance. */
public class StatusSheet extends Dialog {
    public TL_stars.StarsAmount balance = new TL_stars.StarsAmount();

    public StatusSheet(Context context) {
        super(context);
    }
}
