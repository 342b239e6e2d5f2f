package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.bridge2.ConnectButton;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.StarIconSpan;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

/** The gift details sheet of one account. */
public class ChatPreviewFragment extends Dialog {
    public final int currentAccount;
    public final ActionBarHost resourceProvider;
    public final ConnectButton sendButton;
    /** The sheet's open/close transition (progress 0 to 1). */
    public final Transition transition = new Transition();

    public static class Transition {
        public float progress;
    }

    /** The gift's upgrade message once it was looked up (shown by the preview). */
    public org.telegram.messenger.MessageObject previewMessage;

    /** Redraws the preview at the transition's progress. */
    public void refreshPreview() {
        if (getWindow() != null) {
            getWindow().getDecorView().setAlpha(transition.progress);
        }
    }
    public CharSequence titleText;

    /** The upgrade mode the sheet is in (1: the gift can be upgraded for a price). */
    /** Keeps the sheet's header shadow in step with its list; update() runs on every scroll. */
    public final ListHelper listHelper = new ListHelper();

    public static class ListHelper {
        public android.view.View shadow;
        public androidx.recyclerview.widget.RecyclerView listView;

        public void update() {
            if (shadow != null && listView != null) {
                shadow.setAlpha(listView.canScrollVertically(-1) ? 1f : 0f);
            }
        }
    }

    public static class UpgradeState {
        public int mode;
    }

    public static class CheckOption {
        public boolean checked;
    }

    /** The choices made before an upgrade. */
    public static class UpgradeOptions {
        public final CheckOption keepOriginalDetails = new CheckOption();
    }

    /** What the sheet's header is attached to. */
    public static class AttachState {
        public AttachCallbacks callbacks;
    }

    /** The pages of a gift pager and the sheet that owns them. */
    public static class PagerState {
        public Object owner;
    }

    /** Shows one page of the sheet at a time. */
    public static class Pager extends FrameLayout {
        public int currentItem;

        public Pager(Context context) {
            super(context);
        }

