/*
 * Handles taps on a gift preview list. The tap position is mapped to an item, and that item's
 * viewType decides which presenter flag to toggle. The handler then rewrites the preview message's
 * action to match, rebuilds the message text, rebinds the cell and refreshes the list. All
 * changing state lives in the FeatureFlag presenter. The constructor values only block viewType 2
 * in preview or channel mode and supply the gift and the prices.
 */
package app.callbacks;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BillingController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Cells.s0_2;
import org.telegram.ui.Components.ItemClickListener;
import org.telegram.ui.Components.ItemHolder;

import app.search.GiftPriceInfo;

public final class GiftItemClickHandler implements ItemClickListener {
    public final boolean isPreview;
    public final boolean isChannel;
    public final TL_stars.StarGift gift;
    public final GiftPriceInfo priceInfo;
    public final FeatureFlag presenter;

    public GiftItemClickHandler(FeatureFlag presenter, boolean isPreview, boolean isChannel, TL_stars.StarGift starGift, GiftPriceInfo giftPriceInfo) {
        this.presenter = presenter;
        this.isPreview = isPreview;
        this.isChannel = isChannel;
        this.gift = starGift;
        this.priceInfo = giftPriceInfo;
    }

    @Override // org.telegram.ui.Components.ItemClickListener
    public final void onItemClick(int i, View view) {
        FeatureFlag presenter = this.presenter;
        TL_stars.StarGift starGift = presenter.upgradeable;
        boolean upgradeIncluded = presenter.upgradeIncluded;
        s0_2 cell = presenter.cell;
        TLRPC.MessageAction messageObject = presenter.action;
        MessageObject themePreviewMessage = presenter.scrollView;
        // When toggleBool is false, the position is lowered by one before lookup, so position 1
        // maps to item 0. If getItem returns null, the tap does nothing.
        if (!presenter.toggleBool) {
            i--;
        }
        ItemHolder themeListAdapter = presenter.themeRetriever.getItem(i);
        if (themeListAdapter != null) {
            int viewType = themeListAdapter.viewType;
            if (viewType == 1) {
                // viewType 1 flips nameHidden. The new value is copied into the action only when
                // it is a TL_messageActionStarGift, but the preview is rebuilt for any action
                // type.
                boolean nameHidden = !presenter.nameHidden;
                presenter.nameHidden = nameHidden;
                if ((messageObject instanceof TLRPC.TL_messageActionStarGift)) {
                    ((TLRPC.TL_messageActionStarGift) messageObject).name_hidden = nameHidden;
                }
                // The text is rebuilt first, then the same MessageObject is bound to the cell
                // again, then the list is refreshed. The cell therefore receives the updated text.
                themePreviewMessage.updateMessageText();
                cell.setMessageObject(themePreviewMessage, true);
                presenter.themeRetriever.update(true);
            } else if (viewType == 2) {
                if (this.isPreview || this.isChannel) {
                    // The toggle is refused here. The sign of daysRemaining is flipped and the new
                    // value is passed to shakeViewSpring, so the value alternates sign on each
                    // refused tap. No flag or action changes.
                    AndroidUtilities.shakeViewSpring(presenter.daysRemaining = -presenter.daysRemaining, view, null);
                    return;
                }
                // upgraded holds the value before the toggle. In the branches below, true means
                // the flag has just turned off.
                boolean upgraded = presenter.upgraded;
                presenter.upgraded = !upgraded;
                if ((messageObject instanceof TLRPC.TL_messageActionStarGift)) {
                    TLRPC.TL_messageActionStarGift starGiftAction = (TLRPC.TL_messageActionStarGift) messageObject;
                    boolean canUpgrade = true;
                    // If the flag was off and is now on, can_upgrade becomes true. If the flag was
                    // on, can_upgrade copies this.gift.can_upgrade, but only when upgradeIncluded
                    // is set and gift is non-null; otherwise it is false.
                    if (upgraded) {
                        if (!upgradeIncluded || this.gift == null) {
                            canUpgrade = false;
                        } else {
                            canUpgrade = this.gift.can_upgrade;
                        }
                    }
                    starGiftAction.can_upgrade = canUpgrade;
                    long convertStars = 0;
                    // starGift is presenter.upgradeable, not this.gift. For example, with the old
                    // flag false and upgradeIncluded false, upgrade_stars gets the gift's value
                    // and convert_stars is 0. With the old flag true, upgrade_stars is 0 and
                    // convert_stars gets the gift's value.
                    starGiftAction.upgrade_stars = (upgradeIncluded || upgraded) ? 0L : starGift.upgrade_stars;
                    if (upgraded) {
                        convertStars = starGift.convert_stars;
                    }
                    starGiftAction.convert_stars = convertStars;
                }
                themePreviewMessage.updateMessageText();
                cell.setMessageObject(themePreviewMessage, true);
                presenter.themeRetriever.update(true);
                // viewTypes 2 and 3 also call updateState(true). viewType 1 does not.
                presenter.updateState(true);
            } else if (viewType == 3) {
                // currencyValues holds the value before the toggle. If it was true, the action
                // gets the price's currency and amount. If it was false, the action gets XTR and
                // the stars amount.
                boolean currencyValues = presenter.currencyValues;
                presenter.currencyValues = !currencyValues;
                if ((messageObject instanceof TLRPC.TL_messageActionGiftPremium)) {
                    TLRPC.TL_messageActionGiftPremium premiumAction = (TLRPC.TL_messageActionGiftPremium) messageObject;
                    if (currencyValues) {
                        premiumAction.currency = this.priceInfo.getCurrency();
                        premiumAction.amount = this.priceInfo.getAmount();
                        if (this.priceInfo.storeProduct != null) {
                            // The amount is scaled by 10 to the power of (the currency's exponent
                            // minus 6). A result of 2 turns 12,990,000 into 1,299, and
                            // the cast truncates toward zero.
                            premiumAction.amount = (long) (premiumAction.amount * Math.pow(10.0d, BillingController.getInstance().getCurrencyExp(premiumAction.currency) - 6));
                        }
                    } else {
                        premiumAction.currency = "XTR";
                        premiumAction.amount = this.priceInfo.getStarsAmount();
                    }
                } else if ((messageObject instanceof TLRPC.TL_messageActionGiftCode)) {
                    TLRPC.TL_messageActionGiftCode codeAction = (TLRPC.TL_messageActionGiftCode) messageObject;
                    if (currencyValues) {
                        codeAction.currency = this.priceInfo.getCurrency();
                        codeAction.amount = this.priceInfo.getAmount();
                        if (this.priceInfo.storeProduct != null) {
                            // This applies the same exponent scaling as in the premium branch, and
                            // only when a store product exists.
                            codeAction.amount = (long) (codeAction.amount * Math.pow(10.0d, BillingController.getInstance().getCurrencyExp(codeAction.currency) - 6));
                        }
                    } else {
                        codeAction.currency = "XTR";
                        codeAction.amount = this.priceInfo.getStarsAmount();
                    }
                }
                themePreviewMessage.updateMessageText();
                cell.setMessageObject(themePreviewMessage, true);
                presenter.themeRetriever.update(true);
                presenter.updateState(true);
            }
        }
    }
}
