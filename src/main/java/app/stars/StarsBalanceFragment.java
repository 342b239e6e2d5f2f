/*
 * Shows a star balance screen: a list headed by a star animation and a balance block with an
 * approximate USD value, followed by a sliding tab panel that the sliding layout can expand over
 * the list. Notification callbacks registered in onFragmentCreate drive updateBalance and list
 * rebuilds, and buildItems decides the rows from the current StarsController state. Window insets
 * flow from onInsets or the createView defaults into updateInsets, which sizes the list, the
 * sliding layout and the header overlay. Three progress animators and the hasRevenue flag are
 * shared state that decide what the overlay and the two button panels show.
 */
package app.stars;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.helpers.LayoutUtils;
import app.ui.helpers.StyleFactory;

import app.clicks.ClickDispatcher2;
import app.clicks.ActionView;
import app.clicks.BuyPanel;

import app.search.ScrollListener;
import app.search.MenuHolder;

import app.chat.ui.ChatLauncher;

import app.callbacks.ClickableSpanFactory;
import app.callbacks.AttachCallbacks;

import java.util.Objects;

import java.util.ArrayList;

import app.callbacks2.RevenueStore;
import app.callbacks2.StarsController;
import app.callbacks2.TabsLayout;
import app.callbacks2.StarsFormatter;
import app.callbacks2.StarsMenuHolder;
import app.callbacks2.SectionState;
import app.callbacks2.GlassDecorator;

import app.ui.glass.GlassDrawable;

import app.bridge2.ConnectButton;
import app.bridge2.CallbackAdapter;
import app.bridge2.ReloadCallback;
import app.bridge2.RefreshTask;

import app.chat.tasks.TabsCallback;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ExchangeRate;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.CurrencyFormatter;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.AlertHelper;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ParentLayout;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.ActionBar.SimpleActionBar;
import org.telegram.ui.Components.BalanceTextView;
import org.telegram.ui.Components.SlidingLayout;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.IconSpan;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.PagerView;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.SpacerView;
import org.telegram.ui.Wallet.StarsHeaderView;
import org.telegram.ui.StatsPanelView;
import org.telegram.ui.SlidingHelper;
import org.telegram.ui.ContentContainer;
import org.telegram.ui.GlassListFragment;
import org.telegram.ui.StarsAccountSheet;

import app.fragments.StarsTransactionsFragment;

import app.ui.sliding.SlidingCallbacks;
import app.ui.sliding.AttachDelegate;
import v4.ListItemAnimator;

import app.ui.animation.ProgressAnimator;

public final class StarsBalanceFragment extends GlassListFragment implements NotificationCenterDelegate {

    public LinearLayout balanceLayout;
    public BalanceTextView balanceView;
    public BalanceTextView usdView;
    public BuyPanel buyPanel;
    public StatsPanelView statsPanel;

    public ActionView bottomItem;

    public SlidingLayout slidingLayout;
    public TabsLayout tabsLayout;
    public ConnectButton buyButton;
    public ConnectButton topUpButton;
    public ConnectButton statsButton;
    public AttachCallbacks starsList;
    public SpannableStringBuilder titleText;

    public FrameLayout starsContainer;
    public StarsHeaderView headerView;

    public ActionView emptyStateItem;
    /**
     * True when the last buildItems or transactions notification saw transactions, so the
     * notification handler rebuilds the list only when this changes.
     */
    public boolean starsEnabled;
    /**
     * Chooses which button panel is shown: false shows buyPanel, true shows statsPanel;
     * updateBalance animates between them only when the value flips.
     */
    public boolean hasRevenue;
    /**
     * Set once onInsets has run, so createView keeps those insets instead of overwriting them with
     * status bar and navigation bar defaults.
     */
    public boolean insetsReceived;
    /**
     * Records in saveScrollState whether the sliding layout was expanded, so restoreScrollState
     * can expand it again after a list rebuild.
     */
    public boolean pendingRefresh;
    public int insetTop;
    public int insetBottom;
    public View overlayView;
    public ProgressAnimator topAnimator;
    public ProgressAnimator bottomAnimator;
    public ProgressAnimator fadeAnimator;
    /**
     * Mirrors BuildVars.isPaymentsEnabled; when false the screen adds no buy button, no top-up
     * button and no localized label row, and adds an untitled shadow before the bottom item
     * instead.
     */
    public final boolean starsSupported;
    /**
     * Position of bottomItem in the item list, or -1 when buildItems did not add it;
     * restoreScrollState expands the sliding layout only when this is set.
     */
    public int headerIndex = -1;
    /**
     * Posted to the list by buildItems while the sliding layout is expanded and removed again in
     * onFragmentDestroy.
     */
    public final RefreshTask refreshTask =
            new RefreshTask(this, 22);

