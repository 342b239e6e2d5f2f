package app.callbacks2;

import java.util.ArrayList;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.DialogsActivity;

import app.gifts.GiftAction;

/**
 * The answer to a request, handled on the UI thread; the progress dialog shown meanwhile is closed
 * first. Kind 0: a gift request from the gift sheet. Kind 2: the check before a chat's history is
 * imported into the picked peer.
 */
public final class RequestResultRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object action;
    public final AlertDialog progressDialog;
    public final TLObject response;
    public final Object subject;
    public final Object peer;
    public final TLRPC.TL_error error;
    public final long id;
    public final Object extra;

    /** Kind 0: on success the updates are applied, the action runs and text (if any) is shown over the sheet. */
    public RequestResultRunnable(ChatPreviewFragment sheet, GiftAction action, AlertDialog progressDialog, TLObject response,
            TL_stars.TL_starGiftUnique gift, TLRPC.TL_error error, long id, CharSequence text) {
        this.kind = 0;
        this.owner = sheet;
        this.action = action;
        this.progressDialog = progressDialog;
        this.response = response;
        this.subject = gift;
        this.peer = null;
        this.error = error;
        this.id = id;
        this.extra = text;
    }

    /** Kind 2: on success the server's text is shown to confirm, and confirming hands the peer to the list's delegate. */
    public RequestResultRunnable(DialogsActivity fragment, AlertDialog progressDialog, TLObject response, TLRPC.User user,
            TLRPC.Chat chat, long id, TLRPC.TL_error error, TLRPC.TL_messages_checkHistoryImportPeer request) {
        this.kind = 2;
        this.owner = fragment;
        this.action = null;
        this.progressDialog = progressDialog;
        this.response = response;
        this.subject = user;
        this.peer = chat;
        this.error = error;
        this.id = id;
        this.extra = request;
    }

    @Override
    public void run() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (kind == 0) {
            ChatPreviewFragment sheet = (ChatPreviewFragment) owner;
            if (error != null) {
                sheet.bulletins().createErrorBulletin(error).show();
                return;
            }
            if (response instanceof TLRPC.Updates) {
                MessagesController.getInstance(sheet.currentAccount).processUpdates((TLRPC.Updates) response, false);
            }
            if (action != null) {
                ((GiftAction) action).onDone((TL_stars.TL_starGiftUnique) subject, id);
            }
            if (extra != null) {
                sheet.bulletins().createSimpleBulletin((CharSequence) extra).show();
            }
            return;
        }
        DialogsActivity fragment = (DialogsActivity) owner;
        if (error != null) {
            BulletinFactory.of(fragment).createErrorBulletin(error).show();
            return;
        }
        if (!(response instanceof TLRPC.TL_messages_checkedHistoryImportPeer) || fragment.getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setMessage(((TLRPC.TL_messages_checkedHistoryImportPeer) response).confirm_text);
        builder.setPositiveButton(LocaleController.getString(R.string.OK), (dialog, which) -> {
            if (fragment.delegate != null) {
                ArrayList<Long> dids = new ArrayList<>();
                dids.add(id);
                fragment.delegate.didSelectDialogs(fragment, dids);
            }
        });
        builder.setNegativeButton(LocaleController.getString(R.string.Cancel), null);
        fragment.showDialog(builder.create());
    }
}
