/*
 * Puts six unrelated completion handlers behind l80's single method a. The constructor stores five
 * context objects plus a kind, and a(result) casts those slots and the result to the types its
 * case expects. Kind 0 opens a GiftListSheet or a rarity hint, 1 posts a UiRunnable, 2 builds the
 * dialog for a tapped phone number, 3 sends or schedules a sticker, 4 merges contact search
 * results, and every other kind finishes a wallet connection request. Callers must fill the slots
 * in the order their case casts them, or the casts fail with ClassCastException.
 */
package app.callbacks2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.rovegram.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.UserObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.ep;
import org.telegram.messenger.MessageSender;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.messenger.TopicKey;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Components.GiftAttributeRow;
import org.telegram.ui.Components.fl0;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.EmptyListView;
import org.telegram.ui.Components.mw;
import org.telegram.ui.Components.n4;
import org.telegram.ui.Components.sw;
import org.telegram.ui.Components.tw;
import org.telegram.ui.Components.tx;
import org.telegram.ui.Components.w50;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.MessageLinkSpan;
import org.telegram.ui.ag_2;
import org.telegram.ui.bg_2;
import org.telegram.ui.ea_2;
import org.telegram.ui.eb_2;
import org.telegram.ui.ex;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.l1_2;
import org.telegram.ui.uq0;
import org.telegram.ui.vc_2;
import org.telegram.ui.x_2;
import org.telegram.ui.xd_2;
import org.telegram.ui.yd_2;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.Wallet.WalletConnection;
import org.telegram.ui.Wallet.WalletPagerSheet;
import app.actions.ScheduledSend;
import app.bridge2.ConnectButton;
import app.callbacks.OpenSubmenuAction;
import app.callbacks.UiRunnable;
import app.fragments.PercentFormatter;