    /**
     * The ApplicationLoader calls here discard their results; only the payments flag decides
     * starsSupported, and the glass header is enabled for every instance.
     */
    public StarsBalanceFragment() {
        ApplicationLoader.isStandaloneBuild();
        boolean supported;
        if (!BuildVars.isPaymentsEnabled) {
            ApplicationLoader.isBetaBuild();
            supported = false;
        } else {
            supported = true;
        }
        starsSupported = supported;
        useGlassHeader = true;
    }

    public static SimpleActionBar simpleActionBarOf(StarsBalanceFragment fragment) {
        return fragment.simpleActionBar;
    }

    public static ActionBarHost resourceProviderOf(StarsBalanceFragment fragment) {
        return fragment.resourceProvider;
    }

    /**
     * Maps the clicked row's id to an action: -1 rebuilds the list with animation, -2 cancels
     * pending stars work and opens a chat with the own user, -3 loads the next page and rebuilds,
     * and -4 opens the transactions screen unless the account is restricted, in which case the
     * account sheet is shown. Other ids, a missing adapter or a missing row do nothing.
     */
    public static void onItemClick(StarsBalanceFragment fragment, int position) {
        ItemListAdapter adapter = fragment.starsList;
        if (adapter == null) {
            return;
        }
        ItemHolder itemHolder = adapter.getItem(position);
        if (itemHolder == null) {
            return;
        }
        int d1 = itemHolder.id;
        if (d1 == -1) {
            fragment.starsList.update(true);
            return;
        }
        if (d1 == -2) {
            StarsController.getInstance(fragment.currentAccount, true).cancelPending();
            ChatLauncher.open(1, AccountRegistry.getInstance(fragment.currentAccount).getSelf());
            return;
        }
        if (d1 == -3) {
            StarsController.getInstance(fragment.currentAccount, true).loadNext();
            fragment.starsList.update(true);
            return;
        }
        if (d1 == -4) {
            if (MessagesController.getInstance(fragment.currentAccount).isRestricted()) {
                StarsAccountSheet.show(fragment.currentAccount);
                return;
            }
            fragment.presentFragment(new StarsTransactionsFragment(fragment.getUserConfig().getClientUserId()));
        }
    }

    /**
     * Header height is refreshed first because it only needs the overlay; the list and sliding
     * layout parts wait until the list has layout params.
     */
    public final void updateInsets() {
        updateHeaderHeight();
        if (this.listView == null || this.slidingLayout == null || this.listView.getLayoutParams() == null) {
            return;
        }
        // The same dpSum expressions appear in createView, so a change to the offset formula has
        // to be made in both places.
        int iC = AlertHelper.dpSum(48.0f, this.insetTop, -AndroidUtilities.dp(8.0f));
        int i = -iC;
        int iC2 = AlertHelper.dpSum(48.0f, this.insetBottom, -AndroidUtilities.dp(8.0f));
        // The list gets a top margin of iC and a top padding of -iC, which cancel, and a bottom
        // margin of iC2 plus bottom padding insetBottom - iC2, which add up to insetBottom; for
        // example iC2 = 100 and insetBottom = 48 give a padding of -52.
        AndroidUtilities.updateViewMargins(this.listView, 0, iC, 0, iC2);
        this.listView.setPadding(this.listView.getPaddingLeft(), i, this.listView.getPaddingRight(), this.insetBottom - iC2);
        // The sliding layout receives the negated margins, matching the negative values passed to
        // it in createView.
        this.slidingLayout.setInsets(i, -iC2);
    }

