/*
 * Builds a bottom sheet whose list comes from an ItemListAdapter, plus a padded frame with a small
 * centered linked text and a FireworksOverlay spread over the sheet's content view. The adapter is
 * created in createAdapter() and kept in dialogView, which later notifications refresh with
 * animation. Before the sheet appears, show() closes the keyboard of a chat screen that is on top,
 * then loads star options once the sheet is listening for their arrival.
 */
package app.callbacks2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.bridge2.TextMetrics;
import app.clicks.ClickDispatcher2;
import app.clicks.SizeCallback;
import app.ui.helpers.LayoutUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Components.BaseListAdapter;
import org.telegram.ui.Components.FireworksOverlay;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.LinksTextView;
import org.telegram.ui.Components.ListBottomSheet;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.lq;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ChatActivityView;

import v4.ListItemAnimator;

/**
 * Registers for the NotificationCenter ids starBalanceUpdated and starOptionsLoaded in show(), and dismiss() makes the matching calls
 * with the same two ids. Either id makes didReceivedNotification call dialogView.update(true).
 */
public final class BalanceSheet extends ListBottomSheet implements NotificationCenter.NotificationCenterDelegate {

    public boolean loaded;
    /**
     * Set only by createAdapter(); until then it is null, which is why the constructor and
     * didReceivedNotification both test it before calling update().
     */
    public ItemListAdapter dialogView;
    public boolean expanded;
    /**
     * Frame with 11dp top and bottom padding that holds the linked text; its background follows
     * theme key Theme.h5 through ThemeUtils.
     */
    public final FrameLayout container;

    public BalanceSheet(Context context, ActionBarHost actionBarHost) {
        super(context, actionBarHost, true);

        // Horizontal padding matches the sheet's background padding so list rows line up with the
        // drawn background; vertical padding is zero.
        recyclerListView.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);
        recyclerListView.setOnItemClickListener(new ClickDispatcher2(this, 11));

        // Item moves run for 350 ms with the lq.h interpolator, with delayed animations and change
        // animations both switched off.
        ListItemAnimator animator = new ListItemAnimator();
        animator.delayAnimations = false;
        animator.supportsChangeAnimations = false;
        animator.setInterpolator(lq.h);
        animator.setDuration(350L);
        recyclerListView.setItemAnimator(animator);

        // The same theme key drives the sheet and the navigation bar, so both show one color.
        setSheetBackgroundColor(Theme.getColor(Theme.d6, resourcesProvider));
        setNavBarColor(Theme.getColor(Theme.d6, resourcesProvider));

        // Uses the same string resource that getTitle() returns, so the action bar and the title
        // stay the same.
        header.getSheetActionBar().setTitle(LocaleController.getString(2131744966, null));

        container = new FrameLayout(context);
        LinksTextView text = new LinksTextView(context, actionBarHost);
        container.setPadding(0, AndroidUtilities.dp(11.0F), 0, AndroidUtilities.dp(11.0F));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        ThemeUtils.bindTextColor(text, Theme.B6, actionBarHost);
        ThemeUtils.bindLinkColor(text, Theme.Uc, actionBarHost);

        // The tagged part of the localized string becomes a clickable span whose click runs
        // TaskRunnable(this, 16).
        CharSequence spannable = AndroidUtilities.replaceSingleTag(LocaleController.getString(2131744782, null), new TaskRunnable(this, 16));
        text.setText(spannable);
        text.setGravity(Gravity.CENTER);
        // Caps the view at the width TextMetrics reports for the whole text with this paint, so
        // centered text does not stretch to the full frame.
        text.setMaxWidth(TextMetrics.measureWidth(text.getText(), text.getPaint()));
        container.addView(text, LayoutUtils.newFrameParamsSized(-2, -1, Gravity.CENTER));
        ThemeUtils.bindBackgroundColor(Theme.h5, container, actionBarHost);

        FireworksOverlay contentView2 = new FireworksOverlay(getContext());
        containerView.addView(contentView2, LayoutUtils.newFrameParamsByWidth(-1.0F, -1));

        // dialogView is assigned only in createAdapter(). The check covers the case where the constructor
        // runs before createAdapter() has created it.
        if (dialogView != null)
            dialogView.update(false);

    }

    @Override
    public final void dismiss() {
        super.dismiss();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.starBalanceUpdated);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.starOptionsLoaded);
    }

    @Override
    public final BaseListAdapter createAdapter(RecyclerListView items) {
        // Built here, not in the constructor, because the base class asks for it; drawBackground
        // is cleared because the sheet sets its own background color.
        dialogView = new ItemListAdapter(recyclerListView, getContext(), currentAccount, 0, true, new SizeCallback(this, 25), resourcesProvider);
        dialogView.drawBackground = false;
        return dialogView;
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131744966, null);
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Both ids trigger the same call. The null check is needed because createAdapter() may not have
        // created dialogView yet.
        if (id == NotificationCenter.starBalanceUpdated || id == NotificationCenter.starOptionsLoaded) {
            if (dialogView != null)
                dialogView.update(true);
        }
    }

    @Override
    public final void show() {
        StarsController messages = StarsController.getInstance(currentAccount, false);
        long at = messages.getBalance().amount;

        // The chat keyboard is closed before super.show(), so the sheet does not open over an
        // input that is still focused.
        BaseFragment fragment = LaunchActivity.getLastFragment();
        if (fragment instanceof ChatActivityView) {
            ChatActivityView chat = (ChatActivityView) fragment;
            if (chat.isKeyboardVisible() && chat.chatActivityEnterView != null)
                chat.chatActivityEnterView.closeKeyboard();
        }

        // Order matters: the sheet is shown, then both observers are added, and only then is
        // loadOptions() called, so a starOptionsLoaded it posts finds this sheet registered.
        super.show();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.starBalanceUpdated);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.starOptionsLoaded);
        messages.loadOptions();
    }

}
