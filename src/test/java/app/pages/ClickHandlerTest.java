/*
 * Checks two ClickHandler kinds. Kind 7 applies the gift code of a shown GiftCodeSheet, and kind
 * 18 toggles the currency of a sale sheet. The apply flow uses a server handler that fails first
 * and then succeeds. It shows that a tap during loading sends nothing, that an error only ends
 * loading, and that a later success dismisses the sheet. The toggle flips between STARS and TON
 * and each time resets the amount to 0 and empties the input field.
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.bridge2.ConnectButton;
import app.buttons.LoadingState;
import app.callbacks2.GiftSaleSheet;
import app.chat.ui.GiftCodeSheet;
import payments.Amount;
import payments.Currency;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Makes at most 300 rounds of idling the main looper and sleeping 10 ms; the assertions after
     * it catch a timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void giftCodeIsSentOncePerTapUntilTheServerAnswers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger requests = new AtomicInteger();
        String[] slug = new String[1];
        // Flipping fail[0] between clicks makes the same handler reject the first attempt and
        // accept the next one.
        boolean[] fail = {true};
        MessagingServer.handle(TLRPC.TL_payments_applyGiftCode.class, (account, req) -> {
            requests.incrementAndGet();
            slug[0] = req.slug;
            if (fail[0]) {
                throw new MessagingServer.Failure(400, "GIFT_CODE_INVALID");
            }
            return new TLRPC.Updates();
        });
        // The sheet is built on a real activity and shown first, so the test can observe it being
        // dismissed.
        GiftCodeSheet sheet = new GiftCodeSheet(activity, "abc", new LoadingState(new ConnectButton(activity, null, true)));
        sheet.show();
        ClickHandler apply = new ClickHandler(sheet, 7);

        apply.onClick(null);
        // This tap arrives while loading is in progress and adds no request.
        apply.onClick(null);
        assertTrue(sheet.applyButton.view.loading);
        waitFor(() -> !sheet.applyButton.view.loading);
        assertEquals(1, requests.get());
        assertEquals("abc", slug[0]);
        // An error only ends the loading; the sheet stays for another try.
        assertTrue(sheet.isShowing());

        fail[0] = false;
        // With failures turned off, the next tap sends request number 2 and the success closes the
        // sheet.
        apply.onClick(null);
        waitFor(() -> !sheet.isShowing());
        assertEquals(2, requests.get());
        assertFalse(sheet.applyButton.view.loading);
    }

    @Test
    public void currencyToggleSwitchesBetweenTonAndStarsAndClearsTheAmount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftSaleSheet sheet = new GiftSaleSheet(activity);
        // The sheet starts at 150 STARS with matching text in the input, so the reset is visible.
        sheet.updateAmount(Amount.of(150L, Currency.STARS), false, false, false);
        sheet.amountInput.setText("150");
        ClickHandler toggle = new ClickHandler(sheet, 18);

        toggle.onClick(null);
        assertEquals(Currency.TON, sheet.amount.currency);
        assertEquals(0L, sheet.amount.value);
        assertEquals("", sheet.amountInput.getText().toString());
        // A second toggle goes back to STARS.
        toggle.onClick(null);
        assertEquals(Currency.STARS, sheet.amount.currency);
    }
}
