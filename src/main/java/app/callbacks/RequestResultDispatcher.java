/*
 * A single RequestDelegate whose kind number selects how a network response and error are handed
 * on. Most kinds wrap the response and/or error and the four stored references into a runnable
 * that is posted to the UI thread. Kinds 7 and 11 instead act on the calling thread, either asking
 * ReferenceRefresher to refresh or invoking the callback at once. Kind 8 also copies the returned
 * users into the links screen's user map before posting. The references are stored untyped and
 * cast in run according to kind, so the order in which a caller supplies them must match the case
 * it selects.
 */
package app.callbacks;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.PageResultHolder;
import app.adapter.StoryController;
import app.bridge2.StoryResultListener;
import app.bridge2.StoryStickersLoader;
import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.CollectionController;
import app.callbacks2.CollectionEntry;
import app.callbacks2.GiftController;
import app.chat.ui.ListEntry;
import app.chat.ui.ResultRunnable;
import app.chat.ui.StickersRequestCallback;
import app.clicks.PendingAction;
import app.multiplex.MultiplexHandler;

import inline.InlineQueryHandler;
import inline.StickerQueryHandler;

import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ReferenceRefresher;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.AttachedStickersDelegate;
import org.telegram.ui.AttachedStickersFragment;
import org.telegram.ui.ChatActionHelper;
import org.telegram.ui.CodeConfirmScreen;
import org.telegram.ui.CreatorTransferHelper;
import org.telegram.ui.EmailVerifyScreen;
import org.telegram.ui.EmailVerifyView;
import org.telegram.ui.ErrorResultRunnable;
import org.telegram.ui.InviteLinkRequest;
import org.telegram.ui.InviteLinksScreen;
import org.telegram.ui.PhoneVerifyScreen;
import org.telegram.ui.PrivacyControlActivity;
import org.telegram.ui.StickersResultRunnable;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.VerificationScreen;
import org.telegram.ui.VerifyPhoneState;
import org.telegram.ui.ActionBar.ActionRunnable;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.MessageSource;
import org.telegram.ui.web.WebPageController;
import org.telegram.ui.web.WebResultRunnable;

public final class RequestResultDispatcher implements RequestDelegate {
    /**
     * Selects the branch in run. Values 0 to 19 have their own case, and every other value takes
     * the sticker-query branch.
     */
    public final int kind;
    /**
     * The four references have no fixed meaning of their own. Each case casts them to the types it
     * expects, so a kind paired with the wrong argument set fails with ClassCastException only
     * when the response arrives.
     */
    public final Object firstRef;
    public final Object secondRef;
    public final Object thirdRef;
    public final Object fourthRef;

    /**
     * Arguments are stored in reading order: p0 becomes the first reference, p1 the second, p2 the
     * third and p3 the fourth, with i as the kind.
     */
    public RequestResultDispatcher(Object p0, Object p1, Object p2, Object p3, int i) {
        this.kind = i;
        this.firstRef = p0;
        this.secondRef = p1;
        this.thirdRef = p2;
        this.fourthRef = p3;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // The fields are copied into locals for the casts below. The local named callback is
        // simply the fourth reference and holds a callback only in some cases.
        int kindId = this.kind;
        Object callback = this.fourthRef;
        Object third = this.thirdRef;
        Object second = this.secondRef;
        Object first = this.firstRef;

        switch (kindId) {
            case 0:
                // Kind 0 posts the response, the error, a dialog, a pending action and a
                // ResultCallback3 without inspecting the result, so all handling happens on the UI
                // thread. The trailing integer given to each runnable is forwarded unchanged from
                // here. It differs between cases that otherwise share types, for example kinds 1
                // and 2 both start from ChatPreviewFragment but pass 1 and 2.
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (ProgressRequestSheet) first,
                        (AlertDialog) second,
                        response,
                        (PendingAction) third,
                        (ResultCallback3) callback,
                        error,
                        0
                ));
                break;

