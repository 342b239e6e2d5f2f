/*
 * Fragment for one community's members. It shows a list with a bottom row of two buttons, or an
 * empty-state view, and slideAnimator cross-fades between the two. onFragmentCreate reads the
 * community id and caches the full chat info. createView builds the presenter and starts it
 * loading, then stacks the list, fade view, action bar, button row and empty view in one
 * FrameLayout, in that z-order. The first page depends on whether the cached info reports pending
 * requests. onFragmentDestroy cancels the presenter's outstanding request.
 */
package app.community;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import app.bridge2.ConnectButton;
import app.bridge2.SelectionHandler;
import app.callbacks2.Cancelable;
import app.attach.FadeView;
import app.chat.ui.ChatBulletinDelegate;
import app.communityrows.CommunityPeer;
import app.delegate2.DelegatingAdapter;
import app.sheets.CommunityJoinDialog;
import app.slide.PageCallback;
import app.slide.PageState;
import app.slide.SlideAnimator;
import app.theme.ThemeMultiAdapter;
import app.ui.helpers.LayoutUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.ActionBarMenuListener;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.FragmentAction;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EmptyStateView;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.MembersScrollListener;

public final class CommunityActivity extends BaseFragment implements PageCallback {

    /*
     * member vars
     */
    public final SlideAnimator slideAnimator = new SlideAnimator(0, this, AnimationConstants.STANDARD_INTERPOLATOR, 320L, false);
    public CommunityPresenter presenter;
    public long communityId;
    public TLRPC.ChatFull chatFull;

    public FrameLayout container;
    public ListDialogBase membersList;
    public LinearLayout buttonRow;
    public ConnectButton primaryButton, secondaryButton;
    public EmptyStateView emptyView;
    public FadeView fadeView;
    public int buttonColor;



    public CommunityActivity(Bundle args) {
        super(args);
    }



    /*
     * base fragment overrides
     */
    @Override
    public boolean onFragmentCreate() {
        // When the argument is absent the id is 0, and every later lookup and the presenter
        // receive 0.
        communityId = arguments.getLong("community_id", 0L);
        getMessagesController().getChat(communityId);
        // May be null if nothing is cached yet. createView treats null as no pending requests.
        chatFull = getMessagesController().getChatFull(communityId);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Dereferences presenter without a check, so it relies on createView having run.
        final CommunityPresenter presenter = this.presenter;
        final Cancelable cancelRequest = presenter.cancelRequest;
        if (null != cancelRequest) {
            cancelRequest.run();
        }
        // Cleared after running, so a later destroy or cancel cannot run the same request twice.
        presenter.cancelRequest = null;
    }

