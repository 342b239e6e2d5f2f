package app.giftcode;

/** A gift code shown to the account: its slug, whether it can be applied, and whether it was. */
public class GiftCodeController {
    public String slug;
    public boolean canApply;
    public boolean applied;
    public org.telegram.tgnet.TLRPC.TL_error error;

    public GiftCodeController(String slug, boolean canApply) {
        this.slug = slug;
        this.canApply = canApply;
    }
}