    /**
     * Rows are always added in this order: header, balance block, optional label, then either a
     * fullscreen empty state or the optional shadow and bottomItem. With no activity the list
     * stays empty and headerIndex stays -1.
     */
    public final void buildItems(ArrayList<ItemHolder> items, ItemListAdapter adapter) {
        // Read before the list changes, so the refresh at the end reflects whether the panel was
        // expanded when the rebuild started.
        boolean z = this.slidingLayout != null && this.slidingLayout.expanded;
        this.headerIndex = -1;
        if (getParentActivity() == null) {
            return;
        }
        StarsController starsManagerY = StarsController.getInstance(this.currentAccount, true);
        // Goes through the parent's createHeaderView explicitly; this class's own override of that
        // method is not used here.
        ActionView actionViewM0 = (ActionView) super.createHeaderView(getParentActivity());
        ItemHolder item = new ItemHolder(-2);
        item.view = actionViewM0;
        items.add(item);
        items.add(ItemHolder.asCustom(this.balanceLayout));
        if (this.starsSupported) {
            items.add(ItemHolder.asShadow(LocaleController.getString(2131749514, null)));
        }
        boolean zO = starsManagerY.hasTransactions(0);
        this.starsEnabled = zO;
        // With no transactions the method stops here, so bottomItem is left out and headerIndex
        // keeps -1.
        if (!zO) {
            items.add(ItemHolder.asFullscreen(this.emptyStateItem));
            return;
        }
        if (!this.starsSupported) {
            items.add(ItemHolder.asShadow(null));
        }
        // Taken before the add, so it is the index bottomItem will occupy.
        this.headerIndex = items.size();
        items.add(ItemHolder.asSizedCustom(this.bottomItem, -2));
        if (z && this.listView != null) {
            // Removing before posting keeps at most one refreshTask queued when rebuilds come
            // quickly.
            this.listView.removeCallbacks(this.refreshTask);
            this.listView.post(this.refreshTask);
        }
    }

    /**
     * Rebuilds the balance text from titleText plus the formatted amount, derives a USD figure in
     * cents, then swaps the button panels if the own revenue status changed.
     */
    public final void updateBalance() {
        StarsController starsManagerY = StarsController.getInstance(this.currentAccount, true);
        double d = ((ExchangeRate) getMessagesController().exchangeRates.starsToUsd.value).rate;
        TL_stars.StarsAmount starsAmountP = starsManagerY.getBalance();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(this.titleText);
        spannableStringBuilder.append(StarsFormatter.formatBalance(starsAmountP, 0.66f, ' '));
        this.balanceView.setText(spannableStringBuilder);
        // Divides the amount by 1e9, multiplies by the rate and by 100 to get whole cents, and the
        // int cast truncates; for example an amount of 2,500,000,000 at a rate of 0.013 gives 3.25
        // and shows 3 cents. A result too large for an int saturates at Integer.MAX_VALUE.
        int usdCurrency = (int) ((((double) starsAmountP.amount) / 1.0E9d) * d * 100.0d);
        // Zero or negative cents, such as an empty balance or a rate of 0, show the localized
        // fallback text instead of a currency value.
        if (usdCurrency > 0) {
            this.usdView.setText("≈" + CurrencyFormatter.getInstance().format(usdCurrency, "USD"));
        } else {
            this.usdView.setText(LocaleController.getString(2131742604, null));
        }
        TLRPC.TL_payments_starsRevenueStats tL_payments_starsRevenueStatsJ = RevenueStore.getInstance(this.currentAccount).getStats(getUserConfig().getClientUserId(), true);
        TLRPC.TL_starsRevenueStatus status;
        boolean revenue;
        // Revenue counts only when stats exist, carry a status, and the overall revenue is
        // positive; missing stats count as no revenue.
        if (tL_payments_starsRevenueStatsJ != null && (status = tL_payments_starsRevenueStatsJ.status) != null && status.overall_revenue.positive()) {
            revenue = true;
        } else {
            revenue = false;
        }
        if (this.hasRevenue == revenue) {
            return;
        }
        this.hasRevenue = revenue;
        // Both panels are made visible before fading, so the outgoing panel can animate its alpha
        // down while the incoming one fades up.
        this.buyPanel.setVisibility(View.VISIBLE);
        this.statsPanel.setVisibility(View.VISIBLE);
        this.buyPanel.animate().alpha(revenue ? 0.0f : 1.0f).withEndAction(new EndActionListener(this, revenue, 0)).start();
        this.statsPanel.animate().alpha(!revenue ? 0.0f : 1.0f).withEndAction(new EndActionListener(this, revenue, 1)).start();
    }

