/*
 * A single response callback whose branch is chosen by kind, with three context objects and an int
 * fixed when it is built. Each branch casts firstArg, secondArg, thirdArg, the response and the
 * error to its own types, so the objects passed must match the kind. Kinds cover applying Updates
 * (0), resolving an id to a lookup (1), joining a channel (2), the two AI-compose results (3, 4),
 * passkey creation (5), a wallet fee estimate (6), a web page preview (7), and a list shown in a
 * ListDialog (8 and any other value). Several branches write into one-element arrays passed in by
 * the caller, which lets the caller see flags, dialogs or observers set here.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bridge2.ConnectButton;
import app.clicks.ChatCallback;
import app.clicks.DelayedTask;
import app.community.ListDialog;
import app.fragments.WebPageCallback;
import app.fragments.WebPageObserver;
import app.pages.ErrorTask;
import app.pages.TaskRunnable;

import com.rovegram.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.e80;
import org.telegram.messenger.ea_2;
import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;
import org.telegram.messenger.ip;
import org.telegram.messenger.vx;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.AlertDialog.Builder;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.StatusTitleView;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.e0_2;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PasskeysActivity;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.Wallet.WalletTexts;
import org.telegram.ui.uq0;
import org.telegram.ui.y0_2;

import app.tl.ResponseParser;
import sheets.ResultSheet;

public final class ResultCallback implements e80 {

    // Selects which response handler runs in a(...)
    public final int kind;
    /**
     * Read per kind, for example a BaseFragment for kinds 0 and 8, a boolean[] for kind 1, and an
     * e0_2 for kinds 3 and 4.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * In kinds 3 and 4 this number also indexes fragment.O2 or P2 and picks which of three result
     * slots (0, 1 or 2) is filled.
     */
    public final int currentAccount;

    /**
     * Fixes kind 0: fragment, sheet and progress dialog are stored in that order.
     */
    public ResultCallback(int currentAccount, BaseFragment fragment, ResultSheet sheet, AlertDialog progressDialog) {
        this.kind = 0;
        this.currentAccount = currentAccount;
        this.firstArg = fragment;
        this.secondArg = sheet;
        this.thirdArg = progressDialog;
    }

    /**
     * This overload and the next two differ only in where the int sits in the parameter list; all
     * of them store the three objects in order and take kind explicitly.
     */
    public ResultCallback(Object firstArg, int currentAccount, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.currentAccount = currentAccount;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public ResultCallback(Object firstArg, Object secondArg, int currentAccount, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.currentAccount = currentAccount;
        this.thirdArg = thirdArg;
    }

    public ResultCallback(Object firstArg, Object secondArg, Object thirdArg, int currentAccount, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.currentAccount = currentAccount;
    }

    /**
     * Fixes kind 8, which a() handles in its default branch; the dialog array is stored in
     * secondArg although it is passed first.
     */
    public ResultCallback(AlertDialog[] dialogs, BaseFragment fragment, int currentAccount, TLRPC.Chat chat) {
        this.kind = 8;
        this.secondArg = dialogs;
        this.firstArg = fragment;
        this.currentAccount = currentAccount;
        this.thirdArg = chat;
    }

    @Override
    public final void a(Object response, Object error) {
        switch (kind) {
            case 0: {
                BaseFragment fragment = (BaseFragment) firstArg;
                ResultSheet sheet = (ResultSheet) secondArg;
                AlertDialog progressDialog = (AlertDialog) thirdArg;
                TLRPC.Updates res = (TLRPC.Updates) response;
                TLRPC.TL_error errorResult = (TLRPC.TL_error) error;

                // Updates are applied only on success; the UI task below runs in both cases and
                // receives the error, which is null on success.
                if (res != null && errorResult == null)
                    MessagesController.getInstance(currentAccount).processUpdates(res, false);

                AndroidUtilities.runOnUIThread(new androidx.car.app.utils.c_2(fragment, errorResult, sheet, progressDialog, 10));
                break;
            }
            case 1: {
                boolean[] orientation = (boolean[]) firstArg;
                Context context = (Context) secondArg;
                ActionBarHost actionBarHost = (ActionBarHost) thirdArg;
                Long id = (Long) response;
                String username = (String) error;

                // Example: a response of 0 or null sets orientation[0] to false and starts no
                // lookup; a nonzero id starts a lookup through ea_2 that carries the same array
                // and the username.
                if (id != null && id != 0) {
                    ea_2.c(currentAccount).j(id, new LookupResultCallback(orientation, context, actionBarHost, currentAccount, username, 0));
                } else {
                    orientation[0] = false;
                }
                break;
            }
            case 2: {
                y0_2 fragment = (y0_2) firstArg;
                TLRPC.TL_channels_joinChannel request = (TLRPC.TL_channels_joinChannel) secondArg;
                TLRPC.Chat chat = (TLRPC.Chat) thirdArg;
                TLRPC.ChatInviteJoinResult finalResponse = (TLRPC.ChatInviteJoinResult) response;
                TLRPC.TL_error joinError = (TLRPC.TL_error) error;
                boolean needLeave = false;

                // On error only ErrorTask is posted, and the request is used only on this path;
                // none of the follow-up steps below run.
                if (joinError != null) {
                    AndroidUtilities.runOnUIThread(new ErrorTask(fragment, currentAccount, joinError, request, 11));
                } else {
                    if (finalResponse instanceof TLRPC.TL_chatInviteJoinResultOk) {
                        TLRPC.TL_chatInviteJoinResultOk ok = (TLRPC.TL_chatInviteJoinResultOk) finalResponse;
                        TLRPC.Updates updateMessages = ok.updates;

                        // Stops at the first new channel message with a
                        // TL_messageActionChatAddUser action; that message means addJoinedMessage
                        // is skipped later. All updates are still processed after the scan.
                        for (int i = 0; i < updateMessages.updates.size(); ++i) {
                            TLRPC.Update update = updateMessages.updates.get(i);
                            if (update instanceof TL_update.TL_updateNewChannelMessage) {
                                TL_update.TL_updateNewChannelMessage msg = (TL_update.TL_updateNewChannelMessage) update;
                                if (msg.message.action instanceof TLRPC.TL_messageActionChatAddUser) {
                                    needLeave = true;
                                    break;
                                }
                            }
                        }

                        MessagesController.getInstance(currentAccount).processUpdates(updateMessages, false);
                    } else if (finalResponse instanceof TLRPC.TL_chatInviteJoinResultWebView) {
                        TLRPC.TL_chatInviteJoinResultWebView webView = (TLRPC.TL_chatInviteJoinResultWebView) finalResponse;
                        AndroidUtilities.runOnUIThread(new TaskRunnable(currentAccount, webView, chat, 25));
                        // A web-view result hands off to TaskRunnable and also skips
                        // addJoinedMessage; any other result type leaves needLeave false, so the
                        // joined message is added.
                        needLeave = true;
                    }

                    if (!needLeave)
                        MessagesController.getInstance(currentAccount).addJoinedMessage(chat.id, true);

                    // These run after every successful join, whatever the result type: the uq0
                    // task, a DelayedTask one second later, and an S1 call with the negated chat
                    // id.
                    AndroidUtilities.runOnUIThread(new uq0(fragment, 5));

                    AndroidUtilities.runOnUIThread(new DelayedTask(currentAccount, chat, 19), 1000L);
                    vx.a0(currentAccount).S1(-chat.id, chat.id, new ArrayList<>(), null);
                }
                break;
            }
            case 3: {
                e0_2 fragment = (e0_2) firstArg;
                StatusTitleView titleView = (StatusTitleView) secondArg;
                TLRPC.TL_messages_composeMessageWithAI req = (TLRPC.TL_messages_composeMessageWithAI) thirdArg;
                TLRPC.TL_composedMessageWithAI composedMessage = (TLRPC.TL_composedMessageWithAI) response;
                TLRPC.TL_error sup_err = (TLRPC.TL_error) error;

                FrameLayout container = fragment.C2;
                // These two fields are reset in every outcome, before the branches below run.
                fragment.M2 = -1;
                fragment.N2 = false;

                // Both flood texts are matched case-insensitively; they show a premium bulletin
                // and set G2 instead of F2, and the subtitle is left as it is.
                if (sup_err != null && ("SUMMARY_FLOOD_PREMIUM".equalsIgnoreCase(sup_err.text) || "AICOMPOSE_FLOOD_PREMIUM".equalsIgnoreCase(sup_err.text))) {
                    BulletinFactory.of(container, fragment.J0).createSimpleBulletin(R.raw.star_premium_2, LocaleController.getString(2131754989, null), AndroidUtilities.replaceTags(LocaleController.getString(2131754990, null))).show();
                    fragment.G2 = true;
                    fragment.u1(true);
                } else if (sup_err != null) {
                    org.telegram.ui.Cells.x0_2.r(container, fragment.J0, sup_err, false);
                    titleView.setSubtitle(null);
                    fragment.F2 = true;
                    fragment.G2 = false;
                    fragment.u1(true);
                } else if (composedMessage == null) {
                    titleView.setSubtitle(null);
                    fragment.F2 = true;
                    fragment.G2 = false;
                    fragment.u1(true);
                } else {
                    titleView.setSubtitle(null);
                    fragment.G2 = false;
                    fragment.u1(true);
                    // The request is kept in O2 at this index; the converted result text then goes
                    // to the slot chosen by the same index.
                    fragment.O2[currentAccount] = req;

                    if (currentAccount == 0) {
                        fragment.V1 = false;
                        fragment.W1 = ip.h0(composedMessage.result_text, false);
                    } else if (currentAccount == 1) {
                        fragment.Y1 = false;
                        fragment.Z1 = ip.h0(composedMessage.result_text, false);
                    } else if (currentAccount == 2) {
                        fragment.b2 = false;
                        // Slot 2 keeps two texts: c2 from diff_text and e2 from result_text when a
                        // diff exists; without one, both hold the same converted result_text.
                        if (composedMessage.diff_text != null) {
                            fragment.c2 = ip.h0(composedMessage.diff_text, false);
                            fragment.e2 = ip.h0(composedMessage.result_text, false);
                        } else {
                            fragment.c2 = fragment.e2 = ip.h0(composedMessage.result_text, false);
                        }
                    }

                    fragment.K2.update(true);
                }

                break;
            }
            case 4: {
                e0_2 fragment = (e0_2) firstArg;
                StatusTitleView titleView = (StatusTitleView) secondArg;
                TLRPC.TL_messages_composeRichMessageWithAI request = (TLRPC.TL_messages_composeRichMessageWithAI) thirdArg;
                TLRPC.TL_composedRichMessageWithAI composedMessage = (TLRPC.TL_composedRichMessageWithAI) response;
                TLRPC.TL_error error_alt = (TLRPC.TL_error) error;

                // Same flow as kind 3, but the rich result object is stored directly, with no
                // ip.h0 conversion and no diff handling, and the request goes to P2.
                FrameLayout container = fragment.C2;
                fragment.M2 = -1;
                fragment.N2 = false;

                if (error_alt != null && ("SUMMARY_FLOOD_PREMIUM".equalsIgnoreCase(error_alt.text) || "AICOMPOSE_FLOOD_PREMIUM".equalsIgnoreCase(error_alt.text))) {
                    BulletinFactory.of(container, fragment.J0).createSimpleBulletin(R.raw.star_premium_2, LocaleController.getString(2131754989, null), AndroidUtilities.replaceTags(LocaleController.getString(2131754990, null))).show();
                    fragment.G2 = true;
                    fragment.u1(true);
                } else if (error_alt != null) {
                    org.telegram.ui.Cells.x0_2.r(container, fragment.J0, error_alt, false);
                    titleView.setSubtitle(null);
                    fragment.F2 = true;
                    fragment.G2 = false;
                    fragment.u1(true);
                } else if (composedMessage == null) {
                    titleView.setSubtitle(null);
                    fragment.F2 = true;
                    fragment.G2 = false;
                    fragment.u1(true);
                } else {
                    titleView.setSubtitle(null);
                    fragment.G2 = false;
                    fragment.u1(true);
                    fragment.P2[currentAccount] = request;

                    if (currentAccount == 0) {
                        fragment.V1 = false;
                        fragment.X1 = composedMessage.result;
                    } else if(currentAccount == 1) {
                        fragment.Y1 = false;
                        fragment.a2 = composedMessage.result;
                    } else if(currentAccount == 2) {
                        fragment.b2 = false;
                        fragment.d2_3 = composedMessage.result;
                    }

                    fragment.K2.update(true);
                }
                break;
            }
            case 5: {
                ConnectButton button = (ConnectButton) firstArg;
                Context context = (Context) secondArg;
                r2_2 passkeysSheet = (r2_2) thirdArg;
                TL_account.Passkey result = (TL_account.Passkey) response;
                String errorText = (String) error;

                // The loading state is cleared first, so it ends on every outcome, including
                // cancellation.
                button.setLoading(false);

                // A CANCELLED error does nothing more. Because equalsIgnoreCase(null) is false, a
                // null errorText continues to the branches below.
                if (!"CANCELLED".equalsIgnoreCase(errorText)) {
                    if ("EMPTY".equalsIgnoreCase(errorText)) {
                        Builder alertDialogBuilder = new Builder(context);
                        alertDialogBuilder.dialog.title = LocaleController.getString(2131747450, null);
                        alertDialogBuilder.dialog.message = LocaleController.getString(2131747451, null);
                        alertDialogBuilder.setPositiveButton(LocaleController.getString(2131747649, null), null);
                        alertDialogBuilder.dialog.setOnDismissListener(new org.telegram.ui.l5_2(passkeysSheet, 9));
                        alertDialogBuilder.show();
                    } else {
                        BaseFragment lastFragment = LaunchActivity.getLastFragment();
                        if (lastFragment != null) {
                            // An error text other than CANCELLED or EMPTY is shown as a bulletin
                            // inside the sheet; with neither an error nor a result, nothing
                            // happens.
                            if (errorText != null) {
                                BulletinFactory.of(passkeysSheet.containerView, passkeysSheet.resourcesProvider).createErrorBulletin(errorText).show();
                            } else if (result != null) {
                                MessagesController.getInstance(currentAccount).removeSuggestion(0L, "SETUP_PASSKEY");
                                if (lastFragment instanceof PasskeysActivity) {
                                    passkeysSheet.dismiss();
                                    PasskeysActivity passkeysActivity = (PasskeysActivity) lastFragment;
                                    passkeysActivity.b0(result);
                                } else if (lastFragment instanceof PrivacySettingsActivity) {
                                    passkeysSheet.dismiss();

                                    PrivacySettingsActivity activity = (PrivacySettingsActivity) lastFragment;
                                    // If the activity's list is null, a new list is made and
                                    // passed only to the new PasskeysActivity; activity.e itself
                                    // is not replaced.
                                    ArrayList<TL_account.Passkey> passkeys = activity.e;
                                    if (passkeys == null) {
                                        passkeys = new ArrayList<>();
                                    }
                                    passkeys.add(result);
                                    activity.D0(true);

                                    PasskeysActivity activity1 = new PasskeysActivity(passkeys);
                                    lastFragment.presentFragment(activity1);
                                } else {
                                    // When the top screen is neither passkey screen, the full
                                    // passkey list is fetched and h6_2 receives the sheet and the
                                    // new passkey.
                                    ConnectionsManager.getInstance(currentAccount).sendRequestTyped(new TL_account.getPasskeys(), new ResponseParser(1), new org.telegram.ui.h6_2(passkeysSheet, result, errorText, 3));
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                Runnable[] errorRunnable = (Runnable[]) firstArg;
                TextView[] feeTextView = (TextView[]) secondArg;
                ActionBarHost actionBarHost = (ActionBarHost) thirdArg;
                TL_wallet.walletTransaction newTransaction = (TL_wallet.walletTransaction) response;
                String error_inner = (String) error;

                // The caller's pending error runnable is cleared before anything else, whatever
                // the response.
                errorRunnable[0] = null;

                TextView textView = feeTextView[0];
                if (textView != null) {
                    // The fee text changes only for a positive fee; a null transaction or a fee of
                    // 0 leaves the current text in place.
                    if (newTransaction != null && newTransaction.fee > 0) {
                        textView.setText(WalletTexts.formatFee(currentAccount, newTransaction.fee, actionBarHost));
                    }
                }
                break;
            }
            case 7: {
                int[] toArrayHolder = (int[]) firstArg;
                WebPageCallback fragment = (WebPageCallback) secondArg;
                NotificationCenterDelegate[] holder = (NotificationCenterDelegate[]) thirdArg;
                TL_account.webPagePreview res = (TL_account.webPagePreview) response;
                TLRPC.TL_error sserror = (TLRPC.TL_error) error;

                // The caller's request marker is reset first, so the caller sees the request as
                // finished on every path.
                toArrayHolder[0] = -1;

                // An error or a null response reports null and stops before any field of res is
                // read.
                if (sserror != null || res == null) {
                    fragment.onResult(null);
                    break;
                }

                if (res.media instanceof TLRPC.TL_messageMediaEmpty || res.media.webpage instanceof TLRPC.TL_webPageEmpty) {
                    fragment.onResult(null);
                } else if (res.media instanceof TLRPC.TL_messageMediaWebPage) {
                    // A pending page is not reported yet: an observer keyed by the page id is
                    // registered for notification 59 and stored in holder[0], so the caller can
                    // reach it later.
                    if (res.media.webpage instanceof TLRPC.TL_webPagePending) {
                        TLRPC.WebPage webPage = res.media.webpage;
                        long finalId = webPage.id;
                        WebPageObserver observer = new WebPageObserver(finalId, holder, currentAccount, fragment);
                        holder[0] = observer;
                        NotificationCenter.getInstance(currentAccount).addObserver(observer, 59);
                    } else {
                        // Only a full TL_webPage is passed on; any other webpage type under
                        // TL_messageMediaWebPage reports null.
                        fragment.onResult(res.media.webpage instanceof TLRPC.TL_webPage ? res.media.webpage : null);
                    }
                } else {
                    fragment.onResult(null);
                }

                break;
            }
            default: {
                AlertDialog[] progressDialogArray = (AlertDialog[]) secondArg;
                BaseFragment fragment = (BaseFragment) firstArg;
                TLRPC.Chat chat = (TLRPC.Chat) thirdArg;

                ArrayList res = (ArrayList) response;
                TLRPC.TL_error sserror = (TLRPC.TL_error) error;

                // The progress dialog is dismissed and its slot cleared before any outcome is
                // handled, so a later check of the array does not dismiss it again.
                AlertDialog progressDialog = progressDialogArray[0];
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialogArray[0] = null;
                }

                // An error shows a bulletin on the fragment and ends here; a null result ends with
                // nothing shown.
                if (sserror != null) {
                    BulletinFactory.of(fragment).showForError(sserror, false);
                    break;
                }

                if (res == null) {
                    break;
                }

                // An empty list shows an info bulletin from a localized string instead of opening
                // the dialog.
                if (res.isEmpty()) {
                    org.telegram.messenger.UiUtils.showLocalizedBulletin(null, 2131751905, BulletinFactory.of(fragment), R.raw.info, 36);
                    break;
                }

                if (res.isEmpty()) {
                    BulletinFactory.of(fragment).createSimpleBulletin(R.raw.info, 36, "").show();
                    break;
                }

                // Only a non-empty list reaches here; it opens a ListDialog whose choices go to
                // ChatCallback with the fragment, chat and account.
                fragment.showDialog(new ListDialog(fragment, 0L, res, new ChatCallback(fragment, chat, currentAccount, 6)));
                break;
            }

        }
    }

}