        public void setCurrentItem(int item) {
            currentItem = item;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
            }
        }
    }

    /** Covers the sheet while something loads. */
    public static class LoadingOverlay extends FrameLayout {
        public LoadingOverlay(Context context) {
            super(context);
        }

        public void hide(boolean animated) {
            setVisibility(GONE);
        }
    }

    public final FrameLayout containerView;
    public long dialogId;
    /** The gift as a message of a chat, or as saved on a profile. */
    public MessageObject giftMessage;
    public TL_stars.SavedStarGift savedGift;
    /** The unique gift this one became, once upgraded. */
    public TL_stars.TL_starGiftUnique upgradedGift;
    /** The upgrade invoice, its price schedule, and the prices not yet passed. */
    public TLRPC.TL_payments_paymentFormStarGift paymentForm;
    public ArrayList<TL_stars.StarGiftUpgradePrice> upgradePrices = new ArrayList<>();
    public ArrayList<TL_stars.StarGiftUpgradePrice> remainingPrices;
    public boolean upgradeRequested;
    public boolean upgradeInProgress;
    public final UpgradeState upgradeState = new UpgradeState();
    public final UpgradeOptions upgradeOptions = new UpgradeOptions();
    public GiftUpgradeSheet upgradeSheet;
    /** Refreshes the upgrade button, re-posting itself each second while a price change is ahead: a kind-11 GiftSheetAction of this sheet. */
    public Runnable refreshTask = new GiftSheetAction(this, 11);
    public final ConnectButton actionButton;
    public final StarIconSpan[] starIcons = new StarIconSpan[1];
    public GiftAdapter adapter;
    public GiftOwnerSheet ownerSheet;
    public final AttachState attachState = new AttachState();
    public boolean showingGift;
    public View previewButton;
    public LoadingOverlay loadingOverlay;
    public final Pager pager;
    public final PagerState pagerState = new PagerState();
    public Object[] pages = new Object[0];

    public ChatPreviewFragment(Context context, int currentAccount, ActionBarHost resourceProvider) {
        super(context);
        this.currentAccount = currentAccount;
        this.resourceProvider = resourceProvider;
        containerView = new FrameLayout(context);
        pager = new Pager(context);
        containerView.addView(pager);
        sendButton = new ConnectButton(context, resourceProvider, true);
        containerView.addView(sendButton);
        actionButton = new ConnectButton(context, resourceProvider, true);
        containerView.addView(actionButton);
        pagerState.owner = this;
        setContentView(containerView);
    }

    /** Bulletins over this sheet. */
    public BulletinFactory bulletins() {
        return BulletinFactory.of(containerView, resourceProvider);
    }

    /** How the server names this sheet's gift: by its message, or as saved on this dialog. */
    public TL_stars.InputSavedStarGift getInputSavedGift() {
        if (giftMessage != null && giftMessage.messageOwner != null) {
            TL_stars.TL_inputSavedStarGiftUser input = new TL_stars.TL_inputSavedStarGiftUser();
            input.msg_id = giftMessage.messageOwner.id;
            return input;
        }
        if (savedGift == null) {
            return null;
        }
        return new GiftAdapter(currentAccount, dialogId).inputOf(savedGift);
    }

    public TL_stars.TL_starGiftUnique getUniqueGift() {
        return savedGift != null && savedGift.gift instanceof TL_stars.TL_starGiftUnique ? (TL_stars.TL_starGiftUnique) savedGift.gift : null;
    }

    public TL_stars.TL_starGiftUnique getUpgradedGift() {
        return upgradedGift;
    }

    /** The dialog of the unique gift's owner, else this sheet's dialog. */
    public long getCurrentPeerId() {
        TL_stars.TL_starGiftUnique gift = getUniqueGift();
        return gift != null && gift.owner_id != null ? n5_2.o(gift.owner_id) : dialogId;
    }

    /** Closes the sheet and opens the profile of the dialog. */
    public void openPeer(long did) {
        Bundle args = new Bundle();
        if (did >= 0) {
            args.putLong("user_id", did);
        } else {
            args.putLong("chat_id", -did);
        }
        dismiss();
        presentFragment(new ProfileActivity(args, null));
    }

    /** The index in the adapter of the gift shown, or -1. */
    public int getCurrentGiftPosition() {
        if (adapter == null || savedGift == null) {
            return -1;
        }
        return adapter.items.indexOf(savedGift);
    }

    /** Reloads the dialog's saved gifts; done (if any) runs after. */
    public void reloadGifts(int offset, boolean force, Runnable done) {
        refreshGifts(force);
        if (done != null) {
            done.run();
        }
    }

    /** Tells the gift lists of this dialog to refresh (notification 230). */
    public void refreshGifts(boolean animated) {
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).postNotificationName(230, dialogId);
    }

    /** Shows the owner of the gift again after it changed. */
    public void refreshOwner() {
        if (ownerSheet != null) {
            ownerSheet.headerView.setAlpha(1f);
        }
    }

    /** Updates the upgrade button for the current time and prices. */
    public void refreshState() {
        if (refreshTask != null) {
            refreshTask.run();
        }
    }

    /** Sets the title from the gift shown, e.g. "Cap #12,345". */
    public void updateSummary() {
        TL_stars.StarGift gift = savedGift != null ? savedGift.gift : null;
        if (gift != null && gift.title != null) {
            titleText = gift instanceof TL_stars.TL_starGiftUnique ? app.text.Strings.formatGrouped(gift.num, ',', new StringBuilder(gift.title).append(" #")) : gift.title;
        }
    }

    /** A gift's name as shown: a unique gift's "title #number" (e.g. "Cap #12,345"), else its title. */
    public static String getGiftTitle(TL_stars.StarGift gift) {
        if (gift == null || gift.title == null) {
            return "";
        }
        return gift instanceof TL_stars.TL_starGiftUnique ? String.valueOf(app.text.Strings.formatGrouped(gift.num, ',', new StringBuilder(gift.title).append(" #"))) : gift.title;
    }

    /** A rarity in permille as a percentage ("1.5%", "20%"); out[0] receives the permille. */
    public static String formatRarity(int permille, Integer[] out) {
        out[0] = permille;
        return permille % 10 == 0 ? permille / 10 + "%" : permille / 10 + "." + permille % 10 + "%";
    }

    /** The button label as shown. */
    public static CharSequence wrapText(CharSequence text) {
        return text;
    }

    public static void presentFragment(BaseFragment fragment) {
        BaseFragment last = LaunchActivity.getLastFragment();
        if (last != null) {
            last.presentFragment(fragment);
        }
    }

    /** The sheet's main button: closes it. */
    public static void onPrimaryAction(ChatPreviewFragment sheet) {
        sheet.dismiss();
    }

    /** The sheet's second button: opens the gift's owner. */
    public static void onSecondaryAction(ChatPreviewFragment sheet) {
        long did = sheet.getCurrentPeerId();
        if (did != 0) {
            sheet.openPeer(did);
        }
    }

    /** Shows a short hint about the given row of the sheet (e.g. how rare a trait is). */
    public void showHint(android.view.View anchor, CharSequence text, boolean important) {
        bulletins().createSimpleBulletin(text).show();
    }

    /** The sheet's title as shown, e.g. a gift's "title #number". */
    public String getTitleText() {
        return titleText == null ? "" : titleText.toString();
    }

    /** The preview's option (checkbox row) is on. */
    public boolean optionChecked;

    /** A link tapped in the preview's text: opened. */
    public void handleText(CharSequence link) {
        app.browser.LinkOpener.openUrl(getContext(), String.valueOf(link), false);
    }
}
