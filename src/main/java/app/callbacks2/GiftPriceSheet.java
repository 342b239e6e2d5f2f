package app.callbacks2;

import android.content.Context;

/** The price sheet (a GiftSaleSheet) that puts a unique gift up for resale. */
public class GiftPriceSheet extends GiftSaleSheet {

    public GiftPriceSheet(Context context) {
        super(context);
    }

    public int account;
    public long ownerId;
    public org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique gift;
    public org.telegram.ui.ActionBar.ActionBarHost resourcesProvider;
    /** Runs once the gift was put up for sale. */
    public Runnable onListed;

    /** The sheet that puts the unique gift of ownerId up for resale. */
    public GiftPriceSheet(Context context, int account, long ownerId, org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique gift, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, Runnable onListed) {
        this(context);
        this.account = account;
        this.ownerId = ownerId;
        this.gift = gift;
        this.resourcesProvider = resourcesProvider;
        this.onListed = onListed;
    }
}
