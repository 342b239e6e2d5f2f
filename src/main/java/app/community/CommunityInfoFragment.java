/*
 * Runs a screen for editing a community: its name, its photo and the linked-peers permission, plus
 * a list whose rows open sub-screens or member chats. onFragmentCreate loads the chat and any
 * cached full info, seeds both linked-peers flags, sets up the photo picker and subscribes to
 * chatInfoDidLoad. createView must run after that because it reads chat to build the header, name
 * field, action button and list. Row clicks go through the static handleMemberAction, and
 * showMemberMenu builds a popup for member rows. Name or toggle edits reach updateDoneButton,
 * which compares them with the initial values and drives toggleAnimator; that animator is built
 * with this fragment as its PageCallback, and onPageTransition turns its progress into the
 * button's look.
 */
package app.community;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.slide.PageState;
import app.slide.SlideAnimator;
import app.slide.PageCallback;

import app.ui.helpers.LayoutUtils;
import app.ui.helpers.StyleFactory;
import app.ui.helpers.ViewUtils;

import org.telegram.ui.Components.DialogDismissListener;
import app.clicks.ContentLayout;

import app.search.CommunityAvatarView;
import app.search.HeaderActionButton;

import app.graphics.ThemedColorDrawable;
import app.drawables.ActionBarBackgroundDrawable;
import app.widgets.NameEditText;

import com.rovegram.messenger.R;

import java.util.WeakHashMap;

import app.adapter.ModeClickListener;

import org.telegram.messenger.UserObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.cu;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.n5_2;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.pc_2;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.Cells.k6_2;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.c9_2;
import org.telegram.ui.Components.lq;
import org.telegram.ui.Components.n4;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ChatPhotoPickerDelegate;
import org.telegram.ui.Components.ChatPhotoPicker;
import org.telegram.ui.Components.w50;
import org.telegram.ui.Components.xt0;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.PhotoCloseTarget;
import org.telegram.ui.ActionBarMenuListener;
import org.telegram.ui.ui0;
import org.telegram.ui.web.h1_2;
import org.telegram.ui.wq;