            case 1:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (ChatPreviewFragment) first,
                        response,
                        (ListEntry[]) second,
                        (Long) third,
                        (androidx.car.app.utils.b_2) callback,
                        error,
                        1,
                        false
                ));
                break;

            case 2:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (ChatPreviewFragment) first,
                        response,
                        (CharSequence) second,
                        (TL_stars.TL_starGiftUnique) third,
                        (TLRPC.TL_inputInvoiceStarGiftDropOriginalDetails) callback,
                        error,
                        2,
                        false
                ));
                break;

            case 3:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (GiftController) first,
                        response,
                        (MessageObject) second,
                        (TLRPC.TL_inputInvoiceMessage) third,
                        (MessageSource) callback,
                        error,
                        6,
                        false
                ));
                break;

            case 4:
                // Kind 4 hands the response to the runnable but not the error.
                AndroidUtilities.runOnUIThread(new ResultRunnable(
                        (GiftController) first,
                        (AlertDialog) second,
                        response,
                        (TL_stars.InputSavedStarGift) third,
                        (ResultCallback3) callback,
                        11
                ));
                break;

            case 5:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (CollectionController) first,
                        response,
                        (TL_stars.TL_starGiftCollection) second,
                        (CollectionEntry) third,
                        (ResultCallback3) callback,
                        error,
                        7,
                        false
                ));
                break;

            case 6:
                // Kind 6 is the reverse: only the error is passed, together with the story item
                // and the listener, and the response is dropped.
                AndroidUtilities.runOnUIThread(new ResultRunnable(
                        (StoryController) first,
                        (Runnable) second,
                        error,
                        (TL_stories.StoryItem) third,
                        (StoryResultListener) callback
                ));
                break;

            case 7: {
                StoryStickersLoader self = (StoryStickersLoader) first;

                TL_stories.StoryItem item = (TL_stories.StoryItem) second;
                TLRPC.TL_messages_getAttachedStickers request = (TLRPC.TL_messages_getAttachedStickers) third;
                StickersRequestCallback cb = (StickersRequestCallback) callback;

                // A reference error with a known story item triggers a refresh. The original
                // request and callback are packed into an array and handed to ReferenceRefresher
                // along with the item, so cb is not called now. A success, any other error, or a
                // null item goes straight to cb on the current thread rather than the UI thread.
                boolean flood = error != null && ReferenceRefresher.isReferenceError(error.text);

                if (flood && item != null) {
                    ReferenceRefresher.getInstance(self.currentAccount).requestReference(new Object[]{request, cb}, item);
                } else {
                    cb.run(response, error);
                }

                break;
            }

            case 8: {
                // Kind 8 is normally built by the dedicated constructor at the end of the class.
                // That constructor places the progress dialog in the second reference and the
                // loaded flags in the fourth.
                InviteLinkRequest self = (InviteLinkRequest) first;

                TLRPC.TL_chatInviteExported exported =
                        (TLRPC.TL_chatInviteExported) third;

                boolean[] loaded =
                        (boolean[]) callback;

                AlertDialog progress =
                        (AlertDialog) second;

                InviteLinksScreen chat = self.owner.linksScreen;

                TLRPC.messages_ExportedChatInvite res = null;

                // Users are merged only on success. On error, res stays null and the runnable is
                // still posted, so the UI side receives a null result together with the exported
                // invite and progress dialog.
                if (error == null) {

                    // The cast requires the response to be a TL_messages_exportedChatInvite
                    // whenever no error is reported.
                    res = (TLRPC.TL_messages_exportedChatInvite) response;

                    for (int a = 0; a < res.users.size(); a++) {

                        TLRPC.User user = res.users.get(a);

                        // The map is created lazily inside the loop, so a response with no users
                        // leaves an absent map absent. A user id already present is overwritten by
                        // the newer object.
                        if (chat.usersMap == null)
                            chat.usersMap = new HashMap<>();

                        chat.usersMap.put(user.id, user);
                    }
                }

                AndroidUtilities.runOnUIThread(new ResultRunnable(
                        self,
                        exported,
                        res,
                        loaded,
                        progress,
                        23
                ));

                break;
            }

            case 9: {
                ChatActionHelper self = (ChatActionHelper) first;

                AlertDialog[] progress = (AlertDialog[]) second;
                TLRPC.Chat chat = (TLRPC.Chat) third;
                BaseFragment from = (BaseFragment) callback;

                // Kind 9 ignores both response and error and only posts the stored references. The
                // UI action therefore runs whether or not the request succeeded.
                AndroidUtilities.runOnUIThread(new ActionRunnable(
                        (Object) self,
                        (Object) progress,
                        (Object) chat,
                        (Object) from,
                        12
                ));

                break;
            }

            case 10:
                // Kinds 10, 12, 14 and 15 post only the error with three references and drop the
                // response, so their handlers receive nothing but success or failure plus the
                // stored context.
                AndroidUtilities.runOnUIThread(new ErrorResultRunnable(
                        (CreatorTransferHelper) first,
                        error,
                        (TLRPC.InputCheckPasswordSRP) second,
                        (TwoStepVerificationActivity) third,
                        (TLRPC.TL_channels_editCreator) callback,
                        0
                ));
                break;

            case 11: {
                // Kind 11 applies the same refresh rule as kind 7. The difference is that the
                // object to refresh against is the untyped second reference, and the account comes
                // from the fragment.
                BaseFragment self = (AttachedStickersFragment) first;

                TLRPC.TL_messages_getAttachedStickers request = (TLRPC.TL_messages_getAttachedStickers) third;
                AttachedStickersDelegate cb = (AttachedStickersDelegate) callback;

                boolean flood = error != null && ReferenceRefresher.isReferenceError(error.text);

                if (flood && second != null) {
                    ReferenceRefresher.getInstance(self.currentAccount).requestReference(new Object[]{request, cb}, second);
                } else {
                    cb.run(response, error);
                }
                break;
            }

            case 12: {
                CodeConfirmScreen self = (CodeConfirmScreen) first;

                String current = (String) second;
                String next = (String) third;
                String code = (String) callback;

                AndroidUtilities.runOnUIThread(new ErrorResultRunnable(
                        self,
                        error,
                        current,
                        next,
                        code,
                        15
                ));

                break;
            }

            case 13:
                // Kind 13 passes both error and response, together with the string, the phone
                // state and the original sendVerifyPhoneCode request.
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (PhoneVerifyScreen) first,
                        error,
                        (String) second,
                        (VerifyPhoneState) third,
                        response,
                        (TL_account.sendVerifyPhoneCode) callback
                ));
                break;

            case 14:
                AndroidUtilities.runOnUIThread(new ErrorResultRunnable(
                        (EmailVerifyScreen) first,
                        error,
                        (EmailVerifyView) second,
                        (MultiplexHandler) third,
                        (TL_account.verifyEmail) callback,
                        22
                ));
                break;

            case 15:
                AndroidUtilities.runOnUIThread(new ErrorResultRunnable(
                        (PrivacyControlActivity) first,
                        error,
                        (boolean[]) second,
                        (TLRPC.GlobalPrivacySettings) third,
                        (TL_account.setGlobalPrivacySettings) callback,
                        26
                ));
                break;

            case 16: {
                VerificationScreen dialog = (VerificationScreen) first;

                CharSequence email = (CharSequence) second;
                byte[] inputCallMergeId = (byte[]) third;
                String card = (String) callback;

                // Kind 16 passes response and error with the char sequence, the byte array and the
                // string, unchanged and in that order.
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        dialog,
                        response,
                        email,
                        error,
                        inputCallMergeId,
                        card
                ));

                break;
            }

            case 17:
                // Kind 17 drops the error. The page result holder and both strings travel with the
                // response.
                AndroidUtilities.runOnUIThread(new WebResultRunnable(
                        (WebPageController) first,
                        response,
                        (PageResultHolder) second,
                        (String) third,
                        (String) callback
                ));
                break;

            case 18: {
                WebPageController page =
                        (WebPageController) first;

                TLRPC.TL_messages_requestUrlAuth req =
                        (TLRPC.TL_messages_requestUrlAuth) second;

                String domain =
                        (String) third;

                String url =
                        (String) callback;

                // Kind 18 passes both response and error along with the original requestUrlAuth
                // request, the domain and the url.
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        page,
                        response,
                        req,
                        domain,
                        error,
                        url
                ));

                break;
            }

            case 19:
                // Kind 19 hands the string, error and response to the inline-query runnable. It
                // also passes the MessagesController and MessagesStorage taken from the stored
                // references.
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (InlineQueryHandler) first,
                        (String) second,
                        error,
                        response,
                        (MessagesController) third,
                        (MessagesStorage) callback
                ));
                break;

            default:
                // Any kind below 0 or above 19 lands here. The ArrayList and LongSparseArray
                // references are passed as raw types, and the error is dropped.
                AndroidUtilities.runOnUIThread(new StickersResultRunnable(
                        (StickerQueryHandler) first,
                        (TLRPC.TL_messages_getStickers) second,
                        response,
                        (ArrayList) third,
                        (LongSparseArray) callback
                ));
                break;
        }
    }

    /**
     * Fixes kind 8. Its argument order differs from the field order: progress goes to secondRef
     * and loaded to fourthRef, which matches what case 8 casts.
     */
    public RequestResultDispatcher(InviteLinkRequest request, TLRPC.TL_chatInviteExported exported, boolean[] loaded, AlertDialog progress) {
        this.kind = 8;
        this.firstRef = request;
        this.thirdRef = exported;
        this.fourthRef = loaded;
        this.secondRef = progress;
    }
}
