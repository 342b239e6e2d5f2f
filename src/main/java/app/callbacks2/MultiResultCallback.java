/*
 * Routes one network result to one of four handlers, chosen by the type field that is fixed at
 * construction. The six Object and long fields take a different meaning in each branch and are
 * cast back in onResult. Type 0 checks a gift deposit payload against the wallet balance, then
 * either prompts for a top-up or sends an NFT transfer. Type 1 builds the sensitive-content
 * settings dialog. Type 2 and every other type post a ParticipantResultTask to the UI thread. The
 * seven-argument constructor takes the type explicitly, while the six-argument one always sets
 * type 1.
 */
package app.callbacks2;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import app.chat.ui.TransferSheet;
import app.clicks.DialogClickAction;
import app.popups.DepositSheet;
import app.tasks.ParticipantResultTask;
import app.ui.helpers.LayoutUtils;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.CheckToggleListener;
import org.telegram.messenger.DismissFlagListener;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.SensitiveSettingsConfirmListener;
import org.telegram.messenger.ToggleState;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ActionBarItem;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.InviteLinkView;
import org.telegram.ui.Components.MemberListView;
import org.telegram.ui.Components.ParticipantActionHandler;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PolicyMarker;
import org.telegram.ui.SettingsUpdateCallback;
import org.telegram.ui.WalletActionRunner;
import org.telegram.ui.Wallet.TransferPayload;
import org.telegram.ui.Wallet.WalletState;

public final class MultiResultCallback implements ResultCallback3 {
    /**
     * Selects the branch: 0, 1 and 2 have their own cases and any other value runs the default
     * one; stored objects that don't match the branch's casts fail with ClassCastException.
     */
    public final int type;
    public final Object owner;
    public final Object dialog;
    public final Object parent;
    public final long userId;
    public final Object item;
    public final Object secondary;