public final class CommunityInfoFragment extends BaseFragment
	implements ChatPhotoPickerDelegate, NotificationCenter.NotificationCenterDelegate, PageCallback {

	/**
	 * One-slot holder passed to CommunityUtils.loadAdminedPublicChannels for row 146; the field
	 * stays final while code that receives the array can still replace its slot.
	 */
	public final AlertDialog[] menuItems = new AlertDialog[1];

	/**
	 * Passed to PhotoViewer.openPhoto when the avatar row (140) is tapped.
	 */
	public final CommunityPhotoProvider photoProvider =
		new CommunityPhotoProvider(this);

	public CommunityAvatarView avatarView;

	public RadialProgressView progressView;

	/**
	 * Read from the "community_id" argument, defaulting to 0; it keys every chat lookup, the
	 * chatInfoDidLoad filter and the bundles given to sub-screens.
	 */
	public long communityId;

	/**
	 * Its b field holds the NameEditText created in createView, so every read of the name casts b
	 * back.
	 */
	public xt0 nameField;

	public ListDialogBase listView;

	public CommunityHeaderView headerView;

	/**
	 * Built from chat in createView and passed with chat to membersAdapter.setForObject to redraw
	 * the header avatar.
	 */
	public AvatarDrawable participants;

	public ChatPhotoPicker imagePicker;

	public HeaderActionButton actionButton;

	/**
	 * Whether it is non-null tells the picker menu for row 141 if a photo exists; removeChatPhoto
	 * clears it.
	 */
	public TLRPC.FileLocation avatarLocation;

	public ContentLayout contentView;

	/**
	 * Null when MessagesController had no cached chat for communityId at creation.
	 */
	public TLRPC.Chat chat;

	/**
	 * Starts as the cached value, possibly null, and is replaced when chatInfoDidLoad delivers
	 * this community's ChatFull.
	 */
	public TLRPC.ChatFull chatFull;

	/**
	 * Set in createView to the same object as headerView.avatar.
	 */
	public c9_2 membersAdapter;

	/**
	 * The running fade, if any; setLoadingVisible cancels it before starting another so two fades
	 * never run at once.
	 */
	public AnimatorSet visibilityAnimator;

	public ThemedColorDrawable headerBackground;

	/**
	 * Shows or hides the action button; updateDoneButton sets its state.
	 */
	public final SlideAnimator toggleAnimator =
		new SlideAnimator(0, this, lq.h, 320L, false);

	/**
	 * Set in createView to the chat title and compared with the field text to detect a rename.
	 */
	public String initialName;
	/**
	 * Both flags get the same value in onFragmentCreate; the done button shows while they differ.
	 */
	public boolean initialLinkedPeersEnabled;
	public boolean linkedPeersEnabled;

	public CommunityInfoFragment(Bundle args) {
		super(args);
	}

	/**
	 * Returns false, showing nothing, when the row holds neither a Chat nor a User, or when the
	 * peer is neither removable nor in role 1 or 2; otherwise it shows a two-entry popup anchored
	 * at button and returns true.
	 */
	public static boolean showMemberMenu(final CommunityInfoFragment fragment, ItemHolder holder, View button) {
		final boolean isUser;
		final boolean isChannel;
		final boolean isRemovable;
		final long peerId;
		if (holder.object instanceof TLRPC.Chat) {
			TLRPC.Chat peerChat = (TLRPC.Chat) holder.object;
			// Chats get negative ids so chats and users share one signed id space: chat 500
			// becomes -500, while user 500 stays 500.
			peerId = -peerChat.id;
			isUser = false;
			isChannel = ChatRights.isBroadcast(peerChat);
			// Removal needs this community's chat to be loaded plus either the peer chat's creator
			// flag or admin action 27 on this community.
			isRemovable = fragment.chat != null &&
				(
					peerChat.creator || ChatRights.canDoAdminAction(
						27, fragment.chat
					)
				);
		} else if (holder.object instanceof TLRPC.User) {
			TLRPC.User peerUser = (TLRPC.User) holder.object;
			peerId = peerUser.id;
			// isUser is true only for bots, so a plain user gets the same first-entry title as a
			// non-broadcast chat: the ternary falls through to its last string.
			isUser = UserObject.isBot(peerUser);
			isChannel = false;
			// A user is removable when it is a bot that allows editing, or when the admin check
			// passes.
			isRemovable = fragment.chat != null &&
				(
					(peerUser.bot && peerUser.bot_can_edit) ||
						ChatRights.canDoAdminAction(27, fragment.chat)
				);
		} else {
			return false;
		}
		// Looked up with the signed peerId, so chat and user rows with the same raw id are told
		// apart.
		final int role = CommunityUtils.getCommunityStatus(
			fragment.currentAccount, peerId
		);
		// the first menu entry is only enabled for roles 1 and 2
		final boolean hasRole = role == 1 || role == 2;
		// With both flags false every entry would be disabled, so no popup is built.
		if (!isRemovable && !hasRole) {
			return false;
		}
		// The popup is anchored to the pressed view inside contentView.
		w50 menu = w50.F(fragment.contentView, null, button);
		// First entry: enabled only when hasRole; it runs PeerAction in mode 1 for this peer.
		menu.l(
			R.drawable.msg_viewintopic,
			LocaleController.getString(
				isUser ? 2131751910 : isChannel ? 2131751909 :2131751908,
				null
			),
			new PeerAction(fragment, peerId, 1),
			hasRole
		);
		// Second entry: enabled only when isRemovable.
		menu.m(
			R.drawable.msg_cancel,
			new cu(fragment, isUser, isChannel, peerId, 2),
			LocaleController.getString(2131751915, null),
			isRemovable,
			true
		);
		// Uses the list's background for the pressed row.
		menu.V(
			fragment.listView.getRowBackground(button, true)
		);
		menu.Y();
		return true;
	}
	/**
	 * Fixed row ids (140–146, 150, 151) are checked first; only rows matching none of them fall
	 * through to the Chat or User checks that open a conversation.
	 */
	public static void handleMemberAction(CommunityInfoFragment fragment, ItemHolder holder) {
		if (holder.id == 140) {
			// While a photo upload runs, tapping the avatar does nothing.
			if (fragment.imagePicker.isUploading()) {
				return;
			}
			// Reads the chat again from MessagesController instead of using fragment.chat, and
			// returns early when it has no big photo.
			TLRPC.Chat chat = fragment.getMessagesController().getChat(
				fragment.communityId
			);
			if (
				chat.photo == null ||
					chat.photo.photo_big == null
			) {
				return;
			}
			PhotoViewer viewer = PhotoViewer.getInstance();
			viewer.setParentActivity(null, fragment, null);
			TLRPC.ChatPhoto photo = chat.photo;
			// A non-zero dc_id on the chat photo is copied onto photo_big before it is handed to
			// the viewer.
			if (photo.dc_id != 0) {
				photo.photo_big.dc_id = photo.dc_id;
			}
			pc_2 movie = null;
			// An animated avatar is offered only once full info is loaded, its photo is a TL_photo
			// and it has at least one video size; the first size is used, otherwise movie stays
			// null and a still photo opens.
			if (
				fragment.chatFull != null && fragment.chatFull.chat_photo instanceof TLRPC.TL_photo &&
					!fragment.chatFull.chat_photo.video_sizes.isEmpty()
			) {
				movie = pc_2.j(
					fragment.chatFull.chat_photo.video_sizes.get(0),
					fragment.chatFull.chat_photo
				);
			}
			PhotoViewer.getInstance().openPhoto(
				null, chat.photo.photo_big, null, movie, null, null,
				null, 0, fragment.photoProvider,
				null, 0L, 0L, 0L, true, null, null
			);
		} else if (holder.id == 141) {
			// The first argument tells the picker menu whether a current photo exists.
			fragment.imagePicker.openMenu(
				fragment.avatarLocation != null,
				new CommunityInfoAction(fragment, 0),
				new DialogDismissListener(fragment, 7),
				0
			);
		} else if (holder.id == 142) {
			// Rows 142 and 144 open the same screen for this community, with type 1 and type 0;
			// chatFull is passed as is and may be null.
			Bundle args = new Bundle();
			args.putLong("chat_id", fragment.communityId);
			args.putInt("type", 1);
			wq activity = new wq(args);
			activity.A0(fragment.chatFull);
			fragment.presentFragment(activity);
		} else if (holder.id == 144) {
			Bundle args = new Bundle();
			args.putLong("chat_id", fragment.communityId);
			args.putInt("type", 0);
			wq activity = new wq(args);
			activity.A0(fragment.chatFull);
			fragment.presentFragment(activity);
		} else if (holder.id == 143) {
			// Opens CommunityActivity for the same community id.
			Bundle args = new Bundle();
			args.putLong("community_id", fragment.communityId);
			CommunityActivity activity = new CommunityActivity(args);
			fragment.presentFragment(activity);
		} else if (holder.id == 150) {
			// Rows 150 and 151 form a pair: 150 enables linked peers and 151 disables them.
			fragment.setLinkedPeersEnabled(true);
		} else if (holder.id == 151) {
			fragment.setLinkedPeersEnabled(false);
		} else if (holder.id == 145) {
			n4.q(
				fragment, false, fragment.chat, null, false, true,
				true, false, new CommunityInfoListener(fragment)
			);
		} else if (holder.id == 146) {
			CommunityUtils.loadAdminedPublicChannels(
				fragment.menuItems, fragment, fragment.currentAccount, fragment.chat
			);
		} else if (holder.object instanceof TLRPC.Chat) {
			TLRPC.Chat peerChat = (TLRPC.Chat) holder.object;
			// Chat rows open by their negated id, the same scheme showMemberMenu uses.
			fragment.presentFragment(
				ChatActivityView.forUser(-peerChat.id)
			);
		} else if (holder.object instanceof TLRPC.User) {
			TLRPC.User peerUser = (TLRPC.User) holder.object;
			fragment.presentFragment(
				ChatActivityView.forUser(peerUser.id)
			);
		}
	}

	/**
	 * Clears the local photo location, asks MessagesController to change the avatar with every
	 * photo argument null, hides the loading ring with a fade and redraws the header avatar from
	 * chat.
	 */
	public static void removeChatPhoto(CommunityInfoFragment fragment) {
		fragment.avatarLocation = null;
		MessagesController.getInstance(fragment.currentAccount).changeChatAvatar(
			fragment.communityId, null, null, null, null, 0.0,
			null, null, null, null
		);
		fragment.setLoadingVisible(false, true);
		fragment.membersAdapter.setForObject(
			fragment.chat, fragment.participants
		);
	}

	/**
	 * Forwards participantId and communityId to MessagesController.unlinkCommunityPeer; the result
	 * goes to CommunityInfoCallback in mode 0.
	 */
	public static void changeMemberRights(
		CommunityInfoFragment fragment,
		long participantId
	) {
		MessagesController.getInstance(fragment.currentAccount).unlinkCommunityPeer(
			participantId,
			fragment.communityId,
			true,
			false,
			new CommunityInfoCallback(fragment, 0)
		);
	}
	@Override
	public void onUploadProgressChanged(float progress) {
		// progressView exists only after createView, so picker callbacks that arrive earlier are
		// dropped.
		if (progressView == null) {
			return;
		}
		progressView.setProgress(progress);
	}
	@Override
	public void G(float offset, int toolbarHeight) {}
	@Override
	public void onUploadStopped(boolean keepProgress, boolean animated) {
		if (progressView == null) {
			return;
		}
		// The ring resets to zero no matter what keepProgress or animated say.
		progressView.setProgress(0.0F);
	}
	@Override
	public void onUploadStarted() {}
	@Override
	public void onPhotoUploaded(
		final TLRPC.InputFile photo,
		final TLRPC.InputFile photoVideo,
		final double videoTime,
		final String videoPath,
		final TLRPC.PhotoSize small,
		final TLRPC.PhotoSize big,
		final boolean uploadProgress,
		final TLRPC.VideoSize strippedSize
	) {
		// Hands the upload result to CommunityPhotoUploaded, run on the UI thread.
		AndroidUtilities.runOnUIThread(
			new org.telegram.ui.CommunityPhotoUploaded(
				this, big, photo, photoVideo,
				strippedSize, videoTime, videoPath, small
			)
		);
	}
	/**
	 * Shows the button when either value differs from its initial one. Example: initial name
	 * "Club", toggle unchanged: typing "Club!" shows it, deleting the "!" hides it again.
	 * TextUtils.equals also copes with a null initialName.
	 */
	public void updateDoneButton() {
		boolean show = initialLinkedPeersEnabled != linkedPeersEnabled ||
			!TextUtils.equals(
				((NameEditText) nameField.b)
					.getText().toString(),
				initialName
			);
		toggleAnimator.setState(show, true);
	}
	/**
	 * Returns early when nothing changes, so an unchanged toggle triggers no redraw or recheck.
	 * Rows that are not on screen return null from findViewByItemId and are skipped. The field is
	 * stored before updateDoneButton because that method reads it.
	 */
	public void setLinkedPeersEnabled(boolean enabled) {
		if (linkedPeersEnabled == enabled) {
			return;
		}
		k6_2 view151 = (k6_2) listView.findViewByItemId(151);
		if (view151 != null) {
			view151.a(!enabled);
		}
		k6_2 view150 = (k6_2) listView.findViewByItemId(150);
		if (view150 != null) {
			view150.a(enabled);
		}
		linkedPeersEnabled = enabled;
		updateDoneButton();
	}
	@Override
	public View createView(Context context) {
		setHasOwnBackground(true);
		actionBar.setBackButtonDrawable(
			new BackDrawable(false)
		);
		actionBar.setAllowOverlayTitle(false);
		actionBar.setAddToContainer(false);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setActionBarMenuOnItemClick(
			new ActionBarMenuListener(this, 11)
		);

		// One drawable fills all three slots, so the single setColor in onThemeColorsChanged
		// recolours the whole bar.
		ThemedColorDrawable headerBackground = new ThemedColorDrawable();
		this.headerBackground = headerBackground;
		headerBackground.setColor(
			getThemedColor(Theme.d6)
		);
		ActionBarBackgroundDrawable actionBarBackground =
			new ActionBarBackgroundDrawable(
				headerBackground, headerBackground,
				headerBackground
			);
		actionBar.setBackgroundStyle(
			actionBarBackground,
			StyleFactory.fromResources(resourceProvider),
			false
		);
		actionBar.R0 = true;

		contentView = new ContentLayout(this, context);
		ThemeUtils.bindBackgroundColor(
			Theme.a7, contentView, null
		);

		// Created before the header so setForObject below has a drawable to use.
		participants = new AvatarDrawable(chat);

		headerView = new CommunityHeaderView(context, resourceProvider);
		headerView.avatar.setForObject(chat, participants);
		membersAdapter = headerView.avatar;

		// The same title fills the field and becomes the rename baseline.
		String title = n5_2.m(chat);
		initialName = title;

		nameField = new xt0(context, 10);
		nameField.b =
			new NameEditText(context, 6);
		ThemeUtils.bindTextColor(
			(NameEditText) nameField.b,
			Theme.G6,
			resourceProvider
		);
		ThemeUtils.bindLinkColor(
			(NameEditText) nameField.b,
			Theme.Uc,
			resourceProvider
		);
		ThemeUtils.bindHintColor(
			(NameEditText) nameField.b,
			Theme.H6,
			resourceProvider
		);
		((NameEditText) nameField.b).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		((NameEditText) nameField.b).setMaxLines(Integer.MAX_VALUE);
		((NameEditText) nameField.b).setBackground(null);
		((NameEditText) nameField.b).setImeOptions(
			((NameEditText) nameField.b).getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI
		);
		((NameEditText) nameField.b).setInputType(
			((NameEditText) nameField.b).getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
		);
		((NameEditText) nameField.b).setPadding(
			AndroidUtilities.dp(4.0F), AndroidUtilities.dp(10.0F),
			AndroidUtilities.dp(4.0F), AndroidUtilities.dp(11.0F)
		);
		((NameEditText) nameField.b).setMinHeight(AndroidUtilities.dp(50.0F));
		nameField.addView(
			(NameEditText) nameField.b,
			LayoutUtils.newFrameParamsSizedWithMargins(
				-1,
				-2.0F,
				(LocaleController.isRTL ?
					Gravity.RIGHT :
					Gravity.LEFT) | Gravity.CENTER_VERTICAL,
				13.0F,
				0.0F,
				13.0F,
				0.0F
			)
		);
		((NameEditText) nameField.b).setText(title);
		// Puts the cursor at the end: for "Club" the selection is 4.
		int position = title.length();
		((NameEditText) nameField.b).setSelection(position);
		((NameEditText) nameField.b).addTextChangedListener(
			new h1_2(this, 1)
		);

		// Starts GONE; onPageTransition makes it visible once toggleAnimator's progress is above
		// zero.
		actionButton = new HeaderActionButton(this, context);
		ThemeUtils.bindTextColor(
			actionButton,
			Theme.Gi,
			getResourceProvider()
		);
		actionButton.setText(
			LocaleController.getString(2131745761, null)
		);
		actionButton.setTypeface(AndroidUtilities.bold());
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
		actionButton.setGravity(Gravity.CENTER);
		actionButton.setVisibility(View.GONE);
		actionButton.setPadding(
			AndroidUtilities.dp(12.0F), 0,
			AndroidUtilities.dp(12.0F), 0
		);
		actionButton.setOnClickListener(
			new ModeClickListener(this, 20)
		);
		ViewUtils.applyPressEffect(actionButton);
		// Anchors the button to the bottom-right of the action bar, 12 from the right edge.
		int flags = Gravity.BOTTOM;
		flags |= Gravity.RIGHT;
		actionButton.setLayoutParams(
			LayoutUtils.newFrameParamsSizedWithMargins(
				-2, 56.0F, flags,
				0.0F, 0.0F, 12.0F, 0.0F
			)
		);
		// Lives inside the action bar, not the content layout.
		actionBar.addView(actionButton);
		// Both avatar and ring are centred horizontally: the 72-unit avatar sits 28 above the
		// bottom and the 64-unit ring 32 above it, so the ring is inset 4 on every side and stays
		// concentric.
		avatarView = new CommunityAvatarView(this, context);
		avatarView.setLayoutParams(
			LayoutUtils.newFrameParamsSizedWithMargins(
				72,
				72.0F,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
				0.0F,
				0.0F,
				0.0F,
				28.0F
			)
		);
		headerView.addView(avatarView);

		progressView = new RadialProgressView(
			context, null
		);
		progressView.setSize(AndroidUtilities.dp(30.0F));
		progressView.setProgressColor(0xFFFFFFFF);
		progressView.setNoProgress(false);
		progressView.setLayoutParams(
			LayoutUtils.newFrameParamsSizedWithMargins(
				64,
				64.0F,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
				0.0F,
				0.0F,
				0.0F,
				32.0F
			)
		);
		headerView.addView(progressView);
		// Starts with both the ring and the avatar view hidden, with no animation.
		setLoadingVisible(false, false);

		this.listView = new ListDialogBase(
				this,
				new CommunityInfoCallback(this, 1),
				new CommunityInfoListener(this),
				new CommunityInfoListener(this)
			);
		listView.setClipToPadding(false);
		// The adapter is set up before the first update so that update uses these settings.
		this.listView.listAdapter.drawBackground = false;
		this.listView.listAdapter.canScroll = true;
		this.listView.listAdapter.update(false);
		actionBar.setBackground(null);

		contentView.addView(
			listView,
			LayoutUtils.newFrameParamsByWidth(-1.0F, -1)
		);
		// setAddToContainer(false) earlier leaves placing the bar to this call, after the list has
		// been added.
		contentView.addView(
			actionBar,
			LayoutUtils.newFrameParamsSized(-1, -2, Gravity.TOP)
		);
		// Window insets for contentView are routed to a CommunityInfoListener.
		CommunityInfoListener insetsListener = new CommunityInfoListener(this);
		// reading the static map makes sure its owner class is initialized first
		WeakHashMap viewMap = r0.i0_2.a;
		r0.a0_2.i(contentView, insetsListener);

		fragmentView = contentView;
		return fragmentView;
	}
	/**
	 * Shows or hides the ring and the avatar view together. Animated changes fade alpha over 180
	 * ms: on show, both views become VISIBLE first so the fade can be seen; on hide, the views
	 * stay visible during the fade and the end listener gets the outcome. Instant changes use
	 * INVISIBLE, so both views keep their layout space.
	 */
	public void setLoadingVisible(boolean visible, boolean animated) {
		if (progressView == null) {
			return;
		}
		if (visibilityAnimator != null) {
			visibilityAnimator.cancel();
			visibilityAnimator = null;
		}
		if (animated) {
			visibilityAnimator = new AnimatorSet();
			if (visible) {
				progressView.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.VISIBLE);
				visibilityAnimator.playTogether(
					ObjectAnimator.ofFloat(
						progressView,
						View.ALPHA,
						1.0F
					),
					ObjectAnimator.ofFloat(
						avatarView,
						View.ALPHA,
						1.0F
					)
				);
			} else {
				visibilityAnimator.playTogether(
					ObjectAnimator.ofFloat(
						progressView,
						View.ALPHA,
						0.0F
					),
					ObjectAnimator.ofFloat(
						avatarView,
						View.ALPHA,
						0.0F
					)
				);
			}
			visibilityAnimator.setDuration(180L);
			visibilityAnimator.addListener(
				new ui0(13, this, visible)
			);
			visibilityAnimator.start();
		} else if (visible) {
			progressView.setAlpha(1.0F);
			progressView.setVisibility(View.VISIBLE);
			avatarView.setAlpha(1.0F);
			avatarView.setVisibility(View.VISIBLE);
		} else {
			progressView.setAlpha(0.0F);
			progressView.setVisibility(View.INVISIBLE);
			avatarView.setAlpha(0.0F);
			avatarView.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		// Only a ChatFull for this community is taken; notifications for other chats are ignored.
		if (
			id == NotificationCenter.chatInfoDidLoad &&
				((TLRPC.ChatFull) args[0]).id == communityId
		) {
			chatFull = (TLRPC.ChatFull) args[0];
			listView.listAdapter.update(true);
		}
	}
	@Override
	public void dismissCurrentDialog() {
		// The photo picker gets the first chance to close the visible dialog.
		if (imagePicker.dismissDialog(visibleDialog)) {
			return;
		}
		super.dismissCurrentDialog();
	}
	@Override
	public boolean dismissDialogOnPause(Dialog dialog) {
		// The picker's own dialog stays open across a pause; other dialogs follow the base rule.
		return dialog != imagePicker.dialog &&
			super.dismissDialogOnPause(dialog);
	}
	@Override
	public boolean drawEdgeNavigationBar() {
		return false;
	}
	@Override
	public boolean canFinishFragment() {
		return true;
	}
	@Override
	public PhotoCloseTarget getCloseIntoObject() {
		return null;
	}
	@Override
	public String getInitialSearchString() {
		// Returns the current text of the name field.
		return ((NameEditText) nameField.b)
			.getText().toString();
	}
	@Override
	public boolean isSupportEdgeToEdge() {
		return true;
	}
	@Override
	public void onActivityResultFragment(
		int requestCode,
		int resultCode,
		Intent data
	) {
		// Activity results go to the picker, which started the camera or gallery request.
		imagePicker.onActivityResult(
			requestCode, resultCode, data
		);
	}
	@Override
	public boolean onFragmentCreate() {
		communityId = arguments.getLong("community_id", 0L);
		chat = getMessagesController().getChat(communityId);
		// false when the chat is missing; true when it exists without default banned rights;
		// otherwise the opposite of manage_linked_peers, so a chat banning that right starts with
		// linked peers off.
		boolean basePerms = chat != null;
		if (chat != null && chat.default_banned_rights != null) {
			basePerms = !chat.default_banned_rights.manage_linked_peers;
		}
		linkedPeersEnabled = initialLinkedPeersEnabled = basePerms;
		chatFull = getMessagesController().getChatFull(communityId);
		imagePicker = new ChatPhotoPicker(3, true, true);
		imagePicker.parentFragment = this;
		imagePicker.delegate = this;
		// Registered before loadFullChat is called, so the chatInfoDidLoad answer reaches
		// didReceivedNotification.
		getNotificationCenter().addObserver(
			this, NotificationCenter.chatInfoDidLoad
		);
		// Full info is requested only when none is cached.
		if (chatFull == null) getMessagesController().loadFullChat(communityId, null, getClassGuid());
		return super.onFragmentCreate();
	}
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
		// imagePicker is checked for null here, unlike in onPause and onResume.
		if (imagePicker != null) {
			imagePicker.clear();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		imagePicker.onPause();
	}
	@Override
	public void onRequestPermissionsResultFragment(
		int requestCode,
		String[] permissions,
		int[] grantResults
	) {
		imagePicker.onRequestPermissionsResult(
			requestCode, permissions, grantResults
		);
	}
	@Override
	public void onResume() {
		super.onResume();
		imagePicker.onResume();
	}
	@Override
	public void onThemeColorsChanged() {
		super.onThemeColorsChanged();
		// Exceptions from recolouring are logged, not thrown.
		try {
			if (headerBackground != null) {
				headerBackground.setColor(
					getThemedColor(Theme.d6)
				);
			}
			if (actionBar != null) {
				actionBar.invalidate();
			}
		} catch (Exception e) {
			FileLog.e(e);
		}
	}
	@Override
	public void restoreSelfArgs(Bundle args) {
		if (imagePicker != null) {
			// Restores the picker's pending picture path saved under "path".
			imagePicker.currentPicturePath = args.getString("path");
		}
	}
	@Override
	public void saveSelfArgs(Bundle args) {
		if (
			imagePicker != null &&
				imagePicker.currentPicturePath != null
		) {
			args.putString(
				"path",
				imagePicker.currentPicturePath
			);
		}
		if (nameField != null) {
			String text = ((NameEditText) nameField.b)
				.getText().toString();
			// An empty name is not saved under "nameTextView".
			if (!text.isEmpty()) {
				args.putString("nameTextView", text);
			}
		}
	}
	@Override
	public void onPageTransition(int i, float progress, float dy, PageState direction) {
		// Progress 0.5 gives alpha 0.5 and scale 0.875 (lerp from 0.75 to 1); at exactly 0 the
		// button becomes GONE.
		actionButton.setAlpha(progress);
		actionButton.setScaleX(AndroidUtilities.lerp(0.75F, 1.0F, progress));
		actionButton.setScaleY(AndroidUtilities.lerp(0.75F, 1.0F, progress));
		actionButton.setVisibility(progress > 0.0F ? View.VISIBLE : View.GONE);
	}
	@Override
	public boolean supportsBulletin() {
		return false;
	}
}
