/*
 * Handles the responses of three different network requests, chosen by kind. Each constructor sets
 * kind to 0, 1 or 2, so no other value occurs. The constructors map their arguments onto the same
 * six shared fields, so a field's meaning depends on the kind: request holds the unique gift for
 * kind 0, the edit-admin request for kind 1 and a chat for kind 2. run reads the fields back and
 * posts all follow-up work to the UI thread.
 */
package app.callbacks2;

import org.telegram.messenger.bv;
import org.telegram.messenger.cs;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.xs;
import org.telegram.messenger.ys;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ex;
import app.gifts.GiftAction;

public final class StarGiftRequestCallback implements RequestDelegate {

    public final Object owner;
    public final Object arg;
    public final Object host;
    public final TLObject request;
    public final long id;
    public final Object extra;
    public final int kind;

    // Constructor for kind 0
    public StarGiftRequestCallback(
            final ChatPreviewFragment sheet,
            final GiftAction action,
            final AlertDialog progressDialog,
            final TL_stars.TL_starGiftUnique gift,
            final long id,
            final CharSequence text) {
        // Kind 0 keeps the sheet, action, progress dialog, gift, id and text so run can pass them
        // unchanged to RequestResultRunnable.
        this.kind = 0;
        owner = sheet;
        arg = action;
        host = progressDialog;
        request = gift;
        this.id = id;
        extra = text;
    }

    // Constructor for kind 1
    public StarGiftRequestCallback(
            final MessagesController controller,
            final long id,
            final Runnable onDone,
            final BaseFragment fragment,
            final TLRPC.TL_messages_editChatAdmin editRequest,
            final bv callback) {
        // Kind 1 keeps the controller, the id, a completion runnable, the fragment used on error,
        // the edit request and an optional callback.
        this.kind = 1;
        owner = controller;
        this.id = id;
        arg = onDone;
        host = fragment;
        request = editRequest;
        extra = callback;
    }

    // Constructor for kind 2
    public StarGiftRequestCallback(
            final ex fragment,
            final AlertDialog progressDialog,
            final TLRPC.User user,
            final TLRPC.Chat chat,
            final long id,
            final TLRPC.TL_messages_checkHistoryImportPeer checkRequest) {
        this.kind = 2;
        owner = fragment;
        host = progressDialog;
        arg = user;
        request = chat;
        this.id = id;
        extra = checkRequest;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
		// The fields are copied to locals once and cast per kind; each case must cast them to the
		// same types its constructor stored.
		Object payload = this.arg;
		Object dialog = this.host;
		TLObject sentRequest = this.request;
		Object extraValue = this.extra;
        Object target = this.owner;
        long value = this.id;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 pass both the response and the error through to
                // RequestResultRunnable without checking either.
                AndroidUtilities.runOnUIThread(new RequestResultRunnable(
                        (ChatPreviewFragment) target,
                        (GiftAction) payload,
                        (AlertDialog) dialog,
                        response,
                        (TL_stars.TL_starGiftUnique) sentRequest,
                        error,
                        value,
                        (CharSequence) extraValue
                ));
                break;
            case 1:
                // On success, a follow-up built from the controller, id and completion runnable is
                // posted with a 1000 ms delay. On failure, the error goes at once with the
                // fragment and request to a handler. The extra callback also gets the error, but
                // only when one was given.
                if (error == null) {
                    AndroidUtilities.runOnUIThread(new xs((MessagesController) target, value, (Runnable) payload, 0), 1000L);
                } else {
                    AndroidUtilities.runOnUIThread(new cs((MessagesController) target, error, (BaseFragment) dialog, (TLRPC.TL_messages_editChatAdmin) sentRequest, 3));
                    if (extraValue != null) {
                        AndroidUtilities.runOnUIThread(new ys((bv) extraValue, error, 0));
                    }
                }
                break;
            // default serves kind 2, whose constructor stored the user in arg and the chat in
            // request, which is why payload and sentRequest are cast that way here.
            default:
                AndroidUtilities.runOnUIThread(new RequestResultRunnable(
                        (ex) target,
                        (AlertDialog) dialog,
                        response,
                        (TLRPC.User) payload,
                        (TLRPC.Chat) sentRequest,
                        value,
                        error,
                        (TLRPC.TL_messages_checkHistoryImportPeer) extraValue
                ));
                break;
        }
    }
}
