package app.callbacks;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** The gifts won at an auction by the account a; tapping one opens the profile it went to. */
public class AcquiredGiftsSheet extends r2_2 {
    public final int a;

    public AcquiredGiftsSheet(Context context, int account, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        this.a = account;
    }
}
