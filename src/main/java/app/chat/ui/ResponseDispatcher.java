/*
 * Handles replies to many different network requests with one RequestDelegate, where an int
 * variant picks the handler and up to three context objects sit in the fields first, second and
 * third. The constructors fill these slots, and run() casts them back according to the variant.
 * Most variants just pass the reply, the error or both to a task posted on the UI thread. A few do
 * work on the calling thread first: applying updates to a MessagesController, searching returned
 * messages, or reading a number out of an error text. Because each variant gives the slots its own
 * meaning, the constructor used and the variant set must agree, or the casts in run() throw
 * ClassCastException.
 */
package app.chat.ui;

import android.widget.TextView;

import app.callbacks.FeatureFlag;
import app.callbacks.GiftCallback;
import app.callbacks.RequestOwner;

import java.util.ArrayList;

import app.callbacks2.StarsController;
import app.callbacks2.GiftPreviewTask;
import app.callbacks2.DialogTask;
import app.callbacks2.ChatPreviewFragment;

import app.adapter.StoryListAdapter;

import app.delegate.TaggedDelegate;

import app.bridge2.DeliveryTracker;
import app.bridge2.RtmpStreamHelper;

import org.telegram.messenger.CompletionCallback;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.ResponseCallback;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.ThemeHost;
import org.telegram.ui.ActionBar.ThemeEntry;
import org.telegram.ui.ActionBar.ActionRunnable;
import org.telegram.ui.Components.BirthdaySettingsView;
import org.telegram.ui.Components.ListSheet;
import org.telegram.ui.Components.ErrorRunnable;
import org.telegram.ui.Components.StickersLoader;
import org.telegram.ui.Components.ProgressHost;
import org.telegram.ui.Components.TextInputHelper;
import org.telegram.ui.TargetFragment;
import org.telegram.ui.UiRunnable;
import org.telegram.ui.QuickReplyRunnable;
import org.telegram.ui.ResultRunnable;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AccountFragment;
import org.telegram.messenger.AndroidUtilities;
import app.bridge2.ConnectButton;
import org.telegram.ui.web.WebAppHost;
import org.telegram.ui.web.WebPageHolder;

/**
 * One instance answers one request, and every case in run() ends by posting at most one task
 * through AndroidUtilities.runOnUIThread.
 */
public final class ResponseDispatcher implements RequestDelegate {
    // Selects which request handler this instance stands for.
    public final int variant;
    /**
     * Which type each of the three slots holds depends on the variant, as read back by the
     * matching case in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the objects as given, so the caller must order them the way the case for variant i
     * casts them.
     */
    public ResponseDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes variant 11 and places the adapter in second, the story in third and the callback in
     * first, which is the layout case 11 reads back.
     */
    public ResponseDispatcher(StoryListAdapter adapter, TL_stories.StoryItem storyItem, ResultCallback3 resultCallback3) {
        this.variant = 11;
        this.second = adapter;
        this.third = storyItem;
        this.first = resultCallback3;
    }

    /**
     * The variant comes from the caller; case 0 reads this layout, with the first callback in
     * first, the controller in third and the next callback in second.
     */
    public ResponseDispatcher(ResultCallback3 callback, MessagesController controller, ResultCallback3 nextCallback, int i) {
        this.variant = i;
        this.first = callback;
        this.third = controller;
        this.second = nextCallback;
    }

    /**
     * Fixes variant 1, and case 1 reads the owner from first, the callback from second and the
     * controller from third.
     */
    public ResponseDispatcher(MessagesController controller, RequestOwner owner, RequestCallback callback) {
        this.variant = 1;
        this.third = controller;
        this.first = owner;
        this.second = callback;
    }

