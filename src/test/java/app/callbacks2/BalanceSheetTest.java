/*
 * Opens BalanceSheet inside a real LaunchActivity, the way the gift currency sheet's balance
 * button does. The tests check the pack rows loaded from the test server, the expand row, the
 * footer link, and that tapping a money pack buys nothing while no store is available. The sheet
 * loads its packs in the background, so idle() alternates main-looper runs with short sleeps
 * before any check.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import app.clicks.ClickDispatcher2;
import app.pages.ClickHandler;
import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceSheetTest {

    /**
     * Resets the server and the cached top-up options on the shared StarsController, so the next
     * test loads its packs afresh.
     */
    @After
    public void tearDown() {
        MessagingServer.reset();
        StarsController.getInstance(0, false).options = null;
    }

    private static void idle() throws InterruptedException {
        // Thirty rounds of idling with 10 ms sleeps, about 300 ms in all, let background answers
        // post to the main looper and run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static ArrayList<Object> rows(BalanceSheet sheet) {
        ArrayList<Object> rows = new ArrayList<>();
        for (ItemHolder item : sheet.dialogView.items) {
            // Pack rows become their star counts, the id -1 row becomes "more" and the row holding
            // the sheet's container becomes "footer". Any other row stays an ItemHolder, so a
            // mismatch shows up in the assertion.
            rows.add(item.object != null ? ((TL_stars.TL_starsTopupOption) item.object).stars : item.id == -1 ? "more" : item.view == sheet.container ? "footer" : item);
        }
        return rows;
    }

    /** The sheet as the gift currency sheet's balance button opens it, with the server's packs loaded. */
    private static BalanceSheet open() throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        new ClickHandler(new GiftCurrencySheet(activity), 22).onClick(null);
        idle();
        return (BalanceSheet) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sheetListsTheServersPacksHidingExtendedOnesUntilExpanded() throws Exception {
        BalanceSheet sheet = open();
        assertEquals(Arrays.asList(100L, 250L, 500L, 1000L, "more", "footer"), rows(sheet));
        // Clicking position 5 expands the list: the "more" row goes away and the extended 2500 and
        // 10000 packs appear.
        new ClickDispatcher2(sheet, 11).onItemClick(5, null);
        assertEquals(Arrays.asList(100L, 250L, 500L, 1000L, 2500L, 10000L, "footer"), rows(sheet));

        TextView footer = (TextView) ((FrameLayout) sheet.container).getChildAt(0);
        Spanned text = (Spanned) footer.getText();
        assertEquals("By purchasing you agree to the Terms of Service.", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Terms of Service", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Clicking the link shows a toast rather than opening a page.
        links[0].onClick(footer);
        assertTrue(ShadowToast.showedToast("Stars are sold under the Terms of Service."));
    }

    @Test
    public void packPaidInMoneyStaysUnpaidWhileTheStoreIsUnavailable() throws Exception {
        MessagingServer.setBalance(0, false, 40);
        BalanceSheet sheet = open();
        // Tapping the first pack while the store is unavailable leaves the sheet open. Reloading
        // the balance still shows 40, so nothing was bought.
        new ClickDispatcher2(sheet, 11).onItemClick(1, null);
        idle();
        assertTrue(sheet.isShowing());
        StarsController stars = StarsController.getInstance(0, false);
        stars.loadBalance(true);
        idle();
        assertEquals(40, stars.getBalance().amount);
        // The shared controller's balance is put back to 0 so later tests do not see 40.
        stars.balance.amount = 0;
    }
}
