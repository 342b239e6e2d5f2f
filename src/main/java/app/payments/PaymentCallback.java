package app.payments;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Takes a stars invoice's payment form (or the error). */
public interface PaymentCallback {
    void onPaymentForm(TLObject form, TLRPC.TL_error error);
}
