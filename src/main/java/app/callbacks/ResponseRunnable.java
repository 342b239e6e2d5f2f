/*
 * Wraps a network answer together with the screen that sent it, so it can be posted and run later.
 * Each constructor passes the owner, a kind, the response, the error and the request's other
 * values to RoutedResult in a fixed order, where those values become extras[0], extras[1] and so
 * on. run handles ChatPreviewFragment owners itself. Every other owner goes through
 * RoutedResult.run, which casts the owner to RequestOwner and hands over the kind, response, error
 * and extras.
 */
package app.callbacks;

import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.CollectionController;
import app.callbacks2.CollectionEntry;
import app.callbacks2.GiftController;
import app.chat.ui.ListEntry;
import app.clicks.PendingAction;

import inline.InlineQueryHandler;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.MessageSource;
import org.telegram.ui.PhoneVerifyScreen;
import org.telegram.ui.VerificationScreen;
import org.telegram.ui.VerifyPhoneState;
import org.telegram.ui.web.WebPageController;

/**
 * A request's answer for the screen that sent it (kinds 0, 1, 2, 6, 7 as their senders number them; 13, 16, 18,
 * 19 for the forms without a kind). Owners that are RequestOwners take it with what the request carried; the gift
 * sheet's own kinds are handled here: 1 hands the loaded list to its callback, 2 shows the sheet again (or the error).
 */
public class ResponseRunnable extends RoutedResult {

    /**
     * The progress dialog, pending action and callback become extras 0, 1 and 2, in that order.
     */
    public ResponseRunnable(ProgressRequestSheet sheet, AlertDialog progress, TLObject response, PendingAction action, ResultCallback3 callback, TLRPC.TL_error error, int kind) {
        super(sheet, kind, response, error, progress, action, callback);
    }

    /**
     * The extras are entries, offset and callback, so run finds the list callback at extras[2];
     * the trailing boolean is not read.
     */
    public ResponseRunnable(ChatPreviewFragment sheet, TLObject response, ListEntry[] entries, Long offset, androidx.car.app.utils.b_2 callback, TLRPC.TL_error error, int kind, boolean unused) {
        super(sheet, kind, response, error, entries, offset, callback);
    }

    public ResponseRunnable(ChatPreviewFragment sheet, TLObject response, CharSequence title, TL_stars.TL_starGiftUnique gift, TLRPC.TL_inputInvoiceStarGiftDropOriginalDetails invoice, TLRPC.TL_error error, int kind, boolean unused) {
        super(sheet, kind, response, error, title, gift, invoice);
    }

    public ResponseRunnable(GiftController controller, TLObject response, MessageObject message, TLRPC.TL_inputInvoiceMessage invoice, MessageSource source, TLRPC.TL_error error, int kind, boolean unused) {
        super(controller, kind, response, error, message, invoice, source);
    }

    public ResponseRunnable(CollectionController controller, TLObject response, TL_stars.TL_starGiftCollection collection, CollectionEntry entry, ResultCallback3 callback, TLRPC.TL_error error, int kind, boolean unused) {
        super(controller, kind, response, error, collection, entry, callback);
    }

    /**
     * Forms without a kind argument set their own: 13 here, then 16, 18 and 19 below. The argument
     * order of these overloads differs from the order their extras are stored in.
     */
    public ResponseRunnable(PhoneVerifyScreen screen, TLRPC.TL_error error, String phone, VerifyPhoneState state, TLObject response, TL_account.sendVerifyPhoneCode request) {
        super(screen, 13, response, error, phone, state, request);
    }

    public ResponseRunnable(VerificationScreen screen, TLObject response, CharSequence address, TLRPC.TL_error error, byte[] hash, String code) {
        super(screen, 16, response, error, address, hash, code);
    }

    public ResponseRunnable(WebPageController page, TLObject response, TLRPC.TL_messages_requestUrlAuth request, String domain, TLRPC.TL_error error, String url) {
        super(page, 18, response, error, request, domain, url);
    }

    public ResponseRunnable(InlineQueryHandler handler, String query, TLRPC.TL_error error, TLObject response, MessagesController controller, MessagesStorage storage) {
        super(handler, 19, response, error, query, controller, storage);
    }

    @Override
    public void run() {
        // For this owner, kind 1 with an error does nothing. Any kind other than 1 shows the error
        // in a bulletin or, when there is no error, refreshes the preview.
        if (owner instanceof ChatPreviewFragment) {
            ChatPreviewFragment sheet = (ChatPreviewFragment) owner;
            if (kind == 1) {
                if (error == null) {
                    ((androidx.car.app.utils.b_2) extras[2]).a(response);
                }
            } else if (error != null) {
                org.telegram.ui.Components.BulletinFactory.of(sheet.containerView, sheet.resourceProvider).showForError(error, false);
            } else {
                sheet.refreshPreview();
            }
            // Returning here keeps this owner away from RoutedResult.run and its RequestOwner
            // cast.
            return;
        }
        super.run();
    }
}
