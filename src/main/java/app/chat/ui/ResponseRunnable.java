package app.chat.ui;

import app.callbacks.GiftCallback;
import app.callbacks.RequestOwner;
import app.callbacks.RoutedResult;
import app.callbacks.FeatureFlag;
import app.callbacks2.StarsController;
import app.bridge2.RtmpStreamHelper;

import org.telegram.messenger.CompletionCallback;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResponseCallback;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * A request's answer posted to the UI thread for whoever asked (ResponseDispatcher's variants).
 * Kinds: 0 a response callback then a completion callback, 1 a result callback (else the next
 * callback gets the error), 3 the birthday editor, 6/10 a stars payment form for its callback, 7 a stars gift's form paid,
 * 20 a request owner with its callback, 21 the gift sheet's store check (the sheet refreshes),
 * 22 an RTMP url (the progress closes).
 */
public class ResponseRunnable extends RoutedResult {

    public ResponseRunnable(TLRPC.TL_error error, ResultCallback3 callback, TLObject response, MessagesController controller, ResultCallback3 nextCallback, int kind) {
        super(callback, kind, response, error, controller, nextCallback);
    }

    public ResponseRunnable(TLObject response, MessagesController controller, RequestOwner owner, RequestCallback callback, TLRPC.TL_error error) {
        super(owner, 20, response, error, callback, controller);
    }

    public ResponseRunnable(TLRPC.TL_error error, ResponseCallback callback, TLObject response, MessagesController controller, CompletionCallback completion, int kind) {
        super(callback, kind, response, error, controller, completion);
    }

    public ResponseRunnable(BirthdayEditor editor, TLObject response, TLRPC.UserFull userFull, TL_account.TL_birthday birthday, TLRPC.TL_error error, int kind) {
        super(editor, kind, response, error, userFull, birthday);
    }

    public ResponseRunnable(FeatureFlag flag, TLObject response, TLRPC.TL_inputStorePaymentGiftPremium purpose, TLRPC.TL_error error, TLRPC.TL_payments_canPurchaseStore request) {
        super(flag, 21, response, error, purpose, request);
    }

    /** Kinds 6, 7, 10: the payment form for a stars invoice; the callback's type goes with the kind. */
    public ResponseRunnable(StarsController controller, TLRPC.TL_error error, Object callback, TLObject response, TLRPC.TL_inputInvoiceStars invoice, int kind) {
        super(controller, kind, response, error, callback, invoice);
    }

    public ResponseRunnable(RtmpStreamHelper helper, AlertDialog progress, TLObject response, TL_phone.getGroupCallStreamRtmpUrl request, TLRPC.TL_error error) {
        super(helper, 22, response, error, progress, request);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (error == null) {
                    ((ResponseCallback) owner).onResponse(response);
                }
                if (extras[1] != null) {
                    ((CompletionCallback) extras[1]).onComplete(error == null);
                }
                return;
            case 1:
                if (error == null) {
                    ((ResultCallback3) owner).onResult(response);
                } else if (extras[1] != null) {
                    ((ResultCallback3) extras[1]).onResult(error);
                }
                return;
            case 6:
                ((app.payments.PaymentCallback) extras[0]).onPaymentForm(response, error);
                return;
            case 7: {
                // The form of a stars gift is paid (in stars, or through the store); only a payment closes the sheet.
                GiftCallback gift = (GiftCallback) extras[0];
                ((StarsController) owner).payForm(response, error, ((TL_stars.TL_starsGiftOption) gift.option.object).store_product, gift);
                return;
            }
            case 10:
                if (error == null) {
                    ((ResultCallback) extras[0]).accept(response, extras[1]);
                } else {
                    ((ResultCallback) extras[0]).onError(error.text, error.code);
                }
                return;
            case 20:
                if (extras[0] != null) {
                    ((RequestCallback) extras[0]).onResponse(response, error);
                }
                break;
            case 21: {
                // The store check answered: the sheet's state is brought up to date.
                ((FeatureFlag) owner).updateState(true);
                return;
            }
            case 22:
                if (extras[0] != null) {
                    ((AlertDialog) extras[0]).dismiss();
                }
                break;
        }
        super.run();
    }
}
