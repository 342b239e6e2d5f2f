package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.bridge2.ConnectButton;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.Premium.LimitPreviewView;

/** The sheet that lists a gift's upgrade prices by date; its owner fills container and the bottom bar. */
public class GiftUpgradeSheet extends r2_2 {

    public final int currentAccount = AccountRegistry.selectedAccount;
    public final ActionBarHost resourceProvider;
    /** The sheet's side padding in px. */
    public int width;
    public final FrameLayout sheetContainer;
    public final ScrollView scrollView;
    public final LinearLayout container;
    public ArrayList upgradePrices;
    public LimitPreviewView previewView;
    public FrameLayout bottomLayout;
    public ConnectButton actionButton;
    public long stars;

    public GiftUpgradeSheet(Context context, ActionBarHost resourceProvider) {
        super(context, resourceProvider);
        this.resourceProvider = resourceProvider;
        sheetContainer = containerView;
        scrollView = new ScrollView(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);
        sheetContainer.addView(scrollView);
    }

    /** The star count the preview shows (the current upgrade price). */
    public void setStars(long stars) {
        this.stars = stars;
        if (previewView != null) {
            previewView.currentCountView.setText(LocaleController.formatNumber(stars, ','));
        }
    }

    /** The attribute tabs of the preview page: 0 model, 1 backdrop, 2 pattern. */
    public static class AttributeTabs {
        public int selectedTab;
    }

    public GiftOwnerSheet giftView;
    /** 1 the upgrade page, 2 the attribute preview page. */
    public int page = 1;
    /** The attributes previewed on page 2 (null: none chosen). */
    public UpgradeAttributes previewAttributes;
    public final AttributeTabs attributeTabs = new AttributeTabs();
    public int account = AccountRegistry.selectedAccount;
    public long dialogId;
    public org.telegram.tgnet.tl.TL_stars.StarGift gift;
    public boolean fromHolder;

    /** The upgrade sheet of the gift the account (of dialogId) holds. */
    public GiftUpgradeSheet(Context context, ActionBarHost resourceProvider, int account, long dialogId, org.telegram.tgnet.tl.TL_stars.StarGift gift, boolean fromHolder) {
        this(context, resourceProvider);
        this.account = account;
        this.dialogId = dialogId;
        this.gift = gift;
        this.fromHolder = fromHolder;
        giftView = new GiftOwnerSheet(context);
        container.addView(giftView);
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** Shows previewAttributes on the gift view. */
    public void updateAttributes() {
        if (giftView != null) giftView.updateColors();
    }
}
