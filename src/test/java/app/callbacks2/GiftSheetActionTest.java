/*
 * Exercises GiftSheetAction and the sheet's refreshTask on a ChatPreviewFragment, with
 * MessagingServer handlers answering the payment-form and gift requests. The helpers build upgrade
 * prices and invoice forms, and read the rendered price table back out of the view tree. One test
 * checks which entries of an upgrade price schedule are listed. Another checks that the countdown
 * drops passed prices, fetches the form once and formats the time left. The last checks that
 * pinning a hidden gift saves it and reorders the adapter, and that at the pin limit the gift
 * stays unpinned and a settings dialog opens.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.LabelValueTable;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class GiftSheetActionTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Builds an upgrade price entry that takes effect at the given time, in the same seconds as
     * ConnectionsManager's current time.
     */
    private static TL_stars.StarGiftUpgradePrice price(int date, long stars) {
        TL_stars.StarGiftUpgradePrice p = new TL_stars.StarGiftUpgradePrice();
        p.date = date;
        p.upgrade_stars = stars;
        return p;
    }

    /**
     * Builds a star-gift payment form whose invoice holds one labeled price per amount, in the
     * order given.
     */
    private static TLRPC.TL_payments_paymentFormStarGift form(long... amounts) {
        TLRPC.TL_payments_paymentFormStarGift form = new TLRPC.TL_payments_paymentFormStarGift();
        form.invoice = new TLRPC.TL_invoice();
        for (long amount : amounts) {
            TLRPC.TL_labeledPrice price = new TLRPC.TL_labeledPrice();
            price.amount = amount;
            form.invoice.prices.add(price);
        }
        return form;
    }

    /**
     * Depth-first search that returns the first LabelValueTable under the view, or null when there
     * is none.
     */
    private static LabelValueTable find(View view) {
        if (view instanceof LabelValueTable) {
            return (LabelValueTable) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LabelValueTable found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the second child of each row as text; each row must be a LinearLayout with a TextView
     * at index 1, or the casts throw.
     */
    private static ArrayList<String> prices(LabelValueTable table) {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            values.add(((TextView) ((LinearLayout) table.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return values;
    }

    /**
     * Schedules one price per offset from the current time, falling by 10 from 100 (100, 90, 80
     * …), on a sheet whose form totals 50 + 25 = 75, then runs GiftSheetAction(sheet, 3).
     */
    private static ChatPreviewFragment showSchedule(int... datesFromNow) {
        ChatPreviewFragment sheet = new ChatPreviewFragment(RuntimeEnvironment.getApplication(), 0, null);
        sheet.paymentForm = form(50, 25);
        int now = ConnectionsManager.getInstance(0).getCurrentTime();
        for (int i = 0; i < datesFromNow.length; i++) {
            sheet.upgradePrices.add(price(now + datesFromNow[i], 100 - 10 * i));
        }
        new GiftSheetAction(sheet, 3).run();
        return sheet;
    }

    @Test
    public void scheduleListsThePriceInForceAndTheComingOnesOrAllWhenEveryOneHasPassed() {
        // Offsets -2000 and -1000 have passed and 5000 is still to come, so the price in force is
        // the later passed one, 90, followed by the coming 80; the 100 entry is left out.
        ChatPreviewFragment sheet = showSchedule(-2000, -1000, 5000);
        // The upgrade sheet's star count comes from the form total, 50 + 25 = 75, not from the
        // schedule.
        assertEquals(75, sheet.upgradeSheet.stars);
        assertEquals(java.util.Arrays.asList("\u2b50\ufe0f 90", "\u2b50\ufe0f 80"), prices(find(sheet.upgradeSheet.container)));

        // With every entry passed, both are listed: 100 and 90.
        sheet = showSchedule(-2000, -1000);
        assertEquals(java.util.Arrays.asList("\u2b50\ufe0f 100", "\u2b50\ufe0f 90"), prices(find(sheet.upgradeSheet.container)));
    }

    @Test
    public void countdownDropsPassedPricesFetchesTheNewFormOnceAndCountsDaysOrTime() throws Exception {
        ChatPreviewFragment sheet = new ChatPreviewFragment(RuntimeEnvironment.getApplication(), 0, null);
        sheet.upgradeState.mode = 1;
        // The checked box is expected to come back as keep_original_details in the form request.
        sheet.upgradeOptions.keepOriginalDetails.checked = true;
        sheet.savedGift = new TL_stars.SavedStarGift();
        sheet.savedGift.upgrade_stars = 10;
        sheet.paymentForm = form(75);
        int now = ConnectionsManager.getInstance(0).getCurrentTime();
        // The first price took effect 50 seconds ago; the next one is 140000 seconds away, about
        // 1.6 days, which the button shows as 2 days.
        sheet.remainingPrices = new ArrayList<>(java.util.Arrays.asList(price(now - 50, 75), price(now + 140000, 60), price(now + 300000, 50)));
        AtomicInteger asked = new AtomicInteger();
        AtomicReference<TLRPC.TL_payments_getPaymentForm> request = new AtomicReference<>();
        MessagingServer.handle(TLRPC.TL_payments_getPaymentForm.class, (account, req) -> {
            asked.incrementAndGet();
            request.set(req);
            return form(60);
        });

        // One refresh drops the passed entry, leaving 2, sets upgradeRequested and writes the
        // button text with the current price, 75.
        sheet.refreshTask.run();
        assertEquals(2, sheet.remainingPrices.size());
        assertTrue(sheet.upgradeRequested);
        assertEquals("Upgrade for \u2b50\ufe0f 75\nPrice changes in 2 days", sheet.actionButton.textView.getText().toString());

        // The new form arrives asynchronously; the loop idles the main looper up to 50 times, 20
        // ms apart, until its price of 60 has replaced the old one.
        for (int i = 0; i < 50 && sheet.paymentForm.invoice.prices.get(0).amount != 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, asked.get());
        // The request must carry a star gift upgrade invoice holding the checkbox state, and the
        // lowest bit of its flags must be set.
        TLRPC.TL_inputInvoiceStarGiftUpgrade invoice = (TLRPC.TL_inputInvoiceStarGiftUpgrade) request.get().invoice;
        assertTrue(invoice.keep_original_details);
        assertEquals(1, request.get().flags & 1);
        assertEquals("Upgrade for \u2b50\ufe0f 60\nPrice changes in 2 days", sheet.actionButton.textView.getText().toString());

        // Under a day the time left is a duration; the button is only refreshed in mode 1.
        now = ConnectionsManager.getInstance(0).getCurrentTime();
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, so the text must start with 1:02: while
        // the seconds may already have ticked down.
        sheet.remainingPrices.set(0, price(now + 3725, 60));
        sheet.refreshTask.run();
        // Nothing has passed on this refresh, so no second form request is made.
        assertEquals(1, asked.get());
        assertTrue(sheet.actionButton.textView.getText().toString().startsWith("Upgrade for \u2b50\ufe0f 60\nPrice changes in 1:02:"));
        sheet.upgradeState.mode = 0;
        sheet.remainingPrices.clear();
        // In mode 0, even with an empty list, the earlier countdown text stays in place.
        sheet.refreshTask.run();
        assertTrue(sheet.actionButton.textView.getText().toString().contains("Price changes"));
        sheet.upgradeState.mode = 1;
        // Back in mode 1 with no remaining prices, the button is left with no sub text.
        sheet.refreshTask.run();
        assertNull(sheet.actionButton.subText);
    }

    /**
     * Builds a saved gift with a message id and a pinned flag, as kept in the adapter's item list.
     */
    private static TL_stars.SavedStarGift saved(int msgId, boolean pinned) {
        TL_stars.SavedStarGift gift = new TL_stars.SavedStarGift();
        gift.msg_id = msgId;
        gift.pinned_to_top = pinned;
        return gift;
    }

    @Test
    public void pinningShowsAHiddenGiftPutsItAfterThePinnedOnesAndStopsAtTheLimit() throws Exception {
        ChatPreviewFragment sheet = new ChatPreviewFragment(RuntimeEnvironment.getApplication(), 0, null);
        sheet.dialogId = 42;
        GiftAdapter adapter = new GiftAdapter(0, 42);
        sheet.adapter = adapter;
        TL_stars.SavedStarGift first = saved(1, true);
        TL_stars.SavedStarGift hidden = saved(2, false);
        hidden.unsaved = true;
        TL_stars.SavedStarGift other = saved(3, false);
        // Starting order: one pinned gift, then an unpinned one, then the hidden gift with msg_id
        // 2.
        adapter.items.addAll(java.util.Arrays.asList(first, other, hidden));
        sheet.savedGift = hidden;
        AtomicReference<TL_stars.saveStarGift> shown = new AtomicReference<>();
        AtomicReference<TL_stars.toggleStarGiftsPinnedToTop> order = new AtomicReference<>();
        MessagingServer.handle(TL_stars.saveStarGift.class, (account, req) -> {
            shown.set(req);
            return new TLRPC.TL_boolTrue();
        });
        MessagingServer.handle(TL_stars.toggleStarGiftsPinnedToTop.class, (account, req) -> {
            order.set(req);
            return new TLRPC.TL_boolTrue();
        });

        // The action on the hidden gift must both save it and pin it. The loop only sleeps, up to
        // 50 times 20 ms, until both requests have been captured.
        new GiftSheetAction(sheet, 13).run();
        for (int i = 0; i < 50 && (shown.get() == null || order.get() == null); i++) {
            Thread.sleep(20);
        }
        assertFalse(hidden.unsaved);
        assertFalse(shown.get().unsave);
        assertTrue(hidden.pinned_to_top);
        // The newly pinned gift goes right after the existing pinned one and ahead of the unpinned
        // gift. The pin request lists both pinned gifts in that order.
        assertEquals(java.util.Arrays.asList(first, hidden, other), adapter.items);
        assertEquals(2, order.get().stargift.size());
        assertEquals(2, ((TL_stars.TL_inputSavedStarGiftUser) order.get().stargift.get(1)).msg_id);

        // Adds PIN_LIMIT - 2 more pinned gifts at the front, which together with first and hidden
        // makes exactly PIN_LIMIT pinned.
        for (int i = 10; i < 10 + GiftAdapter.PIN_LIMIT - 2; i++) {
            adapter.items.add(0, saved(i, true));
        }
        sheet.savedGift = other;
        // Pinning one more gift at the limit leaves it unpinned and opens a GiftSettingsDialog
        // instead.
        new GiftSheetAction(sheet, 13).run();
        assertFalse(other.pinned_to_top);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.callbacks.GiftSettingsDialog);
    }
}