    /**
     * The overlay spans the top inset, the action bar and 44dp of tab strip; layout params are
     * reassigned only when the height actually changes, which avoids a needless relayout.
     */
    public final void updateHeaderHeight() {
        if (this.overlayView == null) {
            return;
        }
        int iCurrentActionBarHeight = this.insetTop + ActionBar.getCurrentActionBarHeight() + AndroidUtilities.dp(44.0f);
        ViewGroup.LayoutParams layoutParams = this.overlayView.getLayoutParams();
        if (layoutParams.height != iCurrentActionBarHeight) {
            layoutParams.height = iCurrentActionBarHeight;
            this.overlayView.setLayoutParams(layoutParams);
        }
        updateHeaderTranslation();
    }

    public final void updateHeaderTranslation() {
        if (this.overlayView == null) {
            return;
        }
        // A missing animator counts as progress 0, which pushes the overlay fully up.
        float f = this.topAnimator == null ? 0.0f : this.topAnimator.value;
        float f2 = this.bottomAnimator == null ? 0.0f : this.bottomAnimator.value;
        // At top progress 1 and bottom progress 1 the offset is 0. For example, with a 150px
        // action bar and 44dp = 132px, top 1 and bottom 0 give -132, and both at 0 give -282,
        // leaving only the inset band in view.
        this.overlayView.setTranslationY(-(1.0f - f) * ActionBar.getCurrentActionBarHeight() - (1.0f - f2) * AndroidUtilities.dp(44.0f));
    }