    @Override
    public final void run(TLObject object, TLRPC.TL_error tl_error) {
        MessageObject messageObject;
        switch (this.variant) {
            case 0:
                ResultCallback3 resultCallback3 = (ResultCallback3) this.first;
                AndroidUtilities.runOnUIThread(new ResponseRunnable(tl_error, resultCallback3, object, (MessagesController) this.third, (ResultCallback3) this.second, 1));
                return;
            case 1:
                MessagesController messagesController = (MessagesController) this.third;
                AndroidUtilities.runOnUIThread(new ResponseRunnable(object, messagesController, (RequestOwner) this.first, (RequestCallback) this.second, tl_error));
                return;
            case 2:
                RequestErrorHandler errorHandler = (RequestErrorHandler) this.first;
                MessagesController messagesController2 = (MessagesController) this.third;
                PrepaidGiveawayCallback prepaidGiveawayCallback = (PrepaidGiveawayCallback) this.second;
                // An error takes precedence, so a reply that also carries an error is not applied.
                if (tl_error != null) {
                    AndroidUtilities.runOnUIThread(new app.errors.ErrorTask(7, errorHandler, tl_error));
                    return;
                } else {
                    if (object != null) {
                        // Updates are applied before the completion task is posted, so the
                        // callback runs after the controller holds the new state.
                        messagesController2.processUpdates((TLRPC.Updates) object, false);
                        AndroidUtilities.runOnUIThread(new app.completion.CompletionTask(prepaidGiveawayCallback, 9));
                        return;
                    }
                    // With neither an error nor a reply, nothing is posted and the callback is
                    // never told.
                    return;
                }
            case 3:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(tl_error, (ResponseCallback) this.first, object, (MessagesController) this.third, (CompletionCallback) this.second, 0));
                return;
            case 4:
                AndroidUtilities.runOnUIThread(new ResponseRunnable((BirthdayEditor) this.first, object, (TLRPC.UserFull) this.second, (TL_account.TL_birthday) this.third, tl_error, 3));
                return;
            case 5:
                AndroidUtilities.runOnUIThread(new ResponseRunnable((FeatureFlag) this.first, object, (TLRPC.TL_inputStorePaymentGiftPremium) this.second, tl_error, (TLRPC.TL_payments_canPurchaseStore) this.third));
                return;
            case 6:
                ChatPreviewFragment chatPreviewFragment = (ChatPreviewFragment) this.first;
                TLRPC.TL_messageActionStarGift tL_messageActionStarGift = (TLRPC.TL_messageActionStarGift) this.second;
                AlertDialog alertDialog = (AlertDialog) this.third;
                // Stays null unless the reply holds the message the gift was upgraded into.
                messageObject = null;
                if (object instanceof TLRPC.messages_Messages) {
                    TLRPC.messages_Messages messages_messages = (TLRPC.messages_Messages) object;
                    // Users and chats from the reply are stored in the account's controller before
                    // any message is built, so the MessageObject can look them up.
                    MessagesController.getInstance(chatPreviewFragment.currentAccount).putUsers(messages_messages.users, false);
                    MessagesController.getInstance(chatPreviewFragment.currentAccount).putChats(messages_messages.chats, false);
                    for (int i = 0; i < messages_messages.messages.size(); i++) {
                        TLRPC.Message message = messages_messages.messages.get(i);
                        // Null and empty messages are skipped, and the first message whose id
                        // equals upgrade_msg_id is taken; the loop then stops.
                        if (message != null && !(message instanceof TLRPC.TL_messageEmpty) && message.id == tL_messageActionStarGift.upgrade_msg_id) {
                            messageObject = new MessageObject(chatPreviewFragment.currentAccount, message, false, false);
                            messageObject.setType();
                            break;
                        }
                    }
                }
                // A found message opens the gift preview together with the alert dialog; otherwise
                // only a task on the alert dialog is posted.
                if (messageObject != null) {
                    AndroidUtilities.runOnUIThread(new GiftPreviewTask(chatPreviewFragment, alertDialog, messageObject, 1));
                    return;
                } else {
                    AndroidUtilities.runOnUIThread(new DialogTask(alertDialog, 0));
                    return;
                }
            case 7:
                ChatPreviewFragment chatPreviewFragment2 = (ChatPreviewFragment) this.first;
                app.gifts.ResaleListener resaleListener = (app.gifts.ResaleListener) this.second;
                TL_stars.TL_starGiftUnique tL_starGiftUnique = (TL_stars.TL_starGiftUnique) this.third;
                // Branches are tried in order: an Updates reply, then a too-early resale error,
                // then any other error. The prefix STARGIFT_RESELL_TOO_EARLY_ is 26 characters
                // long, so substring(26) keeps the rest; STARGIFT_RESELL_TOO_EARLY_3600 yields
                // 3600. A suffix that is not a number makes Long.parseLong throw
                // NumberFormatException.
                if (object instanceof TLRPC.Updates) {
                    MessagesController.getInstance(chatPreviewFragment2.currentAccount).processUpdates((TLRPC.Updates) object, false);
                    AndroidUtilities.runOnUIThread(new androidx.car.app.utils.b_2(chatPreviewFragment2, resaleListener, tL_starGiftUnique, 26));
                    return;
                } else if (tl_error != null && tl_error.text.startsWith("STARGIFT_RESELL_TOO_EARLY_")) {
                    // The number after the error prefix is parsed as the remaining wait.
                    AndroidUtilities.runOnUIThread(new app.delays.DelayTask(chatPreviewFragment2, resaleListener, Long.parseLong(tl_error.text.substring(26)), 4));
                    return;
                } else {
                    if (tl_error != null) {
                        AndroidUtilities.runOnUIThread(new androidx.car.app.utils.b_2(chatPreviewFragment2, resaleListener, tl_error, 27));
                        return;
                    }
                    // A reply that is neither Updates nor paired with an error is dropped without
                    // notice.
                    return;
                }
            case 8:
                // Variants 8, 9 and 10 share one layout, with StarsController in first, a callback
                // in second and a star invoice in third; they differ only in the callback type and
                // the trailing int given to ResponseRunnable.
                AndroidUtilities.runOnUIThread(new ResponseRunnable((StarsController) this.first, tl_error, (ResultCallback) this.second, object, (TLRPC.TL_inputInvoiceStars) this.third, 10));
                return;
            case 9:
                AndroidUtilities.runOnUIThread(new ResponseRunnable((StarsController) this.first, tl_error, (app.payments.PaymentCallback) this.second, object, (TLRPC.TL_inputInvoiceStars) this.third, 6));
                return;
            case 10:
                AndroidUtilities.runOnUIThread(new ResponseRunnable((StarsController) this.first, tl_error, (GiftCallback) this.second, object, (TLRPC.TL_inputInvoiceStars) this.third, 7));
                return;
            case 11:
                // The slots are read in the order the variant 11 constructor stored them, with the
                // adapter from second and the callback from first.
                AndroidUtilities.runOnUIThread(new androidx.car.app.utils.c_2((StoryListAdapter) this.second, object, (TL_stories.StoryItem) this.third, (ResultCallback3) this.first, 16));
                return;
            case 12:
                AndroidUtilities.runOnUIThread(new ResponseRunnable((RtmpStreamHelper) this.first, (AlertDialog) this.second, object, (TL_phone.getGroupCallStreamRtmpUrl) this.third, tl_error));
                return;
            case 13:
                // Only the reply is passed on; the error is not forwarded to this task.
                AndroidUtilities.runOnUIThread(new ActionRunnable(object, (ThemeHost) this.first, (ThemeEntry) this.second, (TLRPC.TL_theme) this.third, 0));
                return;
            case 14:
                // The dialog arrives as an array, so the task receives the array itself and not
                // one dialog.
                AndroidUtilities.runOnUIThread(new ActionRunnable((ProgressHost) this.first, (AlertDialog[]) this.second, object, (TaggedDelegate) this.third, 21));
                return;
            case 15:
                AndroidUtilities.runOnUIThread(new ActionRunnable((StickersLoader) this.first, (TLRPC.TL_messages_getStickers) this.second, object, (Runnable) this.third, 22));
                return;
            case 16:
                // Neither the reply nor the error reaches this task; it only receives the three
                // stored objects.
                AndroidUtilities.runOnUIThread(new DeliveryTracker((ListSheet) this.first, (BaseFragment) this.second, (ArrayList) this.third, 26));
                return;
            case 17:
                // Only the error is forwarded, and the reply object is dropped.
                AndroidUtilities.runOnUIThread(new ErrorRunnable(tl_error, (ConnectButton) this.first, (TargetFragment) this.second, (Runnable) this.third, 1));
                return;
            case 18:
                TextInputHelper inputHelper = (TextInputHelper) this.first;
                String str = (String) this.second;
                TextView textView = (TextView) this.third;
                // Both the error and the reply go to the task, together with the text and the view
                // captured when the request was made.
                AndroidUtilities.runOnUIThread(new UiRunnable(inputHelper, str, tl_error, object, textView));
                return;
            case 19:
                AndroidUtilities.runOnUIThread(new UiRunnable((BirthdaySettingsView) this.first, object, (TLRPC.UserFull) this.second, (TL_account.TL_birthday) this.third, tl_error, 4));
                return;
            case 20:
                org.telegram.ui.web.InvoiceWebHost webHost = (org.telegram.ui.web.InvoiceWebHost) this.first;
                String str2 = (String) this.second;
                TLRPC.TL_inputInvoiceSlug tL_inputInvoiceSlug = (TLRPC.TL_inputInvoiceSlug) this.third;
                // The task receives the error, the stored string, the invoice slug and the reply.
                AndroidUtilities.runOnUIThread(new org.telegram.ui.web.WebResultRunnable(webHost, tl_error, str2, tL_inputInvoiceSlug, object));
                return;
            case 21:
                // The second slot holds a String array, passed as is.
                AndroidUtilities.runOnUIThread(new org.telegram.ui.web.WebResultRunnable((org.telegram.ui.web.InvoiceWebHost) this.first, object, (String[]) this.second, tl_error, (AlertDialog) this.third));
                return;
            case 22:
                // Variants 22, 23 and 24 pass the reply but not the error.
                AndroidUtilities.runOnUIThread(new ResultRunnable((ConnectButton) this.first, object, (AccountFragment) this.second, (app.profile.ProfileItem) this.third, 23));
                return;
            case 23:
                // The first slot holds a boolean array, passed as is.
                AndroidUtilities.runOnUIThread(new ResultRunnable(object, (boolean[]) this.first, (WebAppHost) this.second, (TLRPC.UserFull) this.third, 26));
                return;
            case 24:
                AndroidUtilities.runOnUIThread(new ResultRunnable((app.business.ChatLinkEditor) this.first, object, (TL_account.TL_businessChatLink) this.second, (Runnable) this.third, 27));
                return;
            case 25:
                // Neither the reply nor the error is forwarded; the task only receives the editor,
                // the bot and its recipients.
                AndroidUtilities.runOnUIThread(new WebPageHolder((app.business.ConnectedBotEditor) this.first, (TL_account.TL_connectedBot) this.second, (TL_account.TL_businessBotRecipients) this.third, 22));
                return;
            // Any variant not matched above, including values above 25 or below 0, lands here and
            // must carry the quick-replies layout.
            default:
                AndroidUtilities.runOnUIThread(new QuickReplyRunnable((app.business.QuickRepliesController) this.first, object, (ArrayList) this.second, (TLRPC.TL_messages_sendQuickReplyMessages) this.third, tl_error, 13));
                return;
        }
    }
}
