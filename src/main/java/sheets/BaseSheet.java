package sheets;

import android.content.Context;

/** A sheet shown over a screen, with the context it was made in; dismissed means closed. */
public class BaseSheet {
    public final Context context;
    public boolean dismissed;

    public BaseSheet(Context context) {
        this.context = context;
    }

    public void dismiss() {
        dismissed = true;
    }
}
