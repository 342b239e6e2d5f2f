/*
 * Runs one of many gift-sheet actions against a ChatPreviewFragment, chosen by the kind fixed at
 * construction, so one Runnable class serves many of the sheet's buttons and hooks. Most branches
 * forward to a sheet method or show a bulletin or dialog. The heavier ones build the upgrade price
 * sheet, refresh the upgrade button's price and countdown, toggle a gift's pin and hand an avatar
 * animation over to the owner sheet. Branches read shared sheet state such as paymentForm,
 * remainingPrices, savedGift, giftMessage and actionButton. Some also write to it: upgradeSheet,
 * upgradeRequested and remainingPrices. An instance built here with kind 4 relies on that branch
 * dismissing the sheet.
 */
package app.callbacks2;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.l5_2;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Cells.x0_2;
import org.telegram.ui.Components.Premium.LimitPreviewView;
import org.telegram.ui.Components.AnimatedEmojiSpan;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.a6_2;
import org.telegram.ui.Components.StarIconSpan;
import org.telegram.ui.Components.LabelValueTable;
import org.telegram.ui.Components.EmptyStateDrawable;
import org.telegram.ui.Components.z10;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import app.bridge2.ConnectButton;
import app.chat.ui.GiftUtils;
import app.fragments.ThemeParams;
import app.pages.ClickHandler;
import app.search.PickerCallback;
import app.search.ResultCallback;
import app.callbacks.GiftSettingsDialog;
import app.text.Strings;
import app.ui.helpers.LayoutUtils;
import app.ui.helpers.TextViews;

public final class GiftSheetAction implements Runnable {
   /**
    * Branch selector read by run: values 0 to 25 each have a branch, and any other value falls
    * through to the pager branch.
    */
   public final int kind;
   public final ChatPreviewFragment sheet;

