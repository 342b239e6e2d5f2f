/*
 * Sends a click to one of eighteen handlers, chosen by the action code: codes 0 to 16 each have
 * their own handler, and any other code runs the confirmation handler. Four untyped slots carry
 * each handler's inputs, and the handler casts them to the types it expects. The constructor
 * caller must therefore pass objects in the order and of the types that the matching handler
 * reads, or the click throws ClassCastException. The handlers cover gift pinning, story opening,
 * popups, picker results, media inversion, link opening and single-choice selection.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.adapter.ChatStoryItem;
import app.adapter.StoriesListView;
import app.adapter.StoryCell;
import app.adapter.StoryNavigator;

import app.browser.LinkOpener;

import app.bridge2.ConnectButton;

import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.SavedGiftsList;
import app.callbacks2.StarsPriceSheet;

import app.chat.tasks.DailyHeader;

import app.compare.SelectorComparator;

import app.concurrent.CancelHandle;

import app.delegate.ChatPopupHelper;
import app.delegate.TaggedDelegate;

import app.fragments.ChoiceOption;
import app.fragments.ChoiceRow;
import app.fragments.MessagePreviewView;

import app.lookup.EntryLookup;

import app.search.OverlayDimView;

import app.ui.StarsPriceCallback;

import app.ui.helpers.LayoutUtils;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.d80;
import org.telegram.messenger.dp;
import org.telegram.messenger.g70;
import org.telegram.messenger.LookupKeys;
import org.telegram.messenger.l80;
import org.telegram.messenger.o70;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.video.VideoAds;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Cells.x9_2;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.ab0;
import org.telegram.ui.Components.ac0;
import org.telegram.ui.Components.b70;
import org.telegram.ui.Components.f70;
import org.telegram.ui.Components.l90;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.w50;
import org.telegram.ui.Components.w7_2;
import org.telegram.ui.Components.x60;
import org.telegram.ui.Components.y60;
import org.telegram.ui.Components.y70;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.jx0;
import org.telegram.ui.ox0;
import org.telegram.ui.pg0;
import org.telegram.ui.yd0;
import org.telegram.ui.yy0;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * The meaning of each slot depends on the action; each handler's casts show what it expects in
     * each one.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int action;

    /**
     * The int argument is ignored and the action is fixed at 7, so a click hides the header and
     * then opens the options.
     */
    public MultiActionClickListener(DailyHeader dailyHeader, Context context, int unused, ActionBarHost provider, w7_2 adapter) {
        this.action = 7;
        this.first = dailyHeader;
        this.second = context;
        this.third = provider;
        this.fourth = adapter;
    }

    public MultiActionClickListener(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View v) {
        // The first slot is read once here, and every handler takes it as a parameter; the other
        // slots are read from the fields.
        final Object first2 = this.first;
        switch (this.action) {
            case 0: {
                replacePinnedGift(v, first2);
                return;
            }
            case 1: {
                openChatStory(v, first2);
                return;
            }
            case 2: {
                showSponsoredOptions(v, first2);
                return;
            }
            case 3: {
                showRevokeOption(v, first2);
                return;
            }
            case 4: {
                applyPickedMinutes(v, first2);
                return;
            }
            case 5: {
                applyPickedRange(v, first2);
                return;
            }
            case 6: {
                applyPickedValue(v, first2);
                return;
            }
            case 7: {
                hideAndShowOptions(v, first2);
                return;
            }
            case 8: {
                toggleInvertMedia(v, first2);
                return;
            }
            case 9: {
                applyInvertMedia(v, first2);
                return;
            }
            case 10: {
                showStarsPrice(v, first2);
                return;
            }
            case 11: {
                showPopupMenu(v, first2);
                return;
            }
            case 12: {
                showCategoryPicker(v, first2);
                return;
            }
            case 13: {
                showHelpOption(v, first2);
                return;
            }
            case 14: {
                showOptionsMenu(v, first2);
                return;
            }
            case 15: {
                openLink(v, first2);
                return;
            }
            case 16: {
                selectOption(v, first2);
                return;
            }
            default: {
                confirmChoice(v, first2);
                return;
            }
        }
    }

    /**
     * Finds the pinned gift whose gift id equals the sheet's replacedGiftId, puts the tapped gift
     * into that same pinned slot, and rebuilds the full list with the pinned gifts first. If no
     * pinned entry matches, nothing changes and the sheet stays open.
     */
    private void replacePinnedGift(View v, Object first2) {
        PinnedGiftSheet sheet = (PinnedGiftSheet) first2;
        SavedGiftsList giftsList = (SavedGiftsList) second;
        TL_stars.SavedStarGift star = (TL_stars.SavedStarGift) third;
        TL_stars.SavedStarGift previous = null;
        int index = 0;
        d80 delegate = (d80) fourth;
        ArrayList<TL_stars.SavedStarGift> pinned = giftsList.getPinned();
        // The loop stops at the first match, so only one pinned entry is replaced even if ids
        // repeat.
        for (int i = 0; i < pinned.size(); i++) {
            if ((pinned.get(i)).gift.id == sheet.replacedGiftId) {
                previous = pinned.get(i);
                index = i;
                break;
            }
        }
        if (previous != null) {
            previous.pinned_to_top = false;
            pinned.set(index, star);
            star.pinned_to_top = true;
            ArrayList<TL_stars.SavedStarGift> gifts = giftsList.gifts;
            // All pinned entries are removed before being re-added at the front, so none appears
            // twice. For example, with gifts [A,B,C,D], pinned [A,B] and C replacing B: pinned
            // becomes [A,C], removing it leaves [B,D], and adding it back gives [A,C,B,D]. The
            // unpinned B stays among the rest.
            gifts.removeAll(pinned);
            // The unpinned gifts are sorted only when the list is sortable and has no custom
            // order; otherwise their order is kept.
            if (giftsList.sortable && !giftsList.customOrder) {
                Collections.sort(gifts, new SelectorComparator(6));
            }
            gifts.addAll(0, pinned);
            // Listeners are notified before the list updates itself and the sheet closes; the
            // bulletin then names both the new gift and the replaced one.
            NotificationCenter.getInstance(giftsList.account).postNotificationName(230, giftsList.dialogId, giftsList);
            giftsList.update();
            sheet.dismiss();
            ((BulletinFactory) delegate.run()).createSimpleBulletin(R.raw.ic_pin,
                    LocaleController.formatString(null, null, 2131750031,
                            ChatPreviewFragment.getGiftTitle(star.gift)),
                    LocaleController.formatString(null, null, 2131750032,
                            ChatPreviewFragment.getGiftTitle(previous.gift))).show();
        }
    }

    /**
     * Any load request the list still holds is cancelled before the story opens. The story is then
     * wrapped in a MessageObject for the list's account and passed to the navigator with the chat
     * id.
     */
    private void openChatStory(View v, Object first2) {
        StoryCell cell = (StoryCell) first2;
        TL_stories.StoryItem storyItem = (TL_stories.StoryItem) second;
        StoryNavigator navigator = (StoryNavigator) third;
        TLRPC.Chat chat = (TLRPC.Chat) fourth;
        StoriesListView listView = cell.listView;
        CancelHandle cancel = listView.loadRequest;
        if (cancel != null) {
            cancel.cancel();
        }
        // The story takes the list's dialog id, and its own id is copied into messageId, before
        // the MessageObject is built from it.
        storyItem.dialogId = listView.dialogId;
        storyItem.messageId = storyItem.id;
        MessageObject msg = new MessageObject(listView.currentAccount, storyItem);
        msg.r0(false);
        navigator.open(new ChatStoryItem(chat.id, msg, false));
    }

    private void showSponsoredOptions(View v, Object first2) {
        // The four slots are passed in order, followed by the clicked view.
        VideoAds.showOptions((VideoAds) first2, (w50) second, (TLRPC.TL_sponsoredMessage) third, (Context) fourth, v);
    }

    /**
     * Builds a popup anchored to the image view inside the sheet's container, with one revoke item
     * whose action is the revokeAction slot, then configures and opens it.
     */
    private void showRevokeOption(View v, Object first2) {
        org.telegram.ui.ActionBar.r2_2 sheet = (org.telegram.ui.ActionBar.r2_2) first2;
        ActionBarHost provider = (ActionBarHost) second;
        ImageView anchor = (ImageView) third;
        RevokeLinkAction revokeAction = (RevokeLinkAction) fourth;
        w50 controller = w50.F(sheet.containerView, provider, anchor);
        controller.c(R.drawable.menu_link_revoke, LocaleController.getString(2131749477, null),
                revokeAction, false);
        controller.Y = true;
        controller.Z(0.0f, -AndroidUtilities.dp(6.0f));
        controller.s = 0;
        controller.Y();
    }

    /**
     * The picker's value indexes into vals, and the chosen entry is multiplied by 60. For example,
     * vals {5,15,30} at index 1 passes 900. A value past the end of vals throws
     * ArrayIndexOutOfBoundsException. The sheet's y0 runnable, reached through the tagged
     * delegate, runs afterwards.
     */
    private void applyPickedMinutes(View v, Object first2) {
        int[] vals = (int[]) first2;
        ac0 util = (org.telegram.ui.Components.b4_2) second;
        org.telegram.ui.Components.l4_2 delegate = (org.telegram.ui.Components.l4_2) third;
        TaggedDelegate holder = (TaggedDelegate) fourth;
        delegate.M(vals[util.getValue()] * 60, 0, true);
        ((org.telegram.ui.ActionBar.r2_2) holder.target).y0.run();
    }

    private void applyPickedRange(View v, Object first2) {
        ac0 hours = (org.telegram.ui.Components.y3_2) first2;
        ac0 minutes = (org.telegram.ui.Components.z3_2) second;
        jx0 value = (jx0) third;
        TaggedDelegate holder = (TaggedDelegate) fourth;
        // Both picker values start at zero, so 1 is added to each, and the second is then
        // multiplied by 60. For example, picks 2 and 0 pass 3 and 60 to ox0.X along with the two
        // fields of value.
        int h = hours.getValue() + 1;
        int m = (minutes.getValue() + 1) * 60;
        ox0.X(value.a, value.b, h, m);
        ((org.telegram.ui.ActionBar.r2_2) holder.target).y0.run();
    }

    private void applyPickedValue(View v, Object first2) {
        int[] vals = (int[]) first2;
        ac0 util = (org.telegram.ui.Components.w3_2) second;
        org.telegram.ui.Components.l4_2 delegate = (org.telegram.ui.Components.l4_2) third;
        TaggedDelegate holder = (TaggedDelegate) fourth;
        // Same as the minutes handler but without scaling: vals {10,20} at index 0 passes 10
        // unchanged.
        delegate.M(vals[util.getValue()], 0, true);
        ((org.telegram.ui.ActionBar.r2_2) holder.target).y0.run();
    }

    private void hideAndShowOptions(View v, Object first2) {
        DailyHeader dailyHeader = (DailyHeader) first2;
        Context context = (Context) second;
        ActionBarHost host = (ActionBarHost) third;
        w7_2 adapter = (w7_2) fourth;
        // The header is hidden before the options open for the context and host, with an s_2 built
        // from the adapter and code 13.
        dailyHeader.hide();
        org.telegram.ui.Components.n4.j(context, host, new org.telegram.ui.Components.s_2(adapter, 13));
    }

    private void toggleInvertMedia(View v, Object first2) {
        ChatActivityEnterView gifts = (ChatActivityEnterView) first2;
        ArrayList prices = (ArrayList) second;
        ab0 aboVar = (ab0) third;
        pg0 suggestions = (pg0) fourth;
        // The shared S4 flag is flipped, and the new value is written to invert_media on every
        // listed message so they all agree. ab0 and pg0 receive the negated value. The first
        // message is passed to e() only when the list is not empty.
        gifts.S4 = !gifts.S4;
        for (int i = 0; i < prices.size(); i++) {
            ((MessageObject) prices.get(i)).messageOwner.invert_media = gifts.S4;
        }
        aboVar.a(!gifts.S4, true);
        if (!prices.isEmpty()) {
            suggestions.e((MessageObject) prices.get(0));
        }
        suggestions.m(!gifts.S4);
    }

    private void applyInvertMedia(View v, Object first2) {
        final ChatActivityEnterView gifts = (ChatActivityEnterView) first2;
        final dp delegate = (dp) second;
        final MessageObject msgObj = (MessageObject) third;
        final pg0 preview = (pg0) fourth;
        // When a delegate is given, the current S4 value goes to every message in delegate.d and
        // the delegate is then updated; otherwise only the single message changes.
        if (delegate != null) {
            for (int i = 0, size = delegate.d.size(); i < size; i++) {
                delegate.d.get(i).messageOwner.invert_media = gifts.S4;
            }
            delegate.a();
        } else {
            msgObj.messageOwner.invert_media = gifts.S4;
        }
        gifts.a0();
        preview.g(true);
        // S4 is reset last because both branches above read it; later toggles then start from
        // false.
        gifts.S4 = false;
    }

    private void showStarsPrice(View v, Object first2) {
        AttachAlert notifySettings = (AttachAlert) first2;
        Context context = (Context) second;
        org.telegram.ui.ActionBar.y0_2 menuItem = (org.telegram.ui.ActionBar.y0_2) third;
        ActionBarHost host = (ActionBarHost) fourth;
        ChatAttachAlertPhotoLayout photoLayout = notifySettings.photoLayout;
        // Nothing opens when the alert has no photo layout. Otherwise the price sheet opens with
        // the layout's current stars price and a callback tied to the alert and the menu item.
        if (photoLayout != null) {
            StarsPriceSheet.show(context, photoLayout.getStarsPrice(), true,
                    new StarsPriceCallback(14, notifySettings, menuItem), host);
        }
    }

    /**
     * Builds a popup of up to three items for the f70 item, adds a dim overlay to the chosen
     * container, and keeps the window in item.s.
     */
    private void showPopupMenu(View v, Object first2) {
        f70 item = (f70) first2;
        Context context = (Context) second;
        org.telegram.ui.ActionBar.r2_2 listDialogBase = (org.telegram.ui.ActionBar.r2_2) third;
        BaseFragment base = (BaseFragment) fourth;
        float[] pos = item.J;
        FrameLayout frameLayout = item.n;
        // While item.s is non-null, a click returns at once and nothing new is built.
        if (item.s != null) return;
        ActionBarPopupWindow.ActionBarPopupWindowLayout enter = new ActionBarPopupWindow.ActionBarPopupWindowLayout(context, null);
        // The edit item is added only when y is false and H is true.
        if (!item.y && item.H) {
            org.telegram.ui.ActionBar.y0_2 cell2 = new org.telegram.ui.ActionBar.y0_2(context, true, false);
            cell2.j(LocaleController.getString(2131751335, null), R.drawable.msg_edit, null);
            enter.a(cell2, LayoutUtils.newLinearParams(-1, 0x30));
            cell2.setOnClickListener(new y60(item, 1));
        }
        // The QR code item is always added, so the popup is never empty.
        org.telegram.ui.ActionBar.y0_2 cell = new org.telegram.ui.ActionBar.y0_2(context, true, false);
        cell.j(LocaleController.getString(2131750472, null), R.drawable.msg_qrcode, null);
        enter.a(cell, LayoutUtils.newLinearParams(-1, 0x30));
        cell.setOnClickListener(new y60(item, 2));
        // The delete item is added only when G is false, and it takes the importantText theme
        // colour for both arguments of d.
        if (!item.G) {
            org.telegram.ui.ActionBar.y0_2 cell3 = new org.telegram.ui.ActionBar.y0_2(context, false, true);
            cell3.j(LocaleController.getString(2131745841, null), R.drawable.msg_delete, null);
            cell3.d(Theme.getColor(null, Theme.key_importantText, false),
                    Theme.getColor(null, Theme.key_importantText, false));
            cell3.setOnClickListener(new y60(item, 3));
            enter.a(cell3, LayoutUtils.newLinearParams(-1, 0x30));
        }
        FrameLayout container;
        // Without a list dialog, the popup goes into the overlay container of the fragment's
        // parent layout; otherwise it goes into the dialog's container view. A null container
        // shows nothing and leaves item.s null.
        if (listDialogBase == null) {
            container = base.getParentLayout().getOverlayContainerView();
        } else {
            container = listDialogBase.containerView;
        }
        if (container != null) {
            // pos[1] is read only after f70.a has been given pos.
            f70.a(frameLayout, container, pos);
            float top = pos[1];
            OverlayDimView dimView =
                    new OverlayDimView(item, context, container, 8);
            org.telegram.ui.ActionBar.g1_2 preDrawListener =
                    new org.telegram.ui.ActionBar.g1_2(dimView, 4);
            // The pre-draw listener and the dim view are both handed to the dismiss listener b70
            // together with the container.
            container.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            container.addView(dimView, LayoutUtils.newFrameParamsByWidth(-1f, -1));
            // The dim view fades in from fully transparent to opaque over 150 ms.
            dimView.setAlpha(0.0f);
            dimView.animate().alpha(1.0f).setDuration(150L);
            // The popup takes its natural size. Its width is
            // needed for the x position below.
            enter.measure(View.MeasureSpec.makeMeasureSpec(container.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(container.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED));
            item.s = new ActionBarPopupWindow(enter, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.s.setOnDismissListener(new b70(item, dimView, container, preDrawListener, 0));
            item.s.setOutsideTouchable(true);
            item.s.setFocusable(true);
            // ColorDrawable(0) gives the window a fully transparent background.
            item.s.setBackgroundDrawable(new ColorDrawable(0));
            item.s.setAnimationStyle(R.style.PopupContextAnimation);
            item.s.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            item.s.setSoftInputMode(0);
            enter.setDispatchKeyEventListener(new x60(item, 2));
            float left = 0.0f;
            // On tablets, top moves down by the container's top padding, and left becomes the
            // negative of its left padding.
            if (AndroidUtilities.isTablet()) {
                top += (float) container.getPaddingTop();
                left = 0.0f - container.getPaddingLeft();
            }
            // x equals the container's x, plus its width minus the popup width minus 16dp, plus
            // left, so the popup's right edge sits 16dp in from the container's right edge. For
            // example, with x 0, width 1080, popup 600 and 16dp equal to 48px, x is 432. y is the
            // container's y plus top plus the frame layout's height.
            item.s.showAtLocation(container, 0,
                    (int) (container.getX() + ((float) (container.getMeasuredWidth() -
                            enter.getMeasuredWidth()) - AndroidUtilities.dp(16.0f)) +
                            left),
                    (int) (container.getY() + (top + frameLayout.getMeasuredHeight())));
        }
    }

    private void showCategoryPicker(View v, Object first2) {
        org.telegram.ui.Components.d80 picker = (org.telegram.ui.Components.d80) first2;
        o70 dialogStorage = (o70) second;
        x9_2 cell = (x9_2) third;
        ChatPopupHelper popupHelper = (ChatPopupHelper) fourth;
        // Builds parallel lists of labels (entry.b) and keys (entry.a) from o70.y(). When j0() is
        // true, an entry is kept only if EntryLookup finds its key's lookup form. Both lists are
        // filled together, so index i means the same entry in each one.
        ArrayList<g70> arrayList = o70.y();
        ArrayList<CharSequence> arrayList2 = new ArrayList<>();
        ArrayList<String> arrayList3 = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            g70 entry = arrayList.get(i);
            if (!dialogStorage.j0() || EntryLookup.find(LookupKeys.lookupForm(entry.a)) != null) {
                arrayList2.add(entry.b);
                arrayList3.add(entry.a);
            }
        }
        // y70 gets both lists, so the index of the chosen label can be mapped back to its key.
        y70 listener = new y70(picker, dialogStorage, arrayList3, cell, arrayList2);
        ChatPopupHelper popup = org.telegram.ui.Components.d80.b(picker.a,
                LocaleController.getString(2131743768, null),
                arrayList2.toArray(new CharSequence[0]), listener);
        // The popup's height is limited before its menu layout is shown through the popup helper.
        popup.limitHeight();
        popupHelper.showDialog((org.telegram.ui.ActionBar.r2_2) popup.menuLayout);
    }

    private void showHelpOption(View v, Object first2) {
        yd0 notifySettings = (yd0) first2;
        String str1 = (String) second;
        String str2 = (String) third;
        String str12 = (String) fourth;
        // The popup is built from the w and a fields of the yd0 object, with one help item whose
        // l90 action receives the three strings and code 23.
        w50 controller = w50.H(notifySettings.w, notifySettings.a);
        controller.c(R.drawable.msg_help, LocaleController.getString(2131745294, null),
                new l90(notifySettings, str1, str2, str12, 23), false);
        controller.U(5);
        controller.Y();
    }

    private void showOptionsMenu(View v, Object first2) {
        org.telegram.ui.ActionBar.r2_2 sheet = (yy0) first2;
        l80 callback = (l80) second;
        ActionBarHost provider = (ActionBarHost) third;
        ImageView imageView = (ImageView) fourth;
        // The controller is anchored to the image view in the sheet's container and configured,
        // and then passed to the callback.
        w50 options = w50.G(sheet.containerView, provider, imageView, true);
        options.U(5);
        options.t = false;
        options.Z(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(-32.0f));
        callback.a(options);
    }

    private void openLink(View v, Object first2) {
        MessagePreviewView previewView = (MessagePreviewView) first2;
        ChatActivityView chatActivity = (ChatActivityView) second;
        MessageObject object2 = (MessageObject) third;
        String str = (String) fourth;
        // A sponsored click is logged only when a chat activity is given; the link opens either
        // way.
        if (chatActivity != null) {
            chatActivity.logSponsoredClick(object2, false, false);
        }
        // The in-app browser setting is read from the selected account rather than from any
        // account tied to the message.
        LinkOpener.open(previewView.getContext(), Uri.parse(str), true, false, false, null, null, false,
                MessagesController.getInstance(AccountRegistry.selectedAccount).inAppBrowser, false, false);
    }

    private void selectOption(View v, Object first2) {
        String[] selected = (String[]) first2;
        ChoiceOption option = (ChoiceOption) second;
        ArrayList<ChoiceRow> items = (ArrayList<ChoiceRow>) third;
        ConnectButton button = (ConnectButton) fourth;
        // The one-element array serves as a mutable cell shared with the code that built this
        // listener.
        selected[0] = option.value;
        for (int i = 0; i < items.size(); i++) {
            // TextUtils.equals counts two nulls as equal, so a null option value checks every row
            // whose value is null, while the button is disabled.
            boolean equals = TextUtils.equals(items.get(i).value, selected[0]);
            items.get(i).checkBox.a(equals, true);
        }
        button.setEnabled(selected[0] != null);
    }

    private void confirmChoice(View v, Object first2) {
        boolean[] handled = (boolean[]) first2;
        org.telegram.ui.web.v browser = (org.telegram.ui.web.v) second;
        String[] str = (String[]) third;
        org.telegram.ui.ActionBar.r2_2 sheet = (org.telegram.ui.ActionBar.r2_2) fourth;
        // The flag means browser.a runs at most once for a given array, however many clicks
        // arrive; the sheet is dismissed on every click.
        if (!handled[0]) {
            handled[0] = true;
            browser.a(str[0]);
        }
        sheet.dismiss();
    }
}
