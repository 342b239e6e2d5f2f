package app.callbacks2;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** The sheet where a gift offer is made; its offer expires after selectedPeriod seconds. */
public class OfferExpirationSheet extends r2_2 {
    /** The periods an offer may last, in seconds (6, 12, 24, 36, 48 and 72 hours). */
    public static final int[] expirationPeriods = {6 * 3600, 12 * 3600, 24 * 3600, 36 * 3600, 48 * 3600, 72 * 3600};

    public int selectedPeriod = expirationPeriods[2];

    public OfferExpirationSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }
}
