package app.limits;

/** A premium feature page pushed onto a page stack: the account and the feature it shows. */
public class PremiumFeatureView {
    public final int account;
    public final int feature;
    public final boolean fromSheet;

    public PremiumFeatureView(int account, int feature, boolean fromSheet) {
        this.account = account;
        this.feature = feature;
        this.fromSheet = fromSheet;
    }
}
