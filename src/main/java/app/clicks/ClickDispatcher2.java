/*
 * Routes a list-item click to one of many screens, chosen by the integer kind given at
 * construction. The target object is cast to the type that kind expects, so a mismatched pair
 * fails with a ClassCastException only when a click arrives. Each branch reads state from the
 * target, such as adapters, selection sets, presenters or sheets, and then does one of several
 * things: updates that state and refreshes views, persists a preference, starts a purchase or
 * network request, or opens another screen. Many list-backed branches map the adapter position to
 * an item with getItem(position - 1). Any kind outside 0 to 23 falls to the default branch, which
 * treats the target as an expandable list sheet.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rovegram.messenger.R;

import app.callbacks.ContactUser;
import app.callbacks.GiftCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.callbacks2.UserOptionsSheet;
import app.callbacks2.OptionRowView;
import app.callbacks2.StarsController;
import app.callbacks2.StarsTopupSheet;
import app.callbacks2.BalanceSheet;
import app.callbacks2.OptionsListFragment;

import app.adapter.PlaceProvider;
import app.adapter.StoriesSource;
import app.adapter.StoryViewer;

import org.json.JSONObject;
import org.telegram.messenger.ChatPermissions;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.DocumentCallback;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.AmountFormatter;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.SelectableUserCell;
import org.telegram.ui.Cells.RecentDialogCell;
import org.telegram.ui.Cells.StoryCell;
import org.telegram.ui.Components.EmojiDrawable;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.StorySelectionPresenter;
import org.telegram.ui.Components.ClickableLayout;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ShareSheet;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemClickListener;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Wallet.DeferredAction;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.TypefaceSettingsActivity;
import org.telegram.ui.DialogsSearchDelegate;
import org.telegram.ui.MediaListActivity;

/// Click handler for clicks.
public final class ClickDispatcher2 implements ItemClickListener {
    /**
     * Selects which switch branch onItemClick runs; values 0 to 23 have their own branches and
     * every other value uses the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in that kind's
     * branch.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a target of the wrong type is only noticed when a
     * click is dispatched.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dispatches on kind; position is the adapter position and view is the clicked child, which
     * several branches cast or type-test before use.
     */
    @Override
    public final void onItemClick(int position, View view) {
        int kindValue = kind;
        // First name placed into the locked-user bulletin text; it stays empty when the user id is
        // negative.
        String s = "";
        TLRPC.Document document = null;
        // Shared by several branches: case 15 sets it to an inline bot result, case 16 to the
        // chosen document, and case 23 to the picked share entry.
        Object picked = null;
        // Reused as the loop index when case 7 joins the applied ids into one string.
        int zero = 0;
        Object target = this.target;
        switch (kindValue) {
            case 0:
            {
                // Applies the typeface option at position to the preview, stores its name on the
                // per-account presenter, persists it under "typeface", forwards the option to the
                // font target when that target is a Task2, then refreshes the typeface views.
                TypefaceSettingsActivity fontFragment = (TypefaceSettingsActivity) target;
                app.pages.TypefaceOption option = app.pages.TypefaceOption.getAll().get(position);
                fontFragment.previewView.setTypeface(option.name);
                app.pages.ScreenPresenter presenter = app.pages.ScreenPresenter.getInstance(fontFragment.account);
                // The chained assignment updates the presenter's in-memory value and yields the
                // same name for the preference write, so the field and the stored preference
                // agree.
                String typefaceName = presenter.typeface = option.name;
                presenter.preferences.edit().putString("typeface", typefaceName).apply();
                FontHolder holder = fontFragment.fontTarget;
                if (holder instanceof Task2) ((Task2) holder).setTypeface(option);
                fontFragment.updateTypefaceViews(false);
                return;
            }
            case 1:
            {
                /// Pick an item.
                ListSheet sheet = (ListSheet) target;
                // The callback receives the value before it is stored, so during the call the
                // presenter still holds the previous entry for currentKey.
                sheet.onSelect.accept(sheet.presenter.valueAt(position));
                app.pages.ScreenPresenter presenter = sheet.presenter;
                // Looks up the same value again, saves it under the presenter's current key and
                // flags the presenter as changed.
                int index = presenter.valueAt(position);
                presenter.values.put(presenter.currentKey, index);
                presenter.changed = true;
                return;
            }
            case 2:
            {
                app.search.SelectionFragment selection = (app.search.SelectionFragment) target;
                // One selection set holds both channels and user objects; each click toggles
                // membership of the clicked entry.
                HashSet selected = selection.selectedItems;
                if (view instanceof org.telegram.ui.Cells.SelectableChannelCell) {
                    /// Select the channel/group.
                    org.telegram.ui.Cells.SelectableChannelCell channelCell = (org.telegram.ui.Cells.SelectableChannelCell) view;
                    TLRPC.Chat currentChannel = channelCell.getCurrentChannel();
                    if (selected.contains(currentChannel)) {
                        selected.remove(currentChannel);
                    } else {
                        selected.add(currentChannel);
                    }
                    // Membership is read again after the toggle so the checkbox matches the set; a
                    // channel that was present is removed and its box unchecks with animation.
                    boolean contains = selected.contains(currentChannel);
                    channelCell.checkBox.setChecked(contains, true);
                    selection.updateSelection();
                } else if (view instanceof SelectableUserCell) {
                    /// Select the user.
                    if (!selection.allowAllTypes) {
                        // Unless every type is allowed, select types 11 and 34 ignore clicks on
                        // user cells entirely.
                        int selectType = selection.selectType;
                        if (selectType == 11 || selectType == 34) return;
                    }
                    SelectableUserCell userCell = (SelectableUserCell) view;
                    Object object = userCell.getObject();
                    if (userCell.locked) {
                        /// Locked user: shake the cell and show a bulletin.
                        if (object instanceof TLRPC.User) {
                            // A locked cell never changes the selection; only a TLRPC.User object
                            // triggers the shake, the error vibration and the bulletin.
                            long id = ((TLRPC.User) object).id;
                            // The sign of shakeDirection is flipped before each shake, so repeated
                            // clicks alternate the shake direction.
                            org.telegram.messenger.AndroidUtilities.shakeViewSpring(selection.shakeDirection = -selection.shakeDirection, userCell, null);
                            org.telegram.messenger.VibrationEffects.ERROR.vibrate();
                            // Only non-negative ids have their first name fetched; for other ids
                            // the message is formatted with an empty name.
                            if (id >= 0) s = ChatPermissions.getFirstName(MessagesController.getInstance(selection.currentAccount).getUser(id));
                            Bulletin bulletin;
                            // Premium-blocked accounts get a plain bulletin, while other accounts
                            // get one with a button whose action is SelectionFragmentAction with
                            // code 0.
                            if (MessagesController.getInstance(selection.currentAccount).isPremiumBlocked()) {
                                bulletin = BulletinFactory.of((FrameLayout) selection.fragmentView, selection.resourceProvider).createSimpleBulletin(R.raw.star_premium_2, 36, org.telegram.messenger.AndroidUtilities.replaceTags(LocaleController.formatString(null, null, 2131743575, s)));
                            } else {
                                bulletin = BulletinFactory.of((FrameLayout) selection.fragmentView, selection.resourceProvider).createButtonBulletin(R.raw.star_premium_2, org.telegram.messenger.AndroidUtilities.replaceTags(LocaleController.formatString(null, null, 2131743575, s)), LocaleController.getString(2131743574, null), new app.search.SelectionFragmentAction(selection, 0));
                            }
                            bulletin.show();
                        }
                    } else {
                        // Unlocked users toggle in the same set as channels, and the cell check
                        // state is set from the set afterwards.
                        if (selected.contains(object)) {
                            selected.remove(object);
                        } else {
                            selected.add(object);
                        }
                        userCell.setChecked(selected.contains(object), true);
                        selection.updateSelection();
                    }
                }
                return;
            }
            case 3:
            {
                app.search.ListScrollFragment scroll = (app.search.ListScrollFragment) target;
                // A null view is ignored because the scroll offset is computed from its position
                // and size.
                if (view != null) {
                    scroll.selectChild(view, true);
                    scroll.userScrolling = false;
                    // Scrolls so the view ends up centered, using integer division; with top 500,
                    // list height 1000 and view height 100 the delta is 500 - (1000 - 100) / 2 =
                    // 50 pixels.
                    scroll.smoothScrollBy(0, view.getTop() - (scroll.getMeasuredHeight() - view.getMeasuredHeight()) / 2, org.telegram.messenger.AndroidUtilities.scrollInterpolator);
                }
                return;
            }
            case 4:
                ((ClickableLayout) target).onChildClick(view);
                return;
            case 5:
                ((app.panels.PanelView) target).onChildClick(view);
                return;
            case 6:
            {
                ContactUser contact = (ContactUser) target;
                app.bridge2.ConnectButton connect = contact.actionButton;
                HashSet set = contact.selectedIds;
                ItemListAdapter list = contact.listView;
                // The item is taken at position - 1 in the adapter; a null list or holder, or an
                // item that is not a saved gift, ends the click with nothing changed.
                if (list == null) return;
                ItemHolder holder = list.getItem(position - 1);
                if (holder == null) return;
                Object item = holder.object;
                if (!(item instanceof TL_stars.SavedStarGift)) return;
                TL_stars.SavedStarGift gift = (TL_stars.SavedStarGift) item;
                int msg_id = gift.msg_id;
                // Gifts with a message id are keyed by that id widened to long, and msg_id 0 falls
                // back to saved_id, so both kinds of gift share one id set.
                long saved_id = (msg_id == 0) ? gift.saved_id : (long) msg_id;
                // Toggles the id and mirrors the result on the cell's check state and on the
                // holder, so a rebound cell shows the same state.
                if (set.contains(saved_id)) {
                    set.remove(saved_id);
                    ((app.callbacks.TouchBaseView) view).setChecked(false, true);
                    holder.checked = false;
                } else {
                    set.add(saved_id);
                    ((app.callbacks.TouchBaseView) view).setChecked(true, true);
                    holder.checked = true;
                }
                // The action button is enabled only while at least one id is selected, and its
                // counter shows the set size with animation.
                connect.setEnabled(set.size() > 0);
                connect.setCount(set.size(), true);
                return;
            }
            case 7:
            {
                app.reveals.ThemeRevealHost host = (app.reveals.ThemeRevealHost) target;
                if (view instanceof app.reveals.ThemeCell) {
                    TLRPC.Document emojiDocument = ((app.reveals.ThemeCell) view).document;
                    // Cells without a document, or whose document id is 0, are ignored.
                    if (emojiDocument != null) {
                        long id = emojiDocument.id;
                        if (id != 0) {
                            app.reveals.ShareThemeFragment fragment = host.fragment;
                            // Without a preview view the click does nothing.
                            if (fragment.previewView == null) return;
                            // Non-premium users may only pick ids in the header's available set;
                            // any other id shows a message on the preview, refreshes it and stops.
                            if (!fragment.getUserConfig().isPremium()) {
                                app.reveals.HeaderView state = fragment.headerView;
                                if (state == null || !state.availableIds.contains(id)) {
                                    app.reveals.PreviewView panel = fragment.previewView;
                                    panel.showMessage(0, LocaleController.getString(2131746293, null), LocaleController.getString(2131746291, null));
                                    panel.refresh();
                                    return;
                                }
                            }
                            app.reveals.PreviewView panel = fragment.previewView;
                            int account = panel.currentAccount;
                            // Keys are the id with a "c:" prefix; a drawable is created and
                            // attached to the panel only the first time a key is seen, then cached
                            // in its map.
                            String key = app.util.Outlines.prefixed(id, "c:");
                            HashMap map = panel.drawables;
                            if (!map.containsKey(key)) {
                                EmojiDrawable drawable = EmojiDrawable.make(account, 2, emojiDocument);
                                drawable.addView(panel);
                                map.put(key, drawable);
                            }
                            // Only keys without the "c:" prefix have U+FE0F variation selectors
                            // removed.
                            if (key != null && !key.startsWith("c:")) key = key.replace("\ufe0f", "");
                            ArrayList list = panel.picks;
                            // Clicking a key that is already picked removes it; otherwise the key
                            // is appended and the oldest entry is evicted once six are held, so an
                            // add never leaves more than six.
                            int indexOf = list.indexOf(key);
                            if (indexOf >= 0) {
                                list.remove(indexOf);
                            } else {
                                if (list.size() >= 6) list.remove(0);
                                list.add(key);
                            }
                            panel.notifyChanged();
                            panel.refresh();
                            app.reveals.HeaderView state = fragment.headerView;
                            if (state != null) {
                                // Moves the id to the front of the applied list and keeps calling
                                // trimEnd while more than 21 remain. It then saves the list as a
                                // comma-joined string, so ids 7, 3 and 9 are stored as "7,3,9"
                                // under "qrAppliedEmoji".
                                ArrayList list1 = state.getAppliedIds();
                                list1.remove(Long.valueOf(id));
                                list1.add(0, Long.valueOf(id));
                                while (list1.size() > 21) app.util.Outlines.trimEnd(1, list1);
                                StringBuilder builder = new StringBuilder();
                                while (zero < list1.size()) {
                                    if (zero > 0) builder.append(',');
                                    builder.append(list1.get(zero));
                                    zero++;
                                }
                                MessagesController.getMainSettings(state.currentAccount).edit().putString("qrAppliedEmoji", builder.toString()).apply();
                                state.changed = true;
                            }
                        }
                    }
                }
                return;
            }
            case 8:
            {
                OptionsListFragment.onItemClicked((OptionsListFragment) target, position);
                return;
            }
            case 9:
            {
                /// Expand/collapse the list or buy an option.
                UserOptionsSheet sheet = (UserOptionsSheet) target;
                // Row id -1 toggles expansion, rebuilds the list and scrolls down 200 dp; a gift
                // option row starts a gift purchase for the sheet's user.
                ItemListAdapter list = sheet.listView;
                if (list == null) return;
                ItemHolder holder = list.getItem(position - 1);
                if (holder == null) return;
                ItemListAdapter list2 = sheet.listView;
                if (holder.id == -1) {
                    sheet.expanded ^= true;
                    list2.update(true);
                    sheet.recyclerListView.smoothScrollBy(0, org.telegram.messenger.AndroidUtilities.dp(200f), AnimationConstants.DEFAULT_EASING);
                } else if (holder.instanceOf(OptionRowView.class) && holder.object instanceof TL_stars.TL_starsGiftOption) {
                    Activity activity = org.telegram.messenger.AndroidUtilities.findActivity(sheet.getContext());
                    // Falls back to LaunchActivity.instance when the sheet's context has no
                    // activity; with neither available, the click does nothing.
                    if (activity == null) activity = LaunchActivity.instance;
                    if (activity == null) return;
                    long id = sheet.user.id;
                    StarsController paymentSheet = StarsController.getInstance(sheet.currentAccount, false);
                    TL_stars.TL_starsGiftOption option = (TL_stars.TL_starsGiftOption) holder.object;
                    GiftCallback giftCallback = new GiftCallback(sheet, holder, id, 1);
                    int account = paymentSheet.currentAccount;
                    // There are three paths. When payments are disabled, the unavailable notice is
                    // shown. Non-standalone builds with a ready billing controller query the store
                    // product. Otherwise a payment form is requested from the server.
                    if (MessagesController.getInstance(account).paymentsDisabled) {
                        org.telegram.ui.ActionBar.BaseFragment c = LaunchActivity.getLastFragment();
                        if (c != null && c.getContext() != null) {
                            StarsController.showPaymentsUnavailable(c.getContext(), c.getResourceProvider());
                        } else {
                            StarsController.showPaymentsUnavailable(activity, null);
                        }
                    } else if (!BuildVars.isStandalone && org.telegram.messenger.BillingController.getInstance().isReady()) {
                        TLRPC.TL_inputStorePaymentStarsGift gift = new TLRPC.TL_inputStorePaymentStarsGift();
                        gift.stars = option.stars;
                        gift.currency = option.currency;
                        gift.amount = option.amount;
                        gift.user_id = MessagesController.getInstance(account).getInputUser(id);
                        // The product query asks for the option's store_product as an "inapp"
                        // product; GiftPurchaseCallback carries the gift input, the option and the
                        // activity into the next step.
                        app.billing.ProductBuilder builder = new app.billing.ProductBuilder(1);
                        builder.productType = "inapp";
                        builder.productId = option.store_product;
                        app.billing.Product product = builder.build();
                        org.telegram.messenger.BillingController.getInstance().queryProducts(Arrays.asList(new app.billing.Product[]{product}), new app.payments.GiftPurchaseCallback(paymentSheet, giftCallback, gift, option, activity));
                    } else {
                        TLRPC.TL_inputStorePaymentStarsGift gift = new TLRPC.TL_inputStorePaymentStarsGift();
                        gift.stars = option.stars;
                        gift.amount = option.amount;
                        gift.currency = option.currency;
                        gift.user_id = MessagesController.getInstance(account).getInputUser(id);
                        TLRPC.TL_inputInvoiceStars stars = new TLRPC.TL_inputInvoiceStars();
                        stars.purpose = gift;
                        TLRPC.TL_payments_getPaymentForm form = new TLRPC.TL_payments_getPaymentForm();
                        // Theme parameters are attached only when the conversion yields a JSON
                        // object, and the flag bit with value 1 is set to mark theme_params as
                        // present.
                        JSONObject object = app.web.ThemeParams.toJson(StarsController.getThemeResources(), false);
                        if (object != null) {
                            form.theme_params = new TLRPC.TL_dataJSON();
                            form.theme_params.data = object.toString();
                            form.flags |= 1;
                        }
                        form.invoice = stars;
                        // The response handler receives the controller, the gift callback and the
                        // invoice, along with code 10.
                        ConnectionsManager.getInstance(account).sendRequest(form, new app.chat.ui.ResponseDispatcher(paymentSheet, giftCallback, stars, 10));
                    }
                }
                return;
            }
            case 10:
            {
                StarsTopupSheet sheet = (StarsTopupSheet) target;
                ItemListAdapter list = sheet.listView;
                if (list == null) return;
                ItemHolder holder = list.getItem(position - 1);
                if (holder == null) return;
                ItemListAdapter list2 = sheet.listView;
                // Expands or collapses like the gift sheet but without scrolling; top-up option
                // rows go to buyStars with the sheet's topupTarget.
                if (holder.id == -1) {
                    sheet.expanded ^= true;
                    list2.update(true);
                } else if (holder.instanceOf(OptionRowView.class) && holder.object instanceof TL_stars.TL_starsTopupOption) {
                    Activity activity = org.telegram.messenger.AndroidUtilities.findActivity(sheet.getContext());
                    if (activity == null) activity = LaunchActivity.instance;
                    if (activity == null) return;
                    StarsController.getInstance(sheet.currentAccount, false).buyStars(activity, (TL_stars.TL_starsTopupOption) holder.object, new app.ui.PurchaseCallback(5, sheet, holder), sheet.topupTarget);
                }
                return;
            }
            case 11:
            {
                /// Expand/collapse the list or buy an option.
                BalanceSheet sheet = (BalanceSheet) target;
                ItemListAdapter list = sheet.dialogView;
                if (list == null) return;
                ItemHolder holder = list.getItem(position - 1);
                if (holder == null) return;
                ItemListAdapter list2 = sheet.dialogView;
                if (holder.id == -1) {
                    sheet.expanded ^= true;
                    list2.update(true);
                    // Expanding this sheet scrolls by 300 dp and passes no interpolator.
                    sheet.recyclerListView.smoothScrollBy(0, org.telegram.messenger.AndroidUtilities.dp(300f), null);
                } else if (holder.instanceOf(OptionRowView.class) && holder.object instanceof TL_stars.TL_starsTopupOption) {
                    Activity activity = org.telegram.messenger.AndroidUtilities.findActivity(sheet.getContext());
                    if (activity == null) activity = LaunchActivity.instance;
                    if (activity == null) return;
                    // Passes null where the top-up sheet passes its topupTarget, and uses
                    // PurchaseCallback code 6 instead of 5.
                    StarsController.getInstance(sheet.currentAccount, false).buyStars(activity, (TL_stars.TL_starsTopupOption) holder.object, new app.ui.PurchaseCallback(6, sheet, holder), null);
                }
                return;
            }
            case 12:
                ((MediaListActivity) target).onCellClick((app.adapter.MediaCell) view, false);
                return;
            case 13:
            {
                app.stories.StoryListHolder holderHost = ((app.stories.StoryListHolder) target);
                StorySelectionPresenter presenter = holderHost.selectionPresenter;
                BaseFragment fragment = presenter.fragment;
                if (view instanceof StoryCell) {
                    MessageObject messageObject = ((StoryCell) view).getMessageObject();
                    // In selection mode a click toggles the story's selection; otherwise the story
                    // viewer opens at that story id with a place taken from the recycler view.
                    if (presenter.host.selectionMode) {
                        if (presenter.isSelected(messageObject)) {
                            presenter.deselect(messageObject);
                        } else {
                            presenter.select(messageObject);
                        }
                    } else {
                        StoryViewer storyViewer = fragment.getOrCreateStoryViewer();
                        Context context = holderHost.getContext();
                        int storyId = messageObject.getId();
                        StoriesSource source = holderHost.source;
                        PlaceProvider place = PlaceProvider.of(holderHost.recyclerView);
                        // On profile screens with an overlay, the opening place's top offset is
                        // moved down by 68 dp (30 + 38).
                        if (fragment instanceof ProfileActivity && ((ProfileActivity) fragment).hasOverlay) {
                            place.topOffset += org.telegram.messenger.AndroidUtilities.dp(30f + 38f);
                        }
                        storyViewer.open(context, storyId, source, place);
                    }
                }
                return;
            }
            case 14:
            {
                ResultCallback3 callback = ((app.bridge2.OptionPickerSheet) target).callback;
                // The option at position in the shared PickerOption list is passed to the callback
                // only when one is set.
                if (callback != null) callback.onResult(app.bridge2.PickerOption.getAll().get(position));
                return;
            }
            case 15:
            {
                /// Picked from list.
                app.bridge2.PickerPage pickerHost = (app.bridge2.PickerPage) target;
                app.bridge2.StickerPickerSheet sheet = pickerHost.sheet;
                Object item = pickerHost.adapter.getItem(position);
                TLRPC.Document pickedDocument;
                // An inline bot result is passed as the parent together with its document, while a
                // bare document is passed with a null parent. Any other item returns without
                // calling back or dismissing.
                if (item instanceof TLRPC.BotInlineResult) {
                    TLRPC.BotInlineResult result = (TLRPC.BotInlineResult) item;
                    picked = result;
                    pickedDocument = result.document;
                } else {
                    if (!(item instanceof TLRPC.Document)) return;
                    pickedDocument = (TLRPC.Document) item;
                }
                DocumentCallback callback = sheet.documentCallback;
                if (callback != null) callback.onDocumentLoaded(picked, pickedDocument, Boolean.TRUE);
                sheet.dismiss();
                return;
            }
            case 16:
            {
                app.bridge2.StickerGridPage page = (app.bridge2.StickerGridPage) target;
                app.bridge2.StickerPickerSheet sheet = page.sheet;
                app.bridge2.StickerGridAdapter adapter = page.adapter;
                // Negative positions are ignored before any list access.
                if (position < 0) return;
                if (RecyclerView.U(view).f == 4) return;
                ArrayList documents = adapter.documents;
                ArrayList ids = adapter.documentIds;
                // The document comes from up to three sources, in order: the adapter's list at
                // position, then the emoji cell's drawable, then a lookup by the id stored at the
                // same position. Ids past the end of the list count as 0 and skip the lookup.
                if (position < documents.size()) {
                    document = adapter.documents.get(position);
                    picked = document;
                }
                // The sheet's special document runs its special action instead of the document
                // callback, and the sheet is dismissed either way.
                if (picked != null && picked == sheet.specialDocument) {
                    app.tools.ClickAction action = sheet.onSpecialClick;
                    if (action != null) action.run();
                    sheet.dismiss();
                } else {
                    long documentId;
                    if (position >= ids.size()) {
                        documentId = 0L;
                    } else {
                        documentId = (Long) ids.get(position);
                    }
                    if (picked == null && view instanceof app.bridge2.EmojiCell) {
                        EmojiDrawable drawable = ((app.bridge2.EmojiCell) view).drawable;
                        if (drawable != null) {
                            document = drawable.document;
                            picked = document;
                        }
                    }
                    if (picked == null && documentId != 0L) {
                        document = EmojiDrawable.findDocument(sheet.currentAccount, documentId);
                        picked = document;
                    }
                    // If no source yields a document, the sheet stays open; otherwise the parent
                    // is looked up by document id in the adapter's parents map.
                    if (picked != null) {
                        DocumentCallback callback = sheet.documentCallback;
                        if (callback != null) callback.onDocumentLoaded(adapter.parents.get(document.id), document, Boolean.FALSE);
                        sheet.dismiss();
                    }
                }
                return;
            }
            case 17:
            {
                // Repeats the case 0 steps for the same activity type.
                TypefaceSettingsActivity tabs = (TypefaceSettingsActivity) target;
                app.pages.TypefaceOption option = app.pages.TypefaceOption.getAll().get(position);
                tabs.previewView.setTypeface(option.name);
                app.pages.ScreenPresenter presenter = app.pages.ScreenPresenter.getInstance(tabs.account);
                String typefaceName = presenter.typeface = option.name;
                presenter.preferences.edit().putString("typeface", typefaceName).apply();
                FontHolder holder = tabs.fontTarget;
                if (holder instanceof Task2) ((Task2) holder).setTypeface(option);
                tabs.updateTypefaceViews(false);
                return;
            }
            case 18:
                app.stars.StarsBalanceFragment.onItemClick((app.stars.StarsBalanceFragment) target, position);
                return;
            case 19:
            {
                ItemListAdapter list = ((app.lists.UsersSheet) target).listView;
                if (list == null) return;
                list.getItem(position - 1);
                return;
            }
            case 20:
                app.web.WebOptionsFragment.onItemClicked((app.web.WebOptionsFragment) target, position);
                return;
            case 21:
            {
                app.dialogs.DialogsSearchView inline = (app.dialogs.DialogsSearchView) target;
                if (view instanceof RecentDialogCell) {
                    RecentDialogCell cell = (RecentDialogCell) view;
                    // Cells with an action forward their dialog id to the fragment's
                    // onDialogAction and stop there, even when there is no delegate.
                    if (cell.hasAction) {
                        DialogsSearchDelegate delegate = inline.delegate;
                        if (delegate != null) {
                            long dialogId = cell.getDialogId();
                            delegate.fragment.onDialogAction(dialogId, view);
                        }
                        return;
                    }
                }
                DialogsSearchDelegate delegate = inline.delegate;
                if (delegate == null) return;
                DialogsActivity chat = delegate.fragment;
                // The clicked view's tag holds the dialog id as a Long.
                long longValue = ((Long) view.getTag()).longValue();
                // In selection mode, a selectable dialog is toggled when a selection already
                // exists, or starts a new selection when none exists; every selection-mode click
                // ends here.
                if (chat.selectionMode) {
                    if (chat.canSelectDialog(longValue)) {
                        if (!chat.selectedDialogs.isEmpty()) {
                            chat.toggleDialogSelection(longValue, chat.findDialogView(longValue, null));
                            chat.updateSelectionCount();
                            DialogsActivity.accessSearchView(chat).notifyUpdate(true);
                        } else {
                            chat.startSelection(longValue, 0, true, null);
                        }
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                // Ids accepted by isUserId go under "user_id"; other ids are negated for
                // "chat_id", so dialog -100 opens chat_id 100.
                if (AmountFormatter.isUserId(longValue)) {
                    bundle.putLong("user_id", longValue);
                } else {
                    bundle.putLong("chat_id", -longValue);
                }
                chat.hideKeyboard();
                // On tablets, the opened dialog id is written into the activity and into each page
                // adapter, and visible rows are refreshed with the select-dialog mask.
                if (org.telegram.messenger.AndroidUtilities.isTablet() && chat.pages != null) {
                    for (int index = 0; index < chat.pages.length; index++) {
                        app.dialogs.DialogsAdapter adapter = chat.pages[index].adapter;
                        chat.openedDialog.dialogId = longValue;
                        adapter.openedDialogId = longValue;
                    }
                    int selectMask = MessagesController.UPDATE_MASK_SELECT_DIALOG;
                    chat.updateVisibleRows(selectMask, true);
                }
                // With an active search query, CLOSE_SEARCH is posted before the chat opens; on
                // both paths the chat opens only after checkCanOpenChat passes.
                if (chat.searchQuery != null) {
                    if (chat.getMessagesController().checkCanOpenChat(bundle, chat, null, null)) {
                        NotificationCenter notificationCenter = chat.getNotificationCenter();
                        int closeSearch = NotificationCenter.CLOSE_SEARCH;
                        notificationCenter.postNotificationName(closeSearch);
                        chat.presentFragment(new ChatActivityView(bundle));
                    }
                } else if (chat.getMessagesController().checkCanOpenChat(bundle, chat, null, null)) {
                    chat.presentFragment(new ChatActivityView(bundle));
                }
                return;
            }
            case 22:
            {
                app.settings.ModeSheet sheet = (app.settings.ModeSheet) target;
                // Item id 151 calls setMode(false) and 150 calls setMode(true); other ids do
                // nothing.
                int itemId = sheet.listView.getItem(position - 1).id;
                if (itemId == 151) {
                    sheet.setMode(false);
                } else if (itemId == 150) {
                    sheet.setMode(true);
                }
                return;
            }
            case 23:
            {
                app.tools.SharePage page = (app.tools.SharePage) target;
                app.tools.SectionsAdapter adapter = page.sectionsAdapter;
                ShareSheet shareSheet = page.shareSheet;
                // In search mode, position - 1 indexes the results with a bounds check; the
                // sectioned adapter instead splits position into a section and a row and rejects
                // negative values.
                if (page.listView.getAdapter() == page.searchAdapter) {
                    ArrayList results = page.searchAdapter.results;
                    int index = position - 1;
                    if (index < 0 || index >= results.size()) return;
                    picked = results.get(index);
                } else {
                    int section = adapter.getSection(position);
                    int row = adapter.getPositionInSection(position);
                    if (row >= 0 && section >= 0) {
                        picked = adapter.getItem(section, row);
                    } else {
                        return;
                    }
                }
                // Only ShareTarget entries act. Non-premium accounts get a limit sheet when a
                // parent fragment exists; premium accounts send to the target's peer with a
                // DeferredAction of code 13 as the follow-up.
                if (picked instanceof app.tools.ShareTarget) {
                    if (!AccountRegistry.getInstance(shareSheet.currentAccount).isPremium()) {
                        if (shareSheet.parentFragment != null) new app.search.LimitSheet(shareSheet.parentFragment, page.getContext(), shareSheet.currentAccount, true, 31, false, null).show();
                    } else {
                        int account = shareSheet.currentAccount;
                        long dialogId = shareSheet.getDialogId();
                        app.tools.ShareTarget item = (app.tools.ShareTarget) picked;
                        org.telegram.ui.Components.ChatHelper.send(account, item.getPeer(), dialogId, new DeferredAction(13, page, item));
                    }
                }
                return;
            }
            default:
            {
                // state.handleItem gets the first chance at the holder, and a true result ends the
                // click. Otherwise id -1 expands and -2 collapses, keeping the sheet and state
                // flags in step, rebuilding the list and updating the button.
                app.tools.ExpandableListSheet sheet = (app.tools.ExpandableListSheet) target;
                ItemHolder holder = sheet.listView.getItem(position - 1);
                if (holder == null) return;
                app.tools.ExpandState state = sheet.state;
                if (state.handleItem(holder)) return;
                int itemId = holder.id;
                int expandItem = app.tools.ExpandableListSheet.EXPAND_ITEM;
                if (itemId == -1) {
                    sheet.expanded = true;
                    state.expanded = true;
                    sheet.listView.update(true);
                    sheet.updateButton(true);
                } else {
                    int collapseItem = app.tools.ExpandableListSheet.COLLAPSE_ITEM;
                    if (itemId == -2) {
                        sheet.expanded = false;
                        state.expanded = false;
                        sheet.listView.update(true);
                        sheet.updateButton(true);
                    }
                }
                return;
            }
        }
    }
}