    @Override
    public void onThemeColorsChanged() {
        // Any exception from recoloring is logged and swallowed, so a theme change cannot crash
        // the fragment.
        try {
            super.onThemeColorsChanged();
            // Same derivation as in createView: a blend of the primary text and accent colors with
            // a 0.125 factor.
            final int color = i0.b_2.f(0.125f, getThemedColor(Theme.keyTextPrimary), getThemedColor(Theme.keyAccent));
            // A theme change can arrive before createView, while primaryButton is still null. The
            // cached buttonColor skips setColor when the blend has not changed.
            if (null != primaryButton && color != buttonColor) {
                primaryButton.setColor(buttonColor = color);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public View createView(Context context) {
        setHasOwnBackground(true);
        // Needs communityId from onFragmentCreate, so this must come after it.
        presenter = new CommunityPresenter(getParentActivity(), resourceProvider, BulletinFactory.of(this), currentAccount, communityId);
        // The listener is attached before load and refresh, so results from those calls have a
        // receiver.
        presenter.listener = new DelegatingAdapter(this, 7);
        presenter.load();
        presenter.refresh();

        // configure action bar
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, 12));
        actionBar.setTitle(LocaleController.getString(2131751895, null));

        // build container view
        container = new FrameLayout(context);
        ThemeUtils.bindBackgroundColor(Theme.keyHeader, container, null);

        // build members list view
        membersList = new ListDialogBase(
            this, new SelectionHandler(this, 18),
            new InsetsListener(this),
            new ThemeMultiAdapter(18, this)
        );
        membersList.setClipToPadding(false);
        // Scrolling is disabled on the adapter before the first update.
        membersList.listAdapter.canScroll = false;
        membersList.listAdapter.update(false);
        membersList.setOnScrollListener(new MembersScrollListener(this, 26));
        actionBar.setAdaptiveBackground(membersList);
        // Added first, so the list is the bottom layer and everything after it draws above it.
        container.addView(membersList, LayoutUtils.newFrameParamsByWidth(-1f, ViewGroup.LayoutParams.MATCH_PARENT));

        // build fade view
        fadeView = new FadeView(context);
        fadeView.setupColorKey(Theme.keyHeader);
        // The base fade zone of 72dp matches the base in updateInsets, which adds the inset to it
        // later.
        fadeView.setFadeZoneBottom(AndroidUtilities.dp(72));
        fadeView.setFadeHeightBottom(AndroidUtilities.dp(24));
        container.addView(fadeView, LayoutUtils.newMatchParentParams());

        // layer action bar above fade
        container.addView(actionBar, LayoutUtils.newFrameParamsSized(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // build button row
        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setPadding(AndroidUtilities.dp(7), 0, AndroidUtilities.dp(7), AndroidUtilities.dp(12));
        primaryButton = new ConnectButton(context, resourceProvider, true);
        primaryButton.setFilled();
        // The initial color is cached in buttonColor, so onThemeColorsChanged can tell whether it
        // changed.
        buttonColor = i0.b_2.f(0.125f, getThemedColor(Theme.keyTextPrimary), getThemedColor(Theme.keyAccent));
        primaryButton.setColor(buttonColor);
        primaryButton.setText(LocaleController.getString(2131751900, null));
        primaryButton.update();
        primaryButton.setOnClickListener(new ToggleClickListener(this, 0));
        // Width 0 with weight 1 on both buttons splits the row equally between them.
        buttonRow.addView(primaryButton, LayoutUtils.newLinearParamsFull(0, 48, 1f, 0, 4, 0, 4, 0));
        secondaryButton = new ConnectButton(context, resourceProvider, true);
        secondaryButton.setText(LocaleController.getString(2131751902, null));
        secondaryButton.update();
        secondaryButton.setOnClickListener(new ToggleClickListener(this, 1));
        buttonRow.addView(secondaryButton, LayoutUtils.newLinearParamsFull(0, 48, 1f, 0, 4, 0, 4, 0));
        container.addView(buttonRow, LayoutUtils.newFrameParamsSized(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // build empty state view
        emptyView = new EmptyStateView(getParentActivity(), null, 16, resourceProvider);
        emptyView.title.setText(LocaleController.getString(2131748043, null));
        emptyView.subtitle.setText(LocaleController.getString(2131748042, null));
        emptyView.setAnimateLayoutChange(true);
        // Starts hidden. onPageTransition shows it once the slide progress is above 0.
        emptyView.setVisibility(View.GONE);
        container.addView(emptyView, LayoutUtils.newFrameParamsSized(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // set current page
        final boolean noPendingRequests = null == chatFull || chatFull.requests_pending == 0;
        slideAnimator.setState(noPendingRequests, false);
        // Applies base paddings with no inset until the insets listener below reports real values.
        updateInsets(0);

        // adjust content for WindowInsets
        ViewCompat.setOnApplyWindowInsetsListener(container, new InsetsListener(this));

        // set bulletin delegate
        setBulletinDelegate(new ChatBulletinDelegate(15));
        // Stores the container as fragmentView and returns it.
        return fragmentView = container;
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public boolean drawEdgeNavigationBar() {
        return false;
    }

    @Override
    public void onPageTransition(int position, float scroll, float percent, PageState next) {
        // scroll 0 shows only the button row, and 1 shows only the empty view. At 0.3 the buttons
        // are at alpha 0.7, the empty view at 0.3, and both are visible.
        buttonRow.setAlpha(1f - scroll);
        buttonRow.setVisibility(1f - scroll > 0 ? View.VISIBLE : View.GONE);
        emptyView.setAlpha(scroll);
        emptyView.setVisibility(scroll > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(float distance, int state) {
    }

    /*
     * ui helpers
     */
    public void updateInsets(int insetTop) {
        // The argument is added to the list's bottom padding, not the top. For example, 48px gives
        // dp(60)+48. The button row and fade zone get the same addition.
        membersList.setPadding(0, 0, 0, AndroidUtilities.dp(60) + insetTop);
        buttonRow.setPadding(AndroidUtilities.dp(7), 0, AndroidUtilities.dp(7), AndroidUtilities.dp(12) + insetTop);
        // The top padding was just set to 0, so this moves the empty view up by half the bottom
        // padding. A bottom padding of 200px gives -100, which centers it in the unpadded area.
        emptyView.setTranslationY((membersList.getPaddingTop() - membersList.getPaddingBottom()) / 2f);
        fadeView.setFadeZoneBottom(AndroidUtilities.dp(72) + insetTop);
    }

    public static void openParticipant(CommunityActivity self, ItemHolder item) {
        // Only CommunityPeer items act. Any other item object does nothing.
        if (item.object instanceof CommunityPeer peer) {
            final long peerId = peer.id;
            // The chat is looked up by the negated id and the user by the id itself. When a user
            // is found, it takes precedence over the chat.
            final TLRPC.Chat chat = MessagesController.getInstance(self.currentAccount).getChat(-peerId);
            final TLRPC.User user = MessagesController.getInstance(self.currentAccount).getUser(peerId);
            if (null != user) {
                self.presentFragment(ChatActivityView.forUser(user.id));
            } else if (ChatRights.isInChat(chat) || ChatRights.isPublic(chat)) {
                self.presentFragment(ChatActivityView.forUser(-chat.id));
            } else {
                final var dialog = new CommunityJoinDialog(self.getParentActivity(), chat, new FragmentAction(21, self, peer));
                dialog.show();
            }
        }
    }
}
