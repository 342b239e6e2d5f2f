/*
 * Drives GiftFormCallback against a chat preview sheet under Robolectric, with MessagingServer
 * answering the payment request. A null form must switch off both the send button's and the
 * LoadingController's loading flags without opening a dialog. A real form must open a confirmation
 * whose title is the sheet's title text and whose message is the summed invoice price. Confirming
 * it must send the form's id and close the sheet once the answer arrives.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

import app.callbacks.LoadingController;
import app.payments.PaymentSource;
import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class GiftFormCallbackTest {

    @After
    public void tearDown() {
        // Clears the handlers registered with MessagingServer so one test's answers do not leak
        // into the next.
        MessagingServer.reset();
    }

    @Test
    public void formStopsSpinnersAndOpensThePaymentWhoseAnswerClosesTheSheet() throws Exception {
        ChatPreviewFragment sheet = new ChatPreviewFragment(RuntimeEnvironment.getApplication(), 0, null);
        sheet.titleText = "Cap #7";
        sheet.sendButton.setLoading(true);
        ArrayList<Boolean> progress = new ArrayList<>();
        // Records every progress value the controller reports; the last assertion expects exactly
        // one entry by the time the sheet has closed.
        LoadingController resolver = new LoadingController(progress::add);
        resolver.loading = true;

        // A null result is the failure path: both loading indicators must end up off and no dialog
        // may appear.
        new GiftFormCallback(sheet, resolver, PaymentSource.STARS_BALANCE, null, 5, null, false).onResult(null);
        assertFalse(sheet.sendButton.loading);
        assertFalse(resolver.loading);
        assertNull(ShadowDialog.getLatestDialog());

        TLRPC.TL_payments_paymentFormStarGift form = new TLRPC.TL_payments_paymentFormStarGift();
        form.form_id = 31;
        form.invoice = new TLRPC.TL_invoice();
        // The two prices add up to 1000 + 250 = 1250, which the dialog must show with a grouping
        // separator as 1,250.
        for (long amount : new long[]{1000, 250}) {
            TLRPC.TL_labeledPrice price = new TLRPC.TL_labeledPrice();
            price.amount = amount;
            form.invoice.prices.add(price);
        }
        long[] paid = new long[1];
        // Captures the form id of the send request so the test can check that the confirmed form,
        // id 31, is the one paid.
        MessagingServer.handle(TLRPC.TL_payments_sendStarsForm.class, (account, req) -> {
            paid[0] = req.form_id;
            return new TLRPC.TL_textWithEntities();
        });
        // The sheet is shown first so that its closing after payment can be seen through
        // isShowing.
        sheet.show();
        new GiftFormCallback(sheet, null, PaymentSource.STARS_BALANCE, null, 5, null, false).onResult(form);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cap #7", dialog.title.toString());
        assertEquals("\u2b50\ufe0f 1,250", dialog.message.toString());

        ((android.widget.TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog.getWindow().getDecorView().findViewWithTag("alert"))
                .getChildAt(2)).getChildAt(1)).performClick();
        // Clicking the confirm button, found by position inside the view tagged alert, sends the
        // payment. The answer is handled on the main looper, so this loop idles it up to 50 times,
        // 20 ms apart, until the sheet closes.
        for (int i = 0; i < 50 && sheet.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(31, paid[0]);
        assertFalse(sheet.isShowing());
        assertEquals(1, progress.size());
    }
}