    @Override
    public final View createView(Context context) {
        headerShadowEnabled = false;
        headerHeight = AndroidUtilities.dp(238.0f);
        (slidingLayout = new SlidingLayout(context)).setCommonInsetsManagedExternally(true);
        // Without real insets yet, the top inset is the status bar height, or 0 when the parent
        // layout ignores the status bar, and the bottom inset is the navigation bar height.
        if (!insetsReceived) {
            ParentLayout parentLayout = this.parentLayout;
            insetTop = parentLayout != null && ((ActionBarLayout) parentLayout).ignoresStatusBar ? 0 : AndroidUtilities.statusBarHeight;
            insetBottom = AndroidUtilities.navigationBarHeight;
        }
        slidingLayout.setGeometry(new CallbackAdapter(this, 3));
        slidingLayout.setInsets(
                -AlertHelper.dpSum(48.0f, insetTop, -AndroidUtilities.dp(8.0f)),
                -AlertHelper.dpSum(48.0f, insetBottom, -AndroidUtilities.dp(8.0f)));
        bottomItem = new ActionView(23, context, slidingLayout);
        tabsLayout = new TabsLayout(context, currentAccount, true, 0L, getClassGuid(), getResourceProvider(), slidingLayout);
        emptyStateItem = new ActionView(7, context, this);
        super.createView(context);
        ContentContainer contentView = this.contentView;
        getBaseSimpleGlass().attach(contentView, this.listView, simpleActionBar, resourceProvider);
        simpleActionBar.setBackground(null);
        actionBarBackground.bringToFront();
        simpleActionBar.bringToFront();
        getBaseSimpleGlass().scrollContainer = slidingLayout;
        this.listView.setCaptureSectionsDecoratorAllowed(true);
        tabsLayout.setGlassEngine(glassEngine);
        SectionState sectionState = new SectionState(2, contentView);
        getBaseSimpleGlass().sectionDecorator = new GlassDecorator(2, this, sectionState);
        View tabsContainer = tabsLayout.getTabsContainer();
        overlayView = new View(getParentActivity());
        overlayView.setAlpha(0.0f);
        // Inserting at the tabs container's index places the overlay just before the tabs in child
        // order, so the tabs draw over it. It starts at height 0 with TOP gravity and is sized by
        // updateHeaderHeight.
        slidingLayout.addView(overlayView, slidingLayout.indexOfChild(tabsContainer), LayoutUtils.newFrameParamsSized(-1, 0, 48));
        overlayView.setBackground(getBaseSimpleGlass().createBackground(overlayView));
        android.view.animation.Interpolator interpolator = AnimationConstants.EASE_OUT;
        // All three animators share the ease-out interpolator and a 380ms duration. Top follows
        // whether the list is scrolled, bottom follows whether the panel is expanded, and fade is
        // driven by setOverlayVisible.
        topAnimator = new ProgressAnimator(0, new AnimationListener(this, 0), interpolator, 380L, false);
        bottomAnimator = new ProgressAnimator(1, new AnimationListener(this, 1), interpolator, 380L, false);
        fadeAnimator = new ProgressAnimator(2, new AnimationListener(this, 2), interpolator, 380L, false);
        // The initial states are set without animation, so a recreated view starts in the right
        // position instead of animating into it.
        topAnimator.setState(this.listView.canScrollVertically(-1) || simpleActionBar.isScrolled(), false);
        bottomAnimator.setState(slidingLayout.expanded, false);
        this.listView.addOnScrollListener(new ScrollListener(this, 21));
        updateHeaderHeight();
        GlassDrawable tabsBackground = getBaseSimpleGlass().glassFactory.createDrawable(tabsContainer, null, false);
        tabsBackground.setColor(StyleFactory.getGlassColor(resourceProvider));
        tabsBackground.setCornerRadius(AndroidUtilities.dp(9.66f));
        tabsBackground.setShadowRadius(AndroidUtilities.dp(18.0f));
        tabsContainer.setBackground(tabsBackground);
        ParentLayout parentLayout = this.parentLayout;
        if (parentLayout != null && ((ActionBarLayout) parentLayout).isSheet) {
            simpleActionBar.setBackButtonImage(com.rovegram.messenger.R.drawable.ic_ab_close);
        }
        (starsContainer = new FrameLayout(context)).setClickable(true);
        (headerView = new StarsHeaderView(170, context, false)).setStarParticlesView(starParticlesView);
        starsContainer.addView(headerView, LayoutUtils.newFrameParamsSizedWithMargins(170, 170.0f, 17, 0.0f, 32.0f, 0.0f, 12.0f));
        String title = LocaleController.getString(2131749512, null);
        String subtitle = LocaleController.getString(2131749513, null);
        setHeader(title, AndroidUtilities.replaceArrows(AndroidUtilities.replaceSingleTag(subtitle, new ClickableSpanFactory(context, 8)), true), starsContainer, null);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ListItemAnimator itemAnimator = new ListItemAnimator();
        itemAnimator.supportsChangeAnimations = false;
        itemAnimator.delayAnimations = false;
        itemAnimator.setInterpolator(interpolator);
        itemAnimator.setDuration(350L);
        this.listView.setItemAnimator(itemAnimator);
        this.listView.setOnItemClickListener(new ClickDispatcher2(this, 18));
        SpacerView spacerView = new SpacerView(getParentActivity());
        this.contentView.addView(spacerView, LayoutUtils.newFrameParamsByWidth(-1.0f, -1));
        StarsController.getInstance(currentAccount, true);
        (balanceLayout = new LinearLayout(getParentActivity())).setOrientation(LinearLayout.VERTICAL);
        balanceLayout.setPadding(0, AndroidUtilities.dp(20.0f), 0, AndroidUtilities.dp(10.0f));
        (balanceView = new BalanceTextView(getParentActivity(), false, true, false)).setTypeface(AndroidUtilities.bold());
        balanceView.setTextSize(AndroidUtilities.dp(32.0f));
        balanceView.setGravity(Gravity.CENTER);
        ThemeUtils.bindTextColor(balanceView, Theme.keyTextPrimary, resourceProvider);
        // "S" is a placeholder character replaced by the star icon span
        titleText = new SpannableStringBuilder("S");
        IconSpan starSpan = new IconSpan(com.rovegram.messenger.R.drawable.mini_gram_72, 0);
        starSpan.tinted = false;
        starSpan.scaleX = 0.5f;
        starSpan.scaleY = 0.5f;
        starSpan.offsetY = -AndroidUtilities.dp(3.0f);
        starSpan.offsetX = 0.0f;
        // Text appended later does not inherit the icon.
        titleText.setSpan(starSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceLayout.addView(balanceView, LayoutUtils.newFrameParamsSizedWithMargins(-1, 40.0f, 17, 24.0f, 0.0f, 24.0f, 0.0f));
        (usdView = new BalanceTextView(getParentActivity(), false, false, false)).setTextSize(AndroidUtilities.dp(14.0f));
        usdView.setGravity(Gravity.CENTER);
        usdView.setText(LocaleController.getString(2131742604, null));
        ThemeUtils.bindTextColor(usdView, Theme.key_secondaryText, resourceProvider);
        balanceLayout.addView(usdView, LayoutUtils.newFrameParamsSizedWithMargins(-1, 20.0f, 17, 24.0f, 0.0f, 24.0f, 8.0f));
        ViewGroup buttonsLayout = new FrameLayout(getParentActivity());
        // Both panels share one frame and overlap; only their alpha and visibility, driven by
        // hasRevenue, decide which one the user sees.
        buttonsLayout.addView(buyPanel = new BuyPanel(13, getParentActivity(), this));
        boolean starsSupported = this.starsSupported;
        if (starsSupported) {
            ConnectButton button = new ConnectButton(getParentActivity(), resourceProvider, true);
            button.setRoundRadius(24);
            buyButton = button;
            button.applyFilledStyle();
            buyButton.setText(LocaleController.getString(2131743845, null), false, true);
            buyButton.setOnClickListener(new ButtonClickListener(this, 0));
            buyPanel.addView(buyButton, LayoutUtils.newFrameParamsSized(-1, 48, 119));
        }
        buttonsLayout.addView(statsPanel = new StatsPanelView(6, getParentActivity(), this));
        // The top-up button is always created but is added to the stats panel only when stars are
        // supported; the stats button is always added.
        ConnectButton topUp = new ConnectButton(getParentActivity(), resourceProvider, true);
        topUp.setRoundRadius(24);
        topUpButton = topUp;
        // "x" is a placeholder character replaced by the icon span
        SpannableStringBuilder topUpText = new SpannableStringBuilder("x  ");
        topUpText.setSpan(new IconSpan(com.rovegram.messenger.R.drawable.mini_topup, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topUpText.append(LocaleController.getString(2131743858, null));
        topUpButton.setText(topUpText, false, true);
        topUpButton.setOnClickListener(new ButtonClickListener(this, 1));
        if (starsSupported) {
            statsPanel.addView(topUpButton, LayoutUtils.newLinearParamsFull(-1, 48, 17.0f, 1, 0, 0, 8, 0));
        }
        ConnectButton stats = new ConnectButton(getParentActivity(), resourceProvider, true);
        stats.setRoundRadius(24);
        statsButton = stats;
        SpannableStringBuilder statsText = new SpannableStringBuilder("x  ");
        statsText.setSpan(new IconSpan(com.rovegram.messenger.R.drawable.mini_stats, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statsText.append(LocaleController.getString(2131743859, null));
        statsButton.setText(statsText, false, true);
        statsButton.setOnClickListener(new ButtonClickListener(this, 2));
        statsPanel.addView(statsButton, LayoutUtils.newLinearParamsFull(-1, 48, 17.0f, 1, 0, 0, 0, 0));
        balanceLayout.addView(buttonsLayout, LayoutUtils.newFrameParamsSizedWithMargins(-1, 48.0f, 17, 20.0f, 6.0f, 20.0f, 4.0f));
        // Any running fade from a previous view is cancelled, and the panels are snapped to the
        // current hasRevenue before updateBalance runs, so it animates only on a real change.
        buyPanel.animate().cancel();
        statsPanel.animate().cancel();
        statsPanel.setAlpha(hasRevenue ? 1.0f : 0.0f);
        buyPanel.setAlpha(!hasRevenue ? 1.0f : 0.0f);
        statsPanel.setVisibility(hasRevenue ? 0 : 8);
        buyPanel.setVisibility(!hasRevenue ? 0 : 8);
        updateBalance();
        AttachCallbacks starsList = this.starsList;
        if (starsList != null) {
            starsList.update(false);
        }
        return fragmentView;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Option loads rebuild the list with animation between saveScrollState and
        // restoreScrollState, which keeps the scroll position and re-expands the panel if it was
        // open.
        if (id == org.telegram.messenger.NotificationCenter.starOptionsLoaded) {
            saveScrollState();
            AttachCallbacks starsList = this.starsList;
            if (starsList != null) {
                starsList.update(true);
            }
            restoreScrollState();
            return;
        }
        // A transactions load rebuilds only when the presence of transactions changes, which is
        // what decides between the empty state and bottomItem.
        if (id == org.telegram.messenger.NotificationCenter.starTransactionsLoaded) {
            StarsController starsManager = StarsController.getInstance(this.currentAccount, true);
            if (this.starsEnabled != starsManager.hasTransactions(0)) {
                this.starsEnabled = starsManager.hasTransactions(0);
                saveScrollState();
                AttachCallbacks starsList = this.starsList;
                if (starsList != null) {
                    starsList.update(false);
                }
                restoreScrollState();
            }
        } else if (id == org.telegram.messenger.NotificationCenter.starSubscriptionsLoaded) {
            AttachCallbacks starsList = this.starsList;
            if (starsList != null) {
                starsList.update(true);
            }
        } else if (id == org.telegram.messenger.NotificationCenter.starBalanceUpdated) {
            updateBalance();
        } else if (id == org.telegram.messenger.NotificationCenter.starsRevenueStatsUpdated
                && getUserConfig().getClientUserId() == ((Long) args[0]).longValue()) {
            updateBalance();
        }
    }

    @Override
    public final View createHeaderView(Context context) {
        throw null;
    }

    @Override
    public final void setOverlayVisible(boolean visible) {
        // Calls with the current state are skipped, and any change is animated.
        if (this.fadeAnimator != null && this.fadeAnimator.state != visible) {
            this.fadeAnimator.setState(visible, true);
        }
    }

    @Override
    public final void onHeaderScroll(float f) {
        if (this.headerView != null) {
            // Scales the header scroll value by 70 for the tilt, so 0.5 becomes 35.
            this.headerView.setHeaderTilt(f * 70.0f);
        }
    }

    @Override
    public final void restoreScrollState() {
        super.restoreScrollState();
        // Re-expands only when bottomItem is in the list, and the flag is cleared either way so a
        // later restore does not reuse a stale value.
        if (this.pendingRefresh && this.slidingLayout != null && this.headerIndex != -1) {
            this.slidingLayout.expand();
        }
        this.pendingRefresh = false;
    }

    @Override
    public final void setupContentLayout() {
        // The sliding layout fills the content view and owns both the list and the tab pager; the
        // tabs container is set to full width with -4dp side margins at the top.
        this.contentView.addView(this.slidingLayout, LayoutUtils.newFrameParamsByWidth(-1.0f, -1));
        this.slidingLayout.attachList(this.listView, new AnimationListener(this, 3));
        SlidingLayout slidingLayout = this.slidingLayout;
        TabsLayout tabsLayout = this.tabsLayout;
        PagerView viewPager = tabsLayout.getViewPager();
        TabsLayout tabsLayout2 = this.tabsLayout;
        Objects.requireNonNull(tabsLayout2);
        slidingLayout.attachTabs(tabsLayout, viewPager, new TabsCallback(tabsLayout2, 2));
        this.slidingLayout.setTabsView(this.tabsLayout.getTabsContainer());
        this.tabsLayout.getTabsContainer().setLayoutParams(LayoutUtils.newFrameParamsSizedWithMargins(-1, -2.0f, 48, -4.0f, 0.0f, -4.0f, 0.0f));
        // Runs after the list is attached, so updateInsets can find its layout params and apply
        // margins.
        updateInsets();
    }

    @Override
    public final int getNavigationBarColor() {
        return Theme.getColor(null, Theme.key_navigationBarBackground, false);
    }

    @Override
    public final AttachDelegate createAdapter() {
        // Stored in starsList, which onItemClick and every notification-driven rebuild use;
        // animateChanges is turned off on it.
        AttachCallbacks attachCallbacks = new AttachCallbacks(this, this.listView, getParentActivity(), this.currentAccount, this.classGuid, new ReloadCallback(this, 8), getResourceProvider(), 3);
        this.starsList = attachCallbacks;
        attachCallbacks.animateChanges = false;
        return attachCallbacks;
    }

    @Override
    public final boolean isSwipeBackEnabled(MotionEvent event) {
        // Swipe-back is allowed when there is no sliding layout or event, when the touch lands
        // inside the sliding layout, or when the panel is not open; otherwise it is allowed only
        // on the first pager page.
        if (this.slidingLayout == null || event == null || this.slidingLayout.isTouchInside(event.getX(), event.getY()) || !this.slidingLayout.isOpen()) {
            return true;
        }
        return this.tabsLayout.getViewPager().currentPage == 0;
    }

    @Override
    public final SlidingCallbacks createLayoutManager(Context context) {
        return new SlidingHelper((Object) this.slidingLayout, 4);
    }

    @Override
    public final MenuHolder createMenuHolder() {
        return new StarsMenuHolder(getParentActivity(), 75, 1, 1);
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final float getListTop() {
        // Returns 0 before the list exists instead of failing.
        if (this.listView == null) {
            return 0.0f;
        }
        return this.listView.getY();
    }

    @Override
    public final boolean onFragmentCreate() {
        // The five observers added here must match the five removed in onFragmentDestroy. Balance,
        // options and subscriptions loads start here, and their results come back through
        // didReceivedNotification.
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.starOptionsLoaded);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.starBalanceUpdated);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.starTransactionsLoaded);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.starSubscriptionsLoaded);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.starsRevenueStatsUpdated);
        StarsController.getInstance(this.currentAccount, true).loadBalance(true);
        StarsController.getInstance(this.currentAccount, true).loadOptions();
        StarsController.getInstance(this.currentAccount, true).loadSubscriptions();
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (this.listView != null) {
            // Drops any queued refreshTask so it cannot run against a destroyed fragment.
            this.listView.removeCallbacks(this.refreshTask);
        }
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.starOptionsLoaded);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.starBalanceUpdated);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.starTransactionsLoaded);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.starSubscriptionsLoaded);
        org.telegram.messenger.NotificationCenter.getInstance(this.currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.starsRevenueStatsUpdated);
    }

    @Override
    public final void onInsets(int left, int top, int right, int bottom) {
        // Left and right insets are ignored; only the top and bottom values feed updateInsets and
        // updateHeaderHeight.
        this.insetsReceived = true;
        this.insetTop = top;
        this.insetBottom = bottom;
        updateInsets();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.headerView != null) {
            // The header's animation is paused while the fragment is not resumed and restarted in
            // onResume.
            this.headerView.setPaused(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.headerView != null) {
            this.headerView.setPaused(false);
        }
    }

    @Override
    public final View getScrollContainer() {
        // The sliding layout, not the list, is reported as the scrolling view, since it holds both
        // the list and the tabs.
        return this.slidingLayout;
    }

    @Override
    public final void saveScrollState() {
        super.saveScrollState();
        // Records the expanded state before the list changes, so restoreScrollState can expand the
        // panel again.
        this.pendingRefresh = this.slidingLayout != null && this.slidingLayout.expanded;
        if (this.listView != null && this.savedScrollPosition >= 0) {
            // The list's top padding is negative, set to -iC by updateInsets, so subtracting it
            // adds iC back; for example a padding of -120 turns an offset of 30 into 150.
            this.savedScrollOffset -= this.listView.getPaddingTop();
        }
    }

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public final boolean useGlassList() {
        return true;
    }
}
