/*
 * Tests MultiResultCallback in two roles: closing a deposit and transfer sheet pair once a gift
 * deposit payload has been answered, and handling account content settings through a
 * sensitive-content dialog. The open helper registers a handler that records content-settings
 * requests and sets the warnings toggle and restriction reason on MessagesController. It then runs
 * the callback and returns the dialog shown. Results reported by the callback are collected in
 * updates and closes, and find walks the dialog's view tree to reach buttons and the checkbox.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.chat.ui.TransferSheet;
import app.popups.DepositSheet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ToggleState;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.ChatActivityView;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class MultiResultCallbackTest {

    /**
     * Every setContentSettings request the handler receives, in arrival order.
     */
    private final ArrayList<TL_account.setContentSettings> sent = new ArrayList<>();
    /**
     * Released by the first request; later countDown calls have no effect once it has reached
     * zero.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private final ArrayList<Boolean> updates = new ArrayList<>();
    private final ArrayList<Boolean> closes = new ArrayList<>();

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * The callback gets closes::add and updates::add as its two result sinks, so each test reads
     * what was reported from those lists.
     */
    private AlertDialog open(boolean warnings, String reason, TL_account.contentSettings settings) {
        MessagingServer.handle(TL_account.setContentSettings.class, (account, req) -> {
            sent.add(req);
            answered.countDown();
            return new TL_account.contentSettings();
        });
        MessagesController controller = MessagesController.getInstance(0);
        ((ToggleState) controller.appConfig.sensitiveContent.state).enabled = warnings;
        controller.restrictionReason = reason;
        new MultiResultCallback(controller, null, new ChatActivityView(new Bundle()), closes::add, 5L, updates::add)
                .onResult(settings);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static TL_account.contentSettings settings(boolean canChange) {
        TL_account.contentSettings settings = new TL_account.contentSettings();
        settings.sensitive_can_change = canChange;
        return settings;
    }

    /**
     * Depth-first search for the first view of the given type whose text equals text. A null text
     * matches any view of that type, and null is returned when nothing matches.
     */
    private static View find(View view, String text, Class<?> type) {
        if (type.isInstance(view) && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(AlertDialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** A gift deposit is sent to the server as a wallet transfer; the sheets close on its answer. */
    @Test
    public void aGiftDepositClosesTheSheetsOnTheServersAnswer() throws Exception {
        MessagingServer.setBalance(0, true, 1_000_000_000L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DepositSheet deposit = new DepositSheet(activity);
        TransferSheet transfer = new TransferSheet(activity);
        deposit.show();
        transfer.show();
        TL_stars.starGiftDepositPayload payload = new TL_stars.starGiftDepositPayload();
        payload.nft_address = "EQnft";
        payload.payload = new byte[] {1, 2};
        new MultiResultCallback(new ChatPreviewFragment(activity, 0, null), deposit, transfer, 0L,
                new TL_stars.TL_starGiftUnique(), new TL_wallet.nftItem(), 0).onResult(payload);
        // Right after onResult both sheets are still open; they close only once the answer has
        // been handled on the main looper.
        assertTrue(deposit.isShowing());
        // Idles the main looper up to 300 times, 10 ms apart, until the deposit sheet closes.
        for (int i = 0; i < 300 && deposit.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(deposit.isShowing());
        assertFalse(transfer.isShowing());
    }

    @Test
    public void warningsOnPresetTheValueAndConfirmTurnsContentOn() throws Exception {
        TL_account.contentSettings settings = settings(true);
        // With warnings on, a restriction reason and a setting that can change, the dialog asks
        // directly and offers no checkbox.
        AlertDialog dialog = open(true, "sensitive", settings);

        assertEquals("Sensitive content", dialog.title.toString());
        assertEquals("This content may be sensitive. Show it anyway?", dialog.message.toString());
        assertNull(find(root(dialog), null, CheckBoxCell.class));
        find(root(dialog), "Show", TextView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Waits up to 5 seconds for the request to reach the handler before checking what was
        // sent.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertTrue(sent.get(0).sensitive_enabled);
        // The callback also writes the new value into the settings object it was given, and
        // reports true to both sinks.
        assertTrue(settings.sensitive_enabled);
        assertEquals(true, updates.get(0));
        assertEquals(true, closes.get(0));
    }

    @Test
    public void warningsOffOffersTheCheckboxAndSendsOnlyWhenChecked() {
        // With warnings off a checkbox is offered; pressing Show while it is unchecked sends
        // nothing and reports false.
        AlertDialog dialog = open(false, "sensitive", settings(true));
        assertNotNull(find(root(dialog), null, CheckBoxCell.class));
        find(root(dialog), "Show", TextView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
        assertEquals(false, updates.get(0));

        AlertDialog second = open(false, "", settings(true));
        CheckBoxCell check = (CheckBoxCell) find(root(second), null, CheckBoxCell.class);
        // Checking the box before pressing Show makes the report true.
        check.performClick();
        assertTrue(check.isChecked());
        find(root(second), "Show", TextView.class).performClick();
        assertEquals(true, updates.get(1));
    }

    @Test
    public void lockedDialogOffersOnlyTheNegativeButton() {
        // A setting that cannot change gives the locked text and only a Close button.
        AlertDialog dialog = open(true, "sensitive", settings(false));
        assertEquals("This content may be sensitive and cannot be shown for this account.", dialog.message.toString());
        assertNotNull(find(root(dialog), "Close", TextView.class));
        assertNull(find(root(dialog), "Show", TextView.class));

        find(root(dialog), "Close", TextView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close reports false to the close sink and nothing to the update sink.
        assertEquals(false, closes.get(0));
        assertTrue(updates.isEmpty());
    }

    @Test
    public void missingSettingsCountAsUnchangeable() {
        // Null settings and a null reason behave like an unchangeable setting but without the
        // locked text: no checkbox, no request, and false is reported.
        AlertDialog dialog = open(false, null, null);
        assertNull(find(root(dialog), null, CheckBoxCell.class));
        assertFalse(dialog.message.toString().contains("cannot"));
        find(root(dialog), "Show", TextView.class).performClick();
        assertTrue(sent.isEmpty());
        assertEquals(false, updates.get(0));
    }
}