    /**
     * The arguments are stored by position, view in owner, holder in dialog, size in parent,
     * itemCount in userId and the two TLObjects in item and secondary; the branch that reads each
     * slot decides what it holds.
     */
    public MultiResultCallback(KeyEvent.Callback view, Object holder, Object size, long itemCount, TLObject itemType, TLObject onItemLongClickListener, int i) {
        this.type = i;
        this.owner = view;
        this.dialog = holder;
        this.parent = size;
        this.userId = itemCount;
        this.item = itemType;
        this.secondary = onItemLongClickListener;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                ChatPreviewFragment dialog = (ChatPreviewFragment) this.owner;
                DepositSheet dialogNftSheet = (DepositSheet) this.dialog;
                TransferSheet dialog2 = (TransferSheet) this.parent;
                long uid = this.userId;
                TL_stars.StarGift gift = (TL_stars.TL_starGiftUnique) this.item;
                TL_wallet.nftItem nftItem = (TL_wallet.nftItem) this.secondary;
                TL_stars.starGiftDepositPayload payloadRes = (TL_stars.starGiftDepositPayload) obj;
                // When the balance is below the payload amount, for example balance 5 and amount
                // 7, the deposit sheet is dismissed and an alert showing the formatted amount
                // appears instead. Its positive button runs DialogClickAction kind 20 with the
                // fragment and transfer sheet, and no transfer is sent.
                if (WalletState.getInstance(dialog.currentAccount).getBalance() < payloadRes.amount) {
                    dialogNftSheet.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(0, dialog.getContext(), dialog.resourceProvider);
                    builder.dialog.title = LocaleController.getString(2131742881, null);
                    builder.dialog.message = LocaleController.formatString(null, null, 2131742880, WalletState.formatAmount(payloadRes.amount, false));
                    builder.setNegativeButton(LocaleController.getString(2131742879, null), null);
                    builder.setPositiveButton(LocaleController.getString(2131742805, null), new DialogClickAction(20, dialog, dialog2));
                    builder.show();
                    return;
                }
                // Only a positive uid is looked up as a user; zero or a negative id gives a null
                // recipient.
                TLRPC.User convo = uid > 0 ? MessagesController.getInstance(dialog.currentAccount).getUser(Long.valueOf(uid)) : null;
                long forwardTo = AccountRegistry.getInstance(dialog.currentAccount).getClientUserId();
                TLRPC.Document gifSticker = gift.getDocument();
                int accountId = dialog.currentAccount;
                WalletState walletState = WalletState.getInstance(accountId);
                DepositResultCallback nftCallback = new DepositResultCallback(
                        dialog,
                        dialogNftSheet,
                        dialog2,
                        0
                );
                // The SavedGiftUpdater is created only when uid equals the current account's own
                // user id; for any other recipient no extra wallet action is attached to the
                // transfer.
                SavedGiftUpdater walletNftCallback = uid != forwardTo ? null : new SavedGiftUpdater(
                        accountId,
                        forwardTo,
                        gifSticker
                );
                String nftAddress;
                TransferPayload payload;
                try {
                    // An address containing ':' is converted with WalletState.convertAddress
                    // before use, and any other address is used as given. A failure here or in
                    // buildPayload goes through the same DepositResultCallback with the exception
                    // message, or NULL_ERROR when the message is null, so the caller handles one
                    // error path.
                    nftAddress = payloadRes.nft_address.indexOf(':') >= 0 ? WalletState.convertAddress(payloadRes.nft_address, true) : payloadRes.nft_address;

                    payload = WalletState.buildPayload(payloadRes);
                } catch (Exception e) {
                    WalletState.logError("depositNFT: invalid payload", e);
                    nftCallback.onResult(e.getMessage() == null ? "NULL_ERROR" : e.getMessage());
                    return;
                }
                // The amount argument is 0 and the NFT item identifies what is moved;
                // WalletActionRunner kind 21 wraps the updater only when one was created.
                walletState.sendTransfer(convo, nftAddress, 0L, null, null, nftItem, null, nftCallback, walletNftCallback == null ? null : new WalletActionRunner(21, walletState, walletNftCallback), payload);
                return;
            case 1:
                MessagesController dialog4 = (MessagesController) this.owner;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                ChatActivityView chatActivity = (ChatActivityView) this.parent;
                PolicyMarker policyMarker = (PolicyMarker) this.item;
                long uid2 = this.userId;
                SettingsUpdateCallback updateCallback = (SettingsUpdateCallback) this.secondary;
                TL_account.contentSettings settings = (TL_account.contentSettings) obj;
                // The progress dialog, if one was passed, is dismissed after 200 ms rather than at
                // once.
                if (alertDialog != null) {
                    alertDialog.dismissDelayed(200L);
                }
                // The context falls back in turn from the fragment's activity to the activity
                // found from LaunchActivity.instance, then that instance itself, then the
                // application context.
                Context context = chatActivity.getParentActivity();
                if (context == null) {
                    context = AndroidUtilities.findActivity(LaunchActivity.instance);
                }
                if (context == null) {
                    context = LaunchActivity.instance;
                }
                if (context == null) {
                    context = ApplicationLoader.applicationContext;
                }
                BaseFragment lastFragment = LaunchActivity.getLastFragment();
                ActionBarHost provider = lastFragment == null ? null : lastFragment.getResourceProvider();
                // A one-element array, so the checkbox's CheckToggleListener and the confirm
                // listener read and change the same value.
                final boolean[] checkBoxValue = new boolean[1];
                FrameLayout frameLayout = new FrameLayout(context);
                // Warnings count as on only when the sensitive-content toggle is enabled and the
                // controller holds a non-empty restriction reason.
                boolean showWarnings = ((ToggleState) dialog4.appConfig.sensitiveContent.state).enabled && !TextUtils.isEmpty(dialog4.restrictionReason);
                // the setting is locked when it cannot be changed but warnings are on
                boolean locked = !(settings != null && settings.sensitive_can_change) && showWarnings;
                // With warnings on, the value starts true and no checkbox is added. The checkbox
                // appears only when warnings are off and non-null settings allow a change, so with
                // null settings and warnings off the dialog has no checkbox and the value stays
                // false.
                if (showWarnings) {
                    checkBoxValue[0] = true;

                } else if (settings != null && settings.sensitive_can_change) {
                    CheckBoxCell checkBox = new CheckBoxCell(1, context, provider);
                    checkBox.setBackground(Theme.getSelectorDrawable(false));
                    checkBox.setText(LocaleController.getString(2131748300, null), "", checkBoxValue[0], false, false);
                    checkBox.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(16.0f) : AndroidUtilities.dp(8.0f), 0, LocaleController.isRTL ? AndroidUtilities.dp(8.0f) : AndroidUtilities.dp(16.0f), 0);
                    frameLayout.addView(checkBox, LayoutUtils.newFrameParamsSizedWithMargins(-1, 48.0f, 51, 0.0f, 0.0f, 0.0f, 0.0f));
                    checkBox.setOnClickListener(new CheckToggleListener(checkBoxValue, 1));
                }
                // Shared between DismissFlagListener and SensitiveSettingsConfirmListener, which
                // both receive this same array.
                boolean[] isDismiss = new boolean[1];
                AlertDialog.Builder builder2 = new AlertDialog.Builder(0, context, provider);
                builder2.dialog.title = LocaleController.getString(2131748295, null);
                builder2.dialog.message = LocaleController.getString(locked ? 2131748297 : 2131748298, null);
                builder2.setView(frameLayout);
                builder2.dialog.dialogType = 9;
                builder2.setNegativeButton(LocaleController.getString(locked ? 2131748296 : 2131752589, null), null);
                builder2.dialog.setOnDismissListener(new DismissFlagListener(isDismiss, policyMarker));

