/*
 * Drives ClickDispatcher, built from a kind, a target and an argument, through several kinds and
 * checks their effects on test sheets, screens and a stubbed MessagingServer. The covered kinds
 * are 7 for gift-code apply, 4 for boost reassignment, 3 for the limit sheet button, 14 for gift
 * picking, 19 and 20 for upgrade preview pages and attribute tabs, and 26 for link navigation.
 * Tests that send requests register a handler per request class and then poll with waitFor until
 * the asynchronous result appears. tearDown resets the server after each test so that handlers do
 * not carry over into the next one.
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.ProfileActivity;

import app.adapter.BulletinContainer;
import app.adapter.LinkTarget;
import app.adapter.ListPage;
import app.adapter.Navigator;
import app.boosts.GiftCodeSheetController;
import app.boosts.ReassignBoostSheet;
import app.callbacks.ContactUser;
import app.callbacks2.AttributeOptionView;
import app.callbacks2.GiftOwnerSheet;
import app.callbacks2.GiftUpgradeSheet;
import app.callbacks2.SavedGiftsList;
import app.callbacks2.UpgradeAttributes;
import app.giftcells.ApplyButtonHolder;
import app.giftcode.GiftCodeController;
import app.limits.LimitReachedSheet;
import server.MessagingServer;

/** The click jobs of app.pages.ClickDispatcher: gift code apply, boosts, gift picking and preview, link navigation. */
@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    /** A screen that records what it opens. */
    static class Screen extends BaseFragment {
        /**
         * Fragments are stored in the order they are presented, so tests can index them as get(0),
         * get(1) and so on.
         */
        final ArrayList<BaseFragment> opened = new ArrayList<>();

        @Override
        public boolean presentFragment(BaseFragment fragment) {
            opened.add(fragment);
            // Reporting true tells the caller the fragment was shown, even though only the record
            // is kept.
            return true;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the request handlers this test registered.
        MessagingServer.reset();
    }

    /**
     * Makes at most 300 rounds of idling the main looper and sleeping 10 ms, about 3 seconds in
     * all. It never fails by itself; the assertions that follow catch a timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void click(int kind, Object target, Object argument) {
        // Each click passes a new, unattached View; the outcome depends only on the kind, target
        // and argument.
        new ClickDispatcher(kind, target, argument).onClick(new View(context));
    }

    @Test
    public void giftCodeIsAppliedOncePerTap() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        ArrayList<String> slugs = new ArrayList<>();
        // The handler counts calls and records every slug, so repeated sends show up in both.
        MessagingServer.handle(TLRPC.TL_payments_applyGiftCode.class, (account, req) -> {
            requests.incrementAndGet();
            slugs.add(req.slug);
            return new TLRPC.TL_payments_checkedGiftCode();
        });
        GiftCodeController code = new GiftCodeController("GIFT1", true);
        ApplyButtonHolder button = new ApplyButtonHolder(context);

        click(7, code, button);
        // The second tap comes while the first request is still loading, and the final count of 1
        // shows it sent nothing.
        click(7, code, button);
        // Loading is checked before waiting, so it must already be set when the click returns.
        assertTrue(button.button.loading);
        waitFor(() -> code.applied);

        assertEquals(1, requests.get());
        assertEquals(Arrays.asList("GIFT1"), slugs);
        assertTrue(code.applied);
        assertFalse(button.button.loading);
    }

    @Test
    public void giftCodeErrorStopsLoadingAndAnUnusableCodeClosesItsSheet() throws Exception {
        MessagingServer.handle(TLRPC.TL_payments_applyGiftCode.class, (account, req) -> {
            // Every apply attempt fails with 400 and the error text that the controller is
            // expected to keep.
            throw new MessagingServer.Failure(400, "GIFT_CODE_EXPIRED");
        });
        GiftCodeController code = new GiftCodeController("OLD", true);
        ApplyButtonHolder button = new ApplyButtonHolder(context);
        click(7, code, button);
        waitFor(() -> code.error != null);
        assertEquals("GIFT_CODE_EXPIRED", code.error.text);
        assertFalse(code.applied);
        // Applied stays false and loading is cleared, so the button can be tapped again.
        assertFalse(button.button.loading);

        AtomicInteger closed = new AtomicInteger();
        r2_2 sheet = new r2_2(context, null);
        sheet.I0 = closed::incrementAndGet;
        // A controller built with false for the code "USED" makes the click call the sheet's
        // stored callback once.
        click(7, new GiftCodeSheetController("USED", false, sheet), button);
        assertEquals(1, closed.get());
    }

    @Test
    public void reassigningSendsTheSelectedSlotsOnce() throws Exception {
        ArrayList<Integer> sentSlots = new ArrayList<>();
        MessagingServer.handle(TL_stories.TL_premium_applyBoost.class, (account, req) -> {
            sentSlots.addAll(req.slots);
            return new TL_stories.TL_premium_myBoosts();
        });
        TLRPC.Chat target = new TLRPC.Chat();
        target.id = 77;
        // The sheet starts with an empty boosts result and a target chat with id 77.
        ReassignBoostSheet sheet = new ReassignBoostSheet(new Screen(), new TL_stories.TL_premium_myBoosts(), target);
        // With nothing selected, the click sends no request.
        click(4, sheet, target);
        assertEquals(0, sentSlots.size());

        sheet.selectedBoosts.add(boost(1, 10));
        sheet.selectedBoosts.add(boost(2, 10));
        click(4, sheet, target);
        // Two taps with slots 1 and 2 selected send one request carrying both slots in order. Both
        // boosts come from channel 10, and movedFrom ends with one entry.
        click(4, sheet, target);
        waitFor(() -> !sheet.movedFrom.isEmpty());

        assertEquals(Arrays.asList(1, 2), sentSlots);
        assertEquals(1, sheet.movedFrom.size());
        assertFalse(sheet.actionButton.loading);
    }

    /**
     * Builds a boost in the given slot whose peer is the given channel.
     */
    private static TL_stories.TL_myBoost boost(int slot, long channelId) {
        TL_stories.TL_myBoost boost = new TL_stories.TL_myBoost();
        boost.slot = slot;
        TLRPC.TL_peerChannel peer = new TLRPC.TL_peerChannel();
        peer.channel_id = channelId;
        boost.peer = peer;
        return boost;
    }

    @Test
    public void limitSheetButtonCopiesLinkForLinkLimitsAndDoesNothingForOthers() {
        Screen screen = new Screen();
        AtomicInteger closed = new AtomicInteger();
        // Limit type 18 has a link set. The click copies it to the clipboard and calls the sheet's
        // stored callback once.
        LimitReachedSheet linkSheet = new LimitReachedSheet(context, screen, 18, 0, null);
        linkSheet.link = "https://example.org/boost";
        linkSheet.I0 = closed::incrementAndGet;
        click(3, linkSheet, context);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/boost", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, closed.get());

        // Limit type 11 leaves the close count at 1 and opens no screen.
        LimitReachedSheet inert = new LimitReachedSheet(context, screen, 11, 0, null);
        inert.I0 = closed::incrementAndGet;
        click(3, inert, context);
        assertEquals(1, closed.get());
        assertTrue(screen.opened.isEmpty());
    }

    @Test
    public void pickedGiftsMatchByMessageIdOrSavedId() {
        ContactUser picker = new ContactUser();
        picker.giftsList = new SavedGiftsList(0, 1);
        // The gifts are (msg 0, saved 5), (msg 7, saved 8) and (msg 9, saved 9).
        picker.giftsList.gifts.add(gift(0, 5));
        picker.giftsList.gifts.add(gift(7, 8));
        picker.giftsList.gifts.add(gift(9, 9));
        ArrayList<Object> picked = new ArrayList<>();
        app.clicks.GiftsSelectedCallback callback = picked::addAll;

        // With an empty selection nothing is delivered and the picker stays open.
        click(14, picker, callback);
        assertTrue(picked.isEmpty());
        assertFalse(picker.dismissed);

        // Selecting ids 5, 7 and 123 picks gift 0 by its saved id 5 and gift 1 by its message id
        // 7. The id 123 matches nothing, and gift 2 is not picked even though both its ids are 9.
        picker.selectedIds.add(5L);
        picker.selectedIds.add(7L);
        picker.selectedIds.add(123L);
        click(14, picker, callback);
        assertEquals(2, picked.size());
        assertTrue(picked.contains(picker.giftsList.gifts.get(0)));
        assertTrue(picked.contains(picker.giftsList.gifts.get(1)));
        assertTrue(picker.dismissed);
    }

    private static TL_stars.SavedStarGift gift(int msgId, long savedId) {
        TL_stars.SavedStarGift gift = new TL_stars.SavedStarGift();
        gift.msg_id = msgId;
        gift.saved_id = savedId;
        return gift;
    }

    @Test
    public void attributeTabReplacesOnlyItsPart() {
        GiftUpgradeSheet sheet = new GiftUpgradeSheet(context, null, 0, 1, new TL_stars.StarGift(), false);
        GiftOwnerSheet gift = sheet.giftView;
        TL_stars.starGiftAttributeBackdrop backdrop = new TL_stars.starGiftAttributeBackdrop();
        TL_stars.starGiftAttributePattern pattern = new TL_stars.starGiftAttributePattern();
        TL_stars.starGiftAttributeModel model = new TL_stars.starGiftAttributeModel();
        // The preview starts from a known backdrop, pattern and model, so it is possible to see
        // which of them a tab replaces.
        gift.setPreviewAttributes(new UpgradeAttributes(backdrop, pattern, model));
        TL_stars.starGiftAttributeBackdrop otherBackdrop = new TL_stars.starGiftAttributeBackdrop();
        TL_stars.starGiftAttributeModel otherModel = new TL_stars.starGiftAttributeModel();
        UpgradeAttributes choice = new UpgradeAttributes(otherBackdrop, new TL_stars.starGiftAttributePattern(), otherModel);
        AttributeOptionView option = new AttributeOptionView(context, sheet);

        // With tab 1 selected the click moves to page 2 and takes only the backdrop from the
        // choice, keeping the earlier pattern and model.
        sheet.attributeTabs.selectedTab = 1;
        click(20, option, choice);
        assertEquals(2, sheet.page);
        assertSame(otherBackdrop, sheet.previewAttributes.backdrop);
        assertSame(pattern, sheet.previewAttributes.pattern);
        assertSame(model, sheet.previewAttributes.model);

        // With tab 0 selected the gift view ends up showing the choice's backdrop and model.
        sheet.attributeTabs.selectedTab = 0;
        click(20, option, choice);
        assertSame(otherBackdrop, gift.getUpgradeBackdropAttribute());
        assertSame(otherModel, gift.getUpgradeImageViewAttribute());

        // Tab 5 leaves previewAttributes null.
        sheet.attributeTabs.selectedTab = 5;
        click(20, option, choice);
        assertNull(sheet.previewAttributes);

        // Kind 19 with an empty list returns the sheet to page 1.
        click(19, sheet, new ArrayList<>());
        assertEquals(1, sheet.page);
    }

    @Test
    public void linkTargetOpensChatAtMessageProfileOrNothing() {
        Screen screen = new Screen();
        ListPage page = new ListPage(new Navigator(0, screen), new BulletinContainer(context), null);

        // A negative id of -5 opens a chat screen with chat_id 5 at message 42.
        click(26, page, new LinkTarget(-5L, 42, true));
        ChatActivityView chat = (ChatActivityView) screen.opened.get(0);
        assertEquals(5L, chat.getArguments().getLong("chat_id"));
        assertEquals(42, chat.getArguments().getInt("message_id"));

        // Id 0 with no message opens a profile with user_id 0; the default of -1 proves the key is
        // actually set.
        click(26, page, new LinkTarget(0L, null, true));
        ProfileActivity profile = (ProfileActivity) screen.opened.get(1);
        assertEquals(0L, profile.getArguments().getLong("user_id", -1));

        // A null id opens nothing, so the count stays at 2.
        click(26, page, new LinkTarget(null, 1, true));
        assertEquals(2, screen.opened.size());
    }
}