   public GiftSheetAction(ChatPreviewFragment sheet, int kind) {
      this.kind = kind;
      this.sheet = sheet;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            ChatPreviewFragment sheet = this.sheet;
            sheet.bulletins().createSimpleBulletin(R.raw.copy, 36, LocaleController.getString(2131743017, null)).show(false);
            break;
         case 1:
            ChatPreviewFragment sheet0 = this.sheet;
            sheet0.bulletins().createSimpleBulletin(R.raw.copy, 36, LocaleController.getString(2131743017, null)).show(false);
            break;
         case 2:
            ChatPreviewFragment pickerOwner = this.sheet;
            PickerCallback callback = new PickerCallback(pickerOwner, 3);
            ResultCallback picker = new ResultCallback(callback, 12, false);
            picker.show();
            break;
         case 3:
            ChatPreviewFragment sheet2 = this.sheet;
            // Nothing opens until the payment form has loaded. The star total is the sum of every
            // invoice price line, so lines of 50 and 25 give 75.
            if (sheet2.paymentForm != null) {
               long stars = 0L;
               for (int i = 0; i < sheet2.paymentForm.invoice.prices.size(); i++) {
                  stars += sheet2.paymentForm.invoice.prices.get(i).amount;
               }
               Context context = sheet2.getContext();
               ArrayList upgradePrices = sheet2.upgradePrices;
               ActionBarHost provider = sheet2.resourceProvider;
               GiftUpgradeSheet sheet3 = new GiftUpgradeSheet(context, provider);
               sheet3.upgradePrices = upgradePrices;
               // Sheet width in pixels converted to dp, used as the side margins of the preview
               // and the price table.
               float width = (float) sheet3.width / AndroidUtilities.density;
               Context context0 = sheet3.getContext();
               LimitPreviewView previewView = new LimitPreviewView(R.drawable.star, 0, 0, context0, provider);
               sheet3.previewView = previewView;
               previewView.setTranslationY((float) -AndroidUtilities.dp(14.0f));
               previewView.setIconScale(1.8f);
               sheet3.container.addView(previewView, LayoutUtils.newLinearParamsGravityFloatMargins(-1, -2, 17, width, 20.0f, width, 10.0f));
               sheet3.setStars(stars);
               int themeColor = Theme.G6;
               TextView title = TextViews.newTextView(context, 20.0f, themeColor, true, null);
               l5_2.k(title, 17, null, 2131749868);
               sheet3.setTitle(LocaleController.getString(2131749868, null));
               sheet3.container.addView(title, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, 17, 32, 0, 32, 0));
               TextView subtitle = TextViews.newTextView(context, 14.0f, themeColor, false, null);
               l5_2.k(subtitle, 17, null, 2131749869);
               sheet3.container.addView(subtitle, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, 17, 32, 10, 32, 10));
               // Server time in seconds, compared with each price's date below.
               int now = ConnectionsManager.getInstance(sheet3.currentAccount).getCurrentTime();
               LabelValueTable priceList = new LabelValueTable(context, provider);
               // List the current and upcoming prices; if none is current, list them all.
               boolean added = false;
               // A price is skipped once it and the next one have both passed. With dates 100,
               // 200, 300 and now 250, the rows for 200 and 300 are listed. With now 350, every
               // price is skipped.
               for (int a = 0; a < upgradePrices.size(); a++) {
                  TL_stars.StarGiftUpgradePrice p = (TL_stars.StarGiftUpgradePrice) upgradePrices.get(a);
                  if (now > p.date && (a + 1 >= upgradePrices.size() || now > ((TL_stars.StarGiftUpgradePrice) upgradePrices.get(a + 1)).date)) {
                     continue;
                  }
                  // Dates are Unix seconds; widening to long before multiplying by 1000 keeps the
                  // millisecond value from overflowing int.
                  Date d = new Date((long) p.date * 1000L);
                  priceList.addRow(LocaleController.getInstance().getFormatterYear().format(d) + ", " + LocaleController.getInstance().getFormatterDay().format(d), GiftUtils.buildLabel(false, Strings.formatGrouped((int) p.upgrade_stars, ',', new StringBuilder("\u2b50\ufe0f ")), 0.8f, null), null, null);
                  added = true;
               }
               // When every price has passed, the first loop adds nothing, so the full list is
               // shown instead of an empty table.
               if (!added) {
                  for (Object obj : upgradePrices) {
                     TL_stars.StarGiftUpgradePrice p = (TL_stars.StarGiftUpgradePrice) obj;
                     Date d = new Date((long) p.date * 1000L);
                     priceList.addRow(LocaleController.getInstance().getFormatterYear().format(d) + ", " + LocaleController.getInstance().getFormatterDay().format(d), GiftUtils.buildLabel(false, Strings.formatGrouped((int) p.upgrade_stars, ',', new StringBuilder("\u2b50\ufe0f ")), 0.8f, null), null, null);
                  }
               }
               // The table's side margins are the sheet margin plus 14 dp.
               sheet3.container.addView(priceList, LayoutUtils.newLinearParamsGravityFloatMargins(-1, -2, 7, width + 14.0f, 16.0f, width + 14.0f, 15.0f));
               TextView info = TextViews.newTextView(context, 12.0f, Theme.y6, false, null);
               l5_2.k(info, 17, null, 2131749871);
               sheet3.container.addView(info, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, 17, 32, 0, 32, 15));
               float width2 = (float) sheet3.width / AndroidUtilities.density;
               Context context2 = sheet3.getContext();
               ActionBarHost host = sheet3.resourceProvider;
               FrameLayout bottomLayout = new FrameLayout(context2);
               sheet3.bottomLayout = bottomLayout;
               ThemeUtils.bindBackgroundColor(Theme.h5, bottomLayout, host);
               Context ctx = sheet3.getContext();
               View divider = new View(ctx);
               ThemeUtils.bindBackgroundColor(Theme.d7, divider, sheet3.resourceProvider);
               sheet3.bottomLayout.addView(divider, LayoutUtils.newFrameParams(-1.0f, 1.0f / AndroidUtilities.density, 55));
               ConnectButton connectButton = new ConnectButton(sheet3.getContext(), sheet3.resourceProvider, true);
               sheet3.actionButton = connectButton;
               // The button is 48 dp tall with 16 dp above and below, 80 dp in all. That matches
               // the extra bottom padding given to the scroll view below, so the last rows are not
               // hidden behind the bottom bar.
               sheet3.bottomLayout.addView(connectButton, LayoutUtils.newFrameParamsSizedWithMargins(-1, 48.0f, 119, width2 + 16.0f, 16.0f, width2 + 16.0f, 16.0f));
               sheet3.sheetContainer.addView(sheet3.bottomLayout, LayoutUtils.newFrameParamsSized(-1, -2, 87));
               View scroll = sheet3.scrollView;
               scroll.setPadding(scroll.getPaddingLeft(), scroll.getPaddingTop(), scroll.getPaddingRight(), scroll.getPaddingBottom() + AndroidUtilities.dp(80.0f));
               sheet3.actionButton.setText(ChatPreviewFragment.wrapText(LocaleController.getString(2131743703, null)), false, true);
               sheet3.actionButton.setOnClickListener(new ClickHandler(sheet3, 23));
               // Kept on the owning sheet so the upgrade-button branch (kind 11) can push new star
               // totals into it with setStars.
               sheet2.upgradeSheet = sheet3;
               sheet3.show();
            }
            break;
         case 4:
            ChatPreviewFragment sheet4 = this.sheet;
            // This branch is the runnable that kind 19 hands to GiftPriceSheet.
            sheet4.dismiss();
            break;
         case 5:
            ChatPreviewFragment infoOwner = this.sheet;
            Context ctx0 = infoOwner.getContext();
            z10 infoDialog = new z10(ctx0);
            infoDialog.show();
            break;
         case 6:
            ChatPreviewFragment sheet5 = this.sheet;
            ChatPreviewFragment.onPrimaryAction(sheet5);
            break;
         case 7:
            ChatPreviewFragment sheet6 = this.sheet;
            ChatPreviewFragment.onSecondaryAction(sheet6);
            break;
         case 8:
            ChatPreviewFragment profileOwner = this.sheet;
            Bundle bundle = new Bundle();
            // A non-negative dialog id is a user; a negative one is a chat whose id is its
            // negation, so -123 is stored as chat_id 123.
            long did = profileOwner.dialogId;
            if (did >= 0L) {
               bundle.putLong("user_id", did);
            } else {
               bundle.putLong("chat_id", -did);
            }
            // Opening the account's own dialog also sets my_profile.
            if (did == AccountRegistry.getInstance(profileOwner.currentAccount).getClientUserId()) {
               bundle.putBoolean("my_profile", true);
            }
            bundle.putBoolean("open_gifts", true);
            bundle.putBoolean("open_gifts_upgradable", true);
            ChatPreviewFragment.presentFragment(new ProfileActivity(bundle, null));
            break;
         case 9:
            ChatPreviewFragment reloadOwner = this.sheet;
            // Clears the button's loading state before the gift list is reloaded.
            reloadOwner.actionButton.setLoading(false);
            reloadOwner.reloadGifts(0, true, null);
            break;
         case 10:
            ChatPreviewFragment helpOwner = this.sheet;
            Context ctx1 = helpOwner.getContext();
            z10 infoDialog0 = new z10(ctx1);
            infoDialog0.show();
            break;
         case 11:
            ChatPreviewFragment sheet7 = this.sheet;
            StarIconSpan[] icons = sheet7.starIcons;
            ConnectButton btn = sheet7.actionButton;
            // Acts only in upgrade mode 1 while no upgrade is in progress; otherwise the button is
            // left untouched.
            if (sheet7.upgradeState.mode == 1 && !sheet7.upgradeInProgress) {
               TL_stars.InputSavedStarGift input = sheet7.getInputSavedGift();
               boolean prepaid = false;
               String prepaidHash = null;
               // A gift from a message reads its upgrade price and prepaid hash from the star-gift
               // action; otherwise the saved gift supplies them. A message with another action
               // type, or no saved gift, ends the branch without touching the button.
               if (sheet7.giftMessage != null) {
                  if (!(sheet7.giftMessage.messageOwner.action instanceof TLRPC.TL_messageActionStarGift)) {
                     break;
                  }
                  TLRPC.MessageAction action10 = sheet7.giftMessage.messageOwner.action;
                  long upgradeStars10 = ((TLRPC.TL_messageActionStarGift) action10).upgrade_stars;
                  prepaidHash = ((TLRPC.TL_messageActionStarGift) action10).prepaid_upgrade_hash;
                  // Prepaid means no upgrade stars are owed and a hash exists. For example, 0
                  // stars with a hash gives true, while 100 stars gives false whatever the hash.
                  prepaid = upgradeStars10 <= 0L && !TextUtils.isEmpty(prepaidHash);
               } else {
                  if (sheet7.savedGift == null) {
                     break;
                  }
                  long upgradeStars11 = sheet7.savedGift.upgrade_stars;
                  prepaidHash = sheet7.savedGift.prepaid_upgrade_hash;
                  prepaid = upgradeStars11 <= 0L && !TextUtils.isEmpty(prepaidHash);
               }
               long stars = 0L;
               int now = ConnectionsManager.getInstance(sheet7.currentAccount).getCurrentTime();
               int bestIndex = -1;
               TL_stars.StarGiftUpgradePrice bestPrice = null;
               // Find the first price that has not expired yet.
               if (sheet7.remainingPrices != null) {
                  for (int i = 0; i < sheet7.remainingPrices.size(); i++) {
                     TL_stars.StarGiftUpgradePrice p = (TL_stars.StarGiftUpgradePrice) sheet7.remainingPrices.get(i);
                     // A price whose date equals now still counts. If none qualifies, bestIndex
                     // stays -1 and bestPrice stays null.
                     if (p.date >= now) {
                        bestIndex = i;
                        bestPrice = p;
                        break;
                     }
                  }
               }
               // stars is zero here, so stars0 is just the sum of the loaded payment form's
               // invoice prices, or 0 if no form is loaded.
               long stars0 = stars;
               if (sheet7.paymentForm != null) {
                  for (int i = 0; i < sheet7.paymentForm.invoice.prices.size(); i++) {
                     stars0 += sheet7.paymentForm.invoice.prices.get(i).amount;
                  }
               }
               // A bestIndex above 0 means earlier prices have lapsed, so a new payment form is
               // requested. upgradeRequested stops a second request from this branch while it
               // stays set.
               if (bestIndex > 0 && !sheet7.upgradeRequested) {
                  sheet7.upgradeRequested = true;
                  if (sheet7.remainingPrices != null) {
                     // Drops the lapsed entries from the front. With bestIndex 2, two removals
                     // make the current price index 0, so a later pass finds bestIndex 0 and sends
                     // no request.
                     for (int i = 0; i < bestIndex; i++) {
                        sheet7.remainingPrices.remove(0);
                     }
                  }
                  TLRPC.TL_payments_getPaymentForm req = new TLRPC.TL_payments_getPaymentForm();
                  // With a prepaid hash, the invoice is a prepaid upgrade for the dialog's peer.
                  // Otherwise it is an ordinary upgrade of this saved gift that follows the
                  // keep-original-details checkbox.
                  if (!TextUtils.isEmpty(prepaidHash)) {
                     TLRPC.TL_inputInvoiceStarGiftPrepaidUpgrade inv = new TLRPC.TL_inputInvoiceStarGiftPrepaidUpgrade();
                     inv.hash = prepaidHash;
                     inv.peer = MessagesController.getInstance(sheet7.currentAccount).getInputPeer(sheet7.dialogId);
                     req.invoice = inv;
                  } else {
                     TLRPC.TL_inputInvoiceStarGiftUpgrade inv = new TLRPC.TL_inputInvoiceStarGiftUpgrade();
                     inv.keep_original_details = sheet7.upgradeOptions.keepOriginalDetails.checked;
                     inv.stargift = input;
                     req.invoice = inv;
                  }
                  JSONObject themeJson = ThemeParams.toJson(sheet7.resourceProvider, false);
                  if (themeJson != null) {
                     req.theme_params = new TLRPC.TL_dataJSON();
                     req.theme_params.data = themeJson.toString();
                     // Flag bit 1 marks theme_params as present; it is set only when theme JSON
                     // was produced.
                     req.flags |= 1;
                  }
                  // The reply goes to UpgradeRequestCallback with kind 1. The button text set
                  // below uses the payment form as it is now.
                  ConnectionsManager.getInstance(sheet7.currentAccount).sendRequest(req, new UpgradeRequestCallback(sheet7, 1));
               }
               // The string resource depends on prepaid; both are formatted with the same stars0
               // total.
               if (prepaid) {
                  CharSequence text = GiftUtils.buildPriceText(LocaleController.formatString(null, null, 2131750067, stars0), 1.13f, icons);
                  btn.setText(text, true, true);
               } else {
                  CharSequence text = GiftUtils.buildPriceText(LocaleController.formatString(null, null, 2131749877, stars0), 1.13f, icons);
                  btn.setText(text, true, true);
               }
               // Keeps an open upgrade price sheet showing the same total as the button.
               if (sheet7.upgradeSheet != null) {
                  sheet7.upgradeSheet.setStars(stars0);
               }
               if (bestPrice != null) {
                  // Under one day the wait is shown as a duration; otherwise it is shown in whole
                  // days, rounded. 30000 s becomes a duration, and 129600 s is 1.5 days, which
                  // rounds to 2.
                  int diff = bestPrice.date - now;
                  String when = diff < 86400 ? AndroidUtilities.formatDuration(diff, false, true) : LocaleController.formatPluralString("Days", Math.round((float) diff / 86400.0f));
                  a6_2 style = btn.animatedText;
                  style.D = false;
                  style.E = true;
                  style.F = true;
                  style.G = false;
                  style.H = false;
                  btn.setSubText(LocaleController.formatString(null, null, 2131749876, when), true);
                  // Posts the sheet's refresh task again one second later while a future price
                  // exists. With no such price no task is posted and the subtext is cleared.
                  AndroidUtilities.runOnUIThread(sheet7.refreshTask, 1000L);
               } else {
                  btn.setSubText(null, true);
               }
            }
            break;
         case 12:
            ChatPreviewFragment sheet8 = this.sheet;
            sheet8.onBackPressed();
            break;
         case 13:
            ChatPreviewFragment sheet9 = this.sheet;
            TL_stars.SavedStarGift gift = sheet9.savedGift;
            // A gift flagged unsaved is first marked saved: the flag flips locally and the
            // dialog's cached list is updated if it exists. saveStarGift is then sent with unsave
            // read after the flip, so it is false.
            if (gift.unsaved) {
               gift.unsaved = false;
               SavedGiftsList list = SavedGiftsManager.getInstance(sheet9.currentAccount, false).getGifts(sheet9.dialogId, false);
               if (list != null) {
                  list.update(gift, gift.unsaved);
               }
               TL_stars.saveStarGift req0 = new TL_stars.saveStarGift();
               req0.stargift = sheet9.getInputSavedGift();
               req0.unsave = sheet9.savedGift.unsaved;
               ConnectionsManager.getInstance(sheet9.currentAccount).sendRequest(req0, null, 64);
            }
            boolean pinned = gift.pinned_to_top;
            // togglePin is asked for the opposite of the old pin state. When it returns true a
            // settings dialog opens instead of a bulletin. Otherwise the bulletin reports a pin or
            // an unpin according to the old state.
            if (sheet9.adapter.togglePin(gift, !pinned, false)) {
               Context ctx2 = sheet9.getContext();
               long did0 = sheet9.dialogId;
               TL_stars.SavedStarGift savedStarGift = sheet9.savedGift;
               ActionBarHost host0 = sheet9.resourceProvider;
               SavedGiftCallback callback0 = new SavedGiftCallback(sheet9, 0);
               GiftSettingsDialog dialog = new GiftSettingsDialog(ctx2, did0, savedStarGift, host0, callback0);
               dialog.show();
            } else if (!pinned) {
               Bulletin bulletin = sheet9.bulletins().createSimpleBulletin(R.raw.ic_pin, LocaleController.getString(2131750076, null), LocaleController.getString(2131750077, null));
               bulletin.show();
            } else {
               l5_2.m(null, 2131749880, sheet9.bulletins(), R.raw.ic_unpin, 36);
            }
            break;
         case 14:
            ChatPreviewFragment sheet10 = this.sheet;
            long did1 = sheet10.getCurrentPeerId();
            // An id of zero means there is no peer to open.
            if (did1 != 0L) {
               sheet10.openPeer(did1);
            }
            break;
         case 15:
            ChatPreviewFragment sheet11 = this.sheet;
            TL_stars.InputSavedStarGift input0 = sheet11.getInputSavedGift();
            if (input0 != null) {
               long userId = AccountRegistry.getInstance(sheet11.currentAccount).getClientUserId();
               // The default recipient is the own account. A star-gift message with a peer uses
               // that peer, and any other case uses the dialog id of the saved gift. With no saved
               // gift the branch ends.
               if (sheet11.giftMessage != null && sheet11.giftMessage.messageOwner != null && sheet11.giftMessage.messageOwner.action instanceof TLRPC.TL_messageActionStarGift) {
                  TLRPC.Peer peer = ((TLRPC.TL_messageActionStarGift) sheet11.giftMessage.messageOwner.action).peer;
                  if (peer != null) {
                     userId = n5_2.o(peer);
                  }
               } else {
                  if (sheet11.savedGift == null) {
                     break;
                  }
                  userId = sheet11.dialogId;
               }
               Context ctx3 = sheet11.getContext();
               ActionBarHost host1 = sheet11.resourceProvider;
               AlertDialog.Builder builder = new AlertDialog.Builder(0, ctx3, host1);
               builder.dialog.title = LocaleController.getString(2131750218, null);
               builder.dialog.message = LocaleController.getString(2131750217, null);
               // Confirming runs ConfirmClickListener with the gift input and the chosen user id;
               // the negative button has no listener.
               builder.setPositiveButton(LocaleController.getString(2131751598, null), new ConfirmClickListener(sheet11, input0, userId, 1));
               builder.setNegativeButton(LocaleController.getString(2131752589, null), null);
               builder.makeRed(-1);
               builder.show();
            }
            break;
         case 16:
            ChatPreviewFragment sheet12 = this.sheet;
            sheet12.refreshGifts(true);
            break;
         case 17:
            ChatPreviewFragment sheet13 = this.sheet;
            // Nothing happens unless the sheet holds a unique gift.
            TL_stars.TL_starGiftUnique gift0 = sheet13.getUniqueGift();
            if (gift0 != null) {
               Context ctx4 = sheet13.getContext();
               int account = sheet13.currentAccount;
               GiftTransferCallback callback1 = new GiftTransferCallback(sheet13, gift0, 2);
               ActionBarHost resources = sheet13.resourceProvider;
               GiftUtils.showTransferSheet(ctx4, account, gift0, callback1, resources);
            }
            break;
         case 18:
            ChatPreviewFragment sheet14 = this.sheet;
            sheet14.refreshOwner();
            break;
         case 19:
            ChatPreviewFragment sheet15 = this.sheet;
            // Unlike kind 17, this branch needs a unique gift to exist, since owner_id is read
            // without a null check.
            TL_stars.TL_starGiftUnique gift1 = sheet15.getUniqueGift();
            Context ctx5 = sheet15.getContext();
            int account0 = sheet15.currentAccount;
            long did2 = n5_2.o(gift1.owner_id);
            ActionBarHost res0 = sheet15.resourceProvider;
            // GiftPriceSheet gets a runnable that dismisses this sheet.
            GiftSheetAction callback2 = new GiftSheetAction(sheet15, 4);
            GiftPriceSheet priceSheet = new GiftPriceSheet(ctx5, account0, did2, gift1, res0, callback2);
            priceSheet.show();
            break;
         case 20:
            ChatPreviewFragment sheet16 = this.sheet;
            // The sheet is dismissed first; the chat picker then opens on the top fragment.
            // Nothing opens if there is no fragment or no unique gift.
            sheet16.dismiss();
            BaseFragment fragment = LaunchActivity.getLastFragment();
            TL_stars.TL_starGiftUnique gift2 = sheet16.getUniqueGift();
            if (fragment != null && gift2 != null) {
               Bundle bundle0 = x0_2.i(4, "onlySelect", "dialogsType", true);
               DialogsActivity chat = new DialogsActivity(bundle0);
               chat.delegate = new androidx.car.app.utils.a_2(sheet16, gift2, chat, 4);
               fragment.presentFragment(chat);
            }
            break;
         case 21:
            ChatPreviewFragment sheet17 = this.sheet;
            sheet17.refreshState();
            break;
         case 22:
            ChatPreviewFragment sheet18 = this.sheet;
            sheet18.updateSummary();
            break;
         case 23:
            ChatPreviewFragment sheet19 = this.sheet;
            sheet19.onBackPressed();
            break;
         case 24:
            ChatPreviewFragment sheet20 = this.sheet;
            GiftOwnerSheet owner = sheet20.ownerSheet;
            ConnectButton btn0 = sheet20.actionButton;
            AttachCallbacks handle = sheet20.attachState.callbacks;
            // The header image comes from the attach callbacks and is null if there are none. If
            // both images animate, the avatar jumps to the header's current frame. If only the
            // header animates, its drawable moves to the avatar and the header image is cleared,
            // so a single animation keeps playing.
            ImageReceiver head = (handle == null || handle.image == null) ? null : ((AttachImage) handle.image).receiver;
            BackupImageView from = owner.avatars[0];
            if (head != null && from != null && from.getImageReceiver() != null) {
               EmptyStateDrawable d0 = head.getAnimation();
               EmptyStateDrawable d1 = from.getImageReceiver().getAnimation();
               if (d1 != null && d0 != null) {
                  d1.setCurrentFrame(false, d0.getCurrentFrame());
               } else if (d1 == null && d0 != null) {
                  head.clearImage();
                  from.setImageDrawable(d0);
               }
            }
            owner.headerView.setAlpha(1.0f);
            owner.contentView.setAlpha(0.0f);
            // Preview mode needs the shown gift's position to map to an adapter index. Otherwise
            // the button falls back to the filled default action.
            if (sheet20.showingGift && sheet20.previewButton != null && sheet20.adapter != null && sheet20.getCurrentGiftPosition() >= 0 && sheet20.adapter.indexOf(sheet20.getCurrentGiftPosition()) >= 0) {
               btn0.setFilled(false);
               int pos = sheet20.adapter.indexOf(sheet20.getCurrentGiftPosition());
               SpannableStringBuilder wrapped = new SpannableStringBuilder();
               wrapped.append(LocaleController.getString(2131749855, null));
               TL_stars.StarGift starType = null;
               Object obj0 = sheet20.adapter.get(pos);
               if (obj0 instanceof TL_stars.SavedStarGift) {
                  starType = ((TL_stars.SavedStarGift) obj0).gift;
               }
               if (starType != null && starType.getDocument() != null) {
                  // The trailing "e" is a placeholder character. The span on the last character
                  // replaces it with the gift's animated emoji.
                  wrapped.append(" e");
                  Paint.FontMetricsInt metrics = btn0.getTextPaint().getFontMetricsInt();
                  wrapped.setSpan(new AnimatedEmojiSpan(starType.getDocument(), metrics), wrapped.length() - 1, wrapped.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               }
               btn0.setText(wrapped, true, true);
               btn0.setSubText(null, true);
               // The listener gets the adapter index found above, not the raw gift position.
               btn0.setOnClickListener(new GiftClickListener(sheet20, pos, 0));
            } else {
               btn0.setFilled(true);
               btn0.setText(LocaleController.getString(2131747649, null), true, true);
               btn0.setSubText(null, true);
               btn0.setOnClickListener(new PolicySaveCallback(sheet20, 7));
            }
            break;
         case 25:
            ChatPreviewFragment sheet21 = this.sheet;
            String name = "";
            if (sheet21.getUpgradedGift() != null) {
               StringBuilder nameBuilder = new StringBuilder().append(sheet21.getUpgradedGift().title).append(" #");
               // The name is the title and " #" followed by the gift number as
               // Strings.formatGrouped writes it with a comma separator. Without an upgraded gift
               // the name stays empty.
               name = Strings.formatGrouped(sheet21.getUpgradedGift().num, ',', nameBuilder);
            }
            Bulletin bulletin1 = sheet21.bulletins().createSimpleBulletin(R.raw.gift_upgrade, LocaleController.getString(2131749849, null), AndroidUtilities.replaceTags(LocaleController.formatString(null, null, 2131749850, name)));
            bulletin1.duration = 5000;
            bulletin1.hideOnClick = true;
            bulletin1.show();
            // The loading overlay, if one exists, is hidden once the bulletin is shown.
            if (sheet21.loadingOverlay != null) {
               sheet21.loadingOverlay.hide(true);
            }
            break;
         default:
            ChatPreviewFragment pagerOwner = this.sheet;
            // Jumps to the last page; the page count comes from the fragment held by the pager
            // state's owner.
            pagerOwner.pager.setCurrentItem(((ChatPreviewFragment) pagerOwner.pagerState.owner).pages.length - 1);
      }
   }
}