                // A locked dialog has only the negative button, with its own label, so the setting
                // cannot be confirmed from it.
                if (!locked) {
                    builder2
                            .setPositiveButton(LocaleController.getString(2131748299, null),
                                    new SensitiveSettingsConfirmListener(dialog4, showWarnings, checkBoxValue, settings, context, uid2, isDismiss, updateCallback, provider));
                }
                builder2.show();
                return;
            case 2:
                InviteLinkView dialog6 = (InviteLinkView) this.owner;
                AlertDialog alertDialog2 = (AlertDialog) this.dialog;
                Context context3 = (Context) this.parent;
                long input = this.userId;
                TLRPC.TL_chatInviteExported invite = (TLRPC.TL_chatInviteExported) this.item;
                TLRPC.TL_chatInviteImporter importer = (TLRPC.TL_chatInviteImporter) this.secondary;
                TLRPC.ChannelParticipant participant = (TLRPC.ChannelParticipant) obj;
                // The participant, invite, importer and long value are handed to the UI thread;
                // the work happens later in ParticipantResultTask, not inside this callback.
                AndroidUtilities.runOnUIThread(new ParticipantResultTask(dialog6, alertDialog2, context3, input, invite, importer, participant));
                return;
            default:
                MemberListView dialog8 = (MemberListView) this.owner;
                ActionBarItem actionBarItem = (ActionBarItem) this.dialog;
                ParticipantActionHandler actionHandler = (ParticipantActionHandler) this.parent;
                long input2 = this.userId;
                TLRPC.User user = (TLRPC.User) this.item;
                TLRPC.Chat chat = (TLRPC.Chat) this.secondary;
                TLRPC.ChannelParticipant channelParticipant2 = (TLRPC.ChannelParticipant) obj;
                // Reached for every type other than 0, 1 and 2, using the ParticipantResultTask
                // constructor that takes a member list, item and handler.
                AndroidUtilities.runOnUIThread(new ParticipantResultTask(dialog8, channelParticipant2, actionBarItem, actionHandler, input2, user, chat));
                return;
        }
    }

    /**
     * Builds the content-settings variant directly; type is always 1 and each argument goes to the
     * slot that branch 1 reads.
     */
    public MultiResultCallback(MessagesController owner, AlertDialog dialog, ChatActivityView parent, PolicyMarker item, long userId, SettingsUpdateCallback secondary) {
        this.type = 1;
        this.owner = owner;
        this.dialog = dialog;
        this.parent = parent;
        this.item = item;
        this.userId = userId;
        this.secondary = secondary;
    }
}