public final class StarGiftCallback
  implements l80
{
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final int kind;
  
  public StarGiftCallback(Object first, Object second, Object third, Object fourth, Object fifth, int kind)
  {
    this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
  }
  
  @Override
  public void a(final Object result)
  {
	  switch (this.kind) {
		  case 0: {
			  ChatPreviewFragment sheet = (ChatPreviewFragment) this.first;
			  TL_stars.StarGift gift = (TL_stars.StarGift) this.second;
			  TL_stars.StarGiftAttribute finalAttribute = (TL_stars.StarGiftAttribute) this.third;
			  GiftAttributeRow[] attributesRows = (GiftAttributeRow[]) this.fourth;
			  boolean[] loadingAttributes = (boolean[]) this.fifth;

			  // A non-null result is cast to a list and shown in a GiftListSheet titled with the
			  // gift's title. A null result instead shows a hint anchored at the first attribute
			  // row, with the attribute's rarity formatted by PercentFormatter.
			  if (result != null) {
				  GiftListSheet dialog = new GiftListSheet(sheet.getContext(), sheet.currentAccount, sheet.resourceProvider, gift.title, (ArrayList) result, false);
				  dialog.show();
			  } else {
				  String primaryText = LocaleController.formatString(null, null, 2131750046, PercentFormatter.format(finalAttribute.rarity));
				  sheet.showHint(attributesRows[0], primaryText, false);
			  }
			  // The shared flag array is cleared after both outcomes, so the caller's loading
			  // guard is released whether or not a list arrived.
			  loadingAttributes[0] = false;
			  break;
		  }
		  case 1:
			  // The result is cast to a ChannelParticipant and passed with the five slots in
			  // order. The work is posted to the UI thread rather than run inside this callback.
			  AndroidUtilities.runOnUIThread(new UiRunnable((eb_2) first, (TLRPC.ChannelParticipant) result, (ArrayList) second, (ArrayList) third, (ArrayList) fourth, (ea_2) fifth, 11));
			  break;
		  case 2: {
			  ChatActivityView chav = (ChatActivityView) this.first;
			  MessageCell cell = (MessageCell) this.second;
			  String phone = (String) this.third;
			  TLRPC.TL_contact contact = (TLRPC.TL_contact) this.fourth;
			  CharacterStyle span = (CharacterStyle) this.fifth;

			  // result is the user found for the phone number, or null; the full profile is looked
			  // up only when a user exists.
			  TLRPC.User user = (TLRPC.User) result;
			  TLRPC.UserFull userFull = user != null ? chav.getMessagesController().getUserFull(user.id) : null;

			  w50 menu = w50.I(chav, cell);
			  final fl0 phoneMenu = new fl0(chav.getParentActivity(), chav.getResourceProvider());

			  menu.p = new xd_2(phoneMenu, 1);

			  x_2 onContactClick = new x_2(chav, user, phone, 3);

			  w50 contactMenu = menu.J();
			  contactMenu.c(R.drawable.ic_ab_back, LocaleController.getString(2131753756, null), new uq0(menu, 27), false);
			  contactMenu.k();

			  contactMenu.c(R.drawable.msg_addbot, LocaleController.getString(2131751717, null), new l1_2(chav, menu, phone), false);

			  contactMenu.c(R.drawable.menu_contact_existing, LocaleController.getString(2131754375, null), new uq0(onContactClick, 28), false);

			  // The add-contact item and its submenu are added only when no contact object was
			  // passed and the user, if there is one, is not already in the contacts dictionary.
			  if (contact == null && (user == null || !chav.getContactsController().contactsDict.containsKey(user.id))) {
				  menu.c(R.drawable.msg_contact_add, LocaleController.getString(2131754377, null), new OpenSubmenuAction(menu, contactMenu, 1), false);
				  menu.k();
			  }
			  // The branch with no user builds only handlers that take the phone string. The
			  // branch with a user also builds handlers that take the user, and skips the call and
			  // video-call handlers when the user is the current account.
			  if (user == null) {
				  menu.c(R.drawable.menu_invit_telegram, LocaleController.getString(2131749107, null), new yd_2(chav, phone, 10), false);
				  menu.c(R.drawable.msg_calls_regular, LocaleController.getString(2131743337, null), new yd_2(chav, phone, 11), false);
				  menu.c(R.drawable.msg_copy, LocaleController.getString(2131751760, null), new yd_2(chav, phone, 12), false);
				  menu.k();
				  menu.p(13, -1, LocaleController.getString(2131747651, null));
			  } else {
				  menu.c(R.drawable.msg_discussion, LocaleController.getString(2131745416, null), new bg_2(chav, user, 0), false);

				  if (!UserObject.isUserSelf(user)) {
					  menu.c(R.drawable.msg_calls, LocaleController.getString(2131743336, null), new ag_2(chav, user, userFull, 0), false);
					  menu.c(R.drawable.msg_videocall, LocaleController.getString(2131743423, null), new ag_2(chav, user, userFull, 1), false);
				  }
				  menu.c(R.drawable.msg_calls_regular, LocaleController.getString(2131743337, null), new yd_2(chav, phone, 8), false);
				  menu.c(R.drawable.msg_copy, LocaleController.getString(2131751760, null), new yd_2(chav, phone, 9), false);

				  menu.k();
				  menu.n(user, LocaleController.getString(2131743361, null), new l1_2(chav, phoneMenu, user, 18));
			  }
			  phoneMenu.e(menu);

			  // For a link span, the preview text is the URL, trimmed and stripped of a leading
			  // "tel:", then capped at 204 characters. A 250-character URL becomes its first 204
			  // characters plus an ellipsis, 205 in all. A null URL gives an empty preview, and
			  // any other span passes no preview text.
			  if (span instanceof MessageLinkSpan) {
				  String url = ((MessageLinkSpan) span).getURL();
				  if (url == null) {
					  url = "";
				  }
				  String s = url.trim();
				  if (s.startsWith("tel:")) {
					  s = s.substring(4);
				  }
				  final String max = s.length() > 204 ? s.substring(0, 204) + "\u2026" : s;
				  SpannableString spannableString = new SpannableString(max);
				  // The span covers the whole text.
				  spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				  phoneMenu.f(cell, span, spannableString, false);
			  } else {
				  phoneMenu.f(cell, span, null, false);
			  }
			  chav.showDialog(phoneMenu);
			  break;
		  }
		  case 3: {
			  final ChatActivityView ch = (ChatActivityView) this.first;
			  final TLRPC.TL_document document = (TLRPC.TL_document)this.second;
			  final String caption = (String)this.third;
			  final ep sendPreviewBuilder = (ep)this.fifth;

			  // result is the grouped id handed to sendSticker; the fourth slot is passed on as-is
			  // without a cast.
			  Long finalGroupedId = (Long) result;
			  Object messageObject = this.fourth;
			  // In chatMode 1 the send is deferred through ScheduledSend. Otherwise the sticker
			  // goes out now with the current reply, thread, quote, quick-reply shortcut and
			  // effect. The cleanup after the branch runs either way: the field panel is hidden,
			  // the sticker is added to recents and the input text is cleared.
			  if (ch.chatMode == 1) {
				  n4.I(ch.getParentActivity(), ch.getDialogId(), new ScheduledSend(ch, document, caption, messageObject, 5), ch.getResourceProvider());
			  } else {
				  MessageSender.getInstance(ch.currentAccount).sendSticker(document, caption, ch.getDialogId(), ch.replyingMessageObject, ch.threadMessageObject, null, ch.replyingQuote, sendPreviewBuilder, true, 0, 0, false, messageObject, ch.getQuickReplyShortcut(), finalGroupedId, ch.getQuickReplyId(), ch.sendEffectId);
			  }
			  ch.hideFieldPanel(false);
			  ch.chatActivityEnterView.addStickerToRecent(document);
			  ch.chatActivityEnterView.setFieldText("");
			  break;
		  }
		  case 4: {
			  final sw searchHelper = (sw) this.first;
			  String query = (String) this.second;
			  ArrayList contacts = (ArrayList) this.third;
			  ArrayList globals = (ArrayList) this.fourth;
			  ArrayList usersToLoad = (ArrayList) this.fifth;
			  Runnable finishRunnable = (Runnable) result;
			  tw adapter = searchHelper.a;
			  String query2 = adapter.w;
			  ArrayList searchResult = adapter.r;
			  ArrayList searchAdapterHelperResult = adapter.h;
			  ArrayList searchResult2 = adapter.s;
			  tx emptyView = adapter.G;
			  // Results are applied only while the query they were made for still equals the
			  // adapter's current query, so a late answer for an older query is dropped.
			  if (query.equals(query2)) {
				  EmptyListView emptyViewView = emptyView.W;
				  RecyclerListView recyclerListView = emptyView.Q;
				  emptyViewView.showProgress(false);
				  adapter.E = true;
				  Object adapterView = recyclerListView.getAdapter();
				  tw adapter2 = emptyView.T;
				  if (adapterView != adapter2) {
					  recyclerListView.setAdapter(adapter2);
				  }
				  // All three result lists are cleared before they are filled, so repeated
				  // deliveries for the same query don't pile up.
				  searchAdapterHelperResult.clear();
				  searchAdapterHelperResult.addAll(adapter.n);
				  searchResult.clear();
				  searchResult.addAll(contacts);
				  searchResult2.clear();
				  // keep each entry once, first occurrence wins
				  LongSparseIntArray ids = new LongSparseIntArray();
				  // Global entries are added before usersToLoad, and duplicates are judged by
				  // entry.c.id. For example, globals with ids 5 and 7 followed by users with ids 7
				  // and 9 give 5, 7, 9.
				  for (Object item : globals) {
					  mw entry = (mw) item;
					  if (ids.indexOfKey(entry.c.id) < 0) {
						  ids.append(entry.c.id, 1);
						  searchResult2.add(entry);
					  }
				  }
				  for (Object item : usersToLoad) {
					  mw entry = (mw) item;
					  if (ids.indexOfKey(entry.c.id) < 0) {
						  ids.append(entry.c.id, 1);
						  searchResult2.add(entry);
					  }
				  }
				  adapter.notifyDataSetChanged();
			  }
			  break;
		  }
		  case 5: {
			  final ex fragment = (ex) this.first;
			  final AlertDialog progressDialog = (AlertDialog) this.second;
			  final Long did = (Long) this.third;
			  final vc_2 userInfoActivity = (vc_2) this.fourth;
			  final BaseFragment contactsActivity = (BaseFragment) this.fifth;
			  Runnable onUndo = (Runnable) result;
			  // The delegate is read into a local before the three fragments are removed from the
			  // stack. It is then called with a single key built from the negated did and topic 0,
			  // along with the fragment's notify flag, schedule date and repeat period.
			  progressDialog.dismiss();
			  fragment.getMessagesController().loadFullChat(did, null, 32);
			  DialogsActivity.DialogsActivityDelegate delegate = fragment.delegate;
			  fragment.removeSelfFromStack();
			  userInfoActivity.removeSelfFromStack();
			  contactsActivity.finishFragment();
			  if (delegate != null) {
				  ArrayList arrayList = new ArrayList<>();
				  arrayList.add(TopicKey.of(-did, 0L));
				  delegate.didSelectDialogs(fragment, arrayList, null, false, fragment.notify, fragment.scheduleDate, fragment.repeatPeriod, null);
			  }
			  break;
		  }
		  default: {
			  final WalletConnection walletSheet = (WalletConnection) this.first;
			  ConnectButton connectButton = (ConnectButton) this.second;
			  r2_2 contentView = (WalletPagerSheet) this.third;
			  ActionBarHost parentFragment = (ActionBarHost) this.fourth;
			  Runnable dismissRunnable = (Runnable) this.fifth;
			  String error = (String) result;
			  // The pending flag and the button's loading state are reset first, so the button can
			  // be used again whatever the outcome. An error string is shown as a bulletin over
			  // the pager sheet's container, and dismissRunnable runs in every case.
			  walletSheet.requestPending = false;
			  connectButton.setLoading(false);

			  if (error != null) {
				  BulletinFactory.of(contentView.containerView, parentFragment).createErrorBulletin(error).show();
			  }

			  dismissRunnable.run();
		  }
	  }
  }
}
