package app.callbacks2;

import app.payments.PaymentSource;
import org.telegram.tgnet.TLRPC;

/** A payment form with the source it is to be paid from; total is the sum of the invoice's prices. */
public class PaymentFormWrapper {
    public final PaymentSource source;
    public final TLRPC.TL_payments_paymentFormStarGift form;

    public PaymentFormWrapper(PaymentSource source, TLRPC.TL_payments_paymentFormStarGift form) {
        this.source = source;
        this.form = form;
    }

    public long getTotal() {
        long total = 0;
        if (form.invoice != null) {
            for (TLRPC.TL_labeledPrice price : form.invoice.prices) {
                total += price.amount;
            }
        }
        return total;
    }
}
