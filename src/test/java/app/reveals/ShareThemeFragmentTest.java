/*
 * Tests the share-link screen and its QR code. They check which link it shows for the own account
 * or another peer under the privacy rules and the cached contact token. They also check how the
 * per-account backdrops cache folds duplicate requests together and recovers from an error, the QR
 * mode switch, emoji picks, closing the scanner and where the theme comes from. Everything runs as
 * account 0 with a fixed own user id, and server answers arrive from another thread, so
 * asynchronous results are awaited by idling the main looper in a polling loop. Each test starts
 * with an empty theme cache, no cached token and no privacy rules, and the server's handlers are
 * reset after it.
 */
package app.reveals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.ContactsManager;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** The share-link (QR) screen: which link it shows, and the per-account backdrops cache. */
@RunWith(RobolectricTestRunner.class)
public class ShareThemeFragmentTest {
    /**
     * Own user id, registered as account 0's client user in setUp.
     */
    private static final long SELF = 100;
    private MessagesController messages;

    @Before
    public void setUp() {
        // These caches and settings are static per account, so they are reset before each test to
        // keep one test's state out of the next.
        ThemeCache.instances.clear();
        AccountRegistry.getInstance(0).setClientUserId(SELF);
        messages = MessagesController.getInstance(0);
        messages.cachedContactToken = null;
        ContactsManager.getInstance(0).privacyRules.clear();
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds,
        // before the final assert turns a timeout into a failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private TLRPC.User user(long id, String username, String phone) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = "Ann";
        user.username = username;
        user.phone = phone;
        // Registers the user with account 0's controller so the screen can look it up by id.
        messages.putUsers(new ArrayList<>(Arrays.asList(user)), false);
        return user;
    }

    private static ShareThemeFragment open(String key, long id) {
        Bundle args = new Bundle();
        // With no key the bundle is empty and the screen shows the own account.
        if (key != null) {
            args.putLong(key, id);
        }
        ShareThemeFragment fragment = new ShareThemeFragment(args);
        // Creation must succeed, and the view is built with the application context and no
        // activity.
        assertTrue(fragment.onFragmentCreate());
        fragment.createView(RuntimeEnvironment.getApplication());
        return fragment;
    }

    private static ArrayList<TLRPC.PrivacyRule> rules(TLRPC.PrivacyRule... rules) {
        return new ArrayList<>(Arrays.asList(rules));
    }

    @Test
    public void opensFromTheStartWithTheOwnUsernameLinkAndLoadsBackdrops() throws Exception {
        user(SELF, "ann", "15550001");
        // A real activity is built so the fragment goes through its reveal and registers with the
        // activity.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShareThemeFragment fragment = new ShareThemeFragment(new Bundle());
        assertTrue(activity.presentFragment(fragment));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The open reveal held notifications back; its end lets them through again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(NotificationCenter.getGlobalInstance().isAnimationInProgress());
        // Once the reveal has ended, requestIdA reads -1 and revealDone is set.
        assertEquals(-1, fragment.requestIdA);
        assertTrue(fragment.revealDone);

        assertSame(fragment, LaunchActivity.getSafeLastFragment());
        assertEquals("https://link.example/ann", fragment.previewView.getCurrentLink());
        assertEquals("ann", fragment.previewView.name);
        // A username link for the own account marks the link source as self.
        assertTrue(fragment.linkRequest.source.self);
        ThemeCache cache = ThemeCache.instances.get(0);
        // Backdrops load asynchronously, so the cache is polled until loaded; the expected list
        // holds three entries.
        waitFor(() -> cache.loaded);
        assertEquals(3, cache.backdrops.backdrops.size());
        // While shown, the fragment's theme listener is registered among the activity's dark-bars
        // requests.
        assertTrue(activity.darkBarsRequests.requests.contains(fragment.themeListener));
    }

    @Test
    public void ownPhoneIsLinkedWhenContactsSeeItOrAnybodyFindsByIt() {
        user(SELF, null, "15550001");
        // With no username, rule set 6 allowing contacts yields a phone link, which is the number
        // with a leading plus.
        ContactsManager.getInstance(0).privacyRules.put(6, rules(new TLRPC.TL_privacyValueAllowContacts()));
        assertEquals("https://link.example/+15550001", open(null, 0).previewView.getCurrentLink());

        // Hidden number, but anybody may find the account by it.
        ContactsManager.getInstance(0).privacyRules.put(6, rules(new TLRPC.TL_privacyValueDisallowAll()));
        ContactsManager.getInstance(0).privacyRules.put(7, rules(new TLRPC.TL_privacyValueAllowAll()));
        ShareThemeFragment fragment = open(null, 0);
        // Rule set 6 denies everyone, yet rule set 7 allowing everyone still gives the phone link,
        // and that source is not temporary.
        assertEquals("https://link.example/+15550001", fragment.previewView.getCurrentLink());
        assertFalse(fragment.linkRequest.source.temporary);
    }

    @Test
    public void hiddenPhoneFallsBackToTheUnexpiredContactToken() throws Exception {
        user(SELF, null, "+15550001");
        ContactsManager.getInstance(0).privacyRules.put(6, rules(new TLRPC.TL_privacyValueDisallowAll()));
        // Neither rule set makes the phone linkable, so the screen falls back to the contact token
        // cached on the controller.
        ContactsManager.getInstance(0).privacyRules.put(7, rules(new TLRPC.TL_privacyValueAllowContacts()));
        TLRPC.TL_exportedContactToken cached = new TLRPC.TL_exportedContactToken();
        cached.url = "https://link.example/contact/old";
        // Expiry is in Unix seconds; sixty seconds ahead keeps the token valid, and the preview
        // shows both its url and its expiry.
        cached.expires = (int) (System.currentTimeMillis() / 1000) + 60;
        messages.cachedContactToken = cached;
        ShareThemeFragment fragment = open(null, 0);
        assertEquals(cached.url, fragment.previewView.getCurrentLink());
        assertEquals(cached.expires, fragment.previewView.linkExpires);

        // An expired token counts as none: no link until the server exports a new one.
        cached.expires = (int) (System.currentTimeMillis() / 1000) - 1;
        AtomicInteger exports = new AtomicInteger();
        // Counts exports and answers with a token valid for an hour.
        MessagingServer.handle(TLRPC.TL_contacts_exportContactToken.class, (account, req) -> {
            exports.incrementAndGet();
            TLRPC.TL_exportedContactToken token = new TLRPC.TL_exportedContactToken();
            token.url = "https://link.example/contact/new";
            token.expires = (int) (System.currentTimeMillis() / 1000) + 3600;
            return token;
        });
        ShareThemeFragment second = open(null, 0);
        // A link built from a contact token is marked temporary.
        assertTrue(second.linkRequest.source.temporary);
        waitFor(() -> "https://link.example/contact/new".equals(second.previewView.getCurrentLink()));
        // Only one export is made, and the new token also replaces the controller's cached one.
        assertEquals(1, exports.get());
        assertEquals("https://link.example/contact/new", messages.cachedContactToken.url);
    }

    @Test
    public void otherPeersGetTheirUsernameLinkOrTheBarePrefix() {
        user(7, null, "15550009");
        // Another user without a username gets the bare link prefix, and the preview shows the
        // first name.
        ShareThemeFragment other = open("user_id", 7);
        assertEquals("https://link.example/", other.previewView.getCurrentLink());
        assertEquals("Ann", other.previewView.name);
        assertFalse(other.linkRequest.source.self);

        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = 5;
        chat.title = "Club";
        chat.username = "club";
        chat.admin_rights = new TLRPC.TL_chatAdminRights();
        // The test pairs the change_info right with themeEditable on the preview.
        chat.admin_rights.change_info = true;
        messages.putChats(new ArrayList<>(Arrays.asList(chat)), false);
        ShareThemeFragment channel = open("chat_id", 5);
        assertEquals("https://link.example/club", channel.previewView.getCurrentLink());
        // Chats take negative dialog ids, so chat 5 becomes -5.
        assertEquals(-5, channel.linkRequest.source.dialogId);
        assertTrue(channel.previewView.themeEditable);
    }

    @Test
    public void backdropsAreAskedOncePerAccountWhileARequestIsInFlight() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        MessagingServer.handle(TLRPC.TL_messages_getShareThemeBackdrops.class, (account, req) -> {
            // Only the first request blocks until released and then fails with a 500; any later
            // request gets an empty backdrops answer.
            if (asked.incrementAndGet() > 1) {
                return new TLRPC.TL_shareThemeBackdrops();
            }
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            throw new MessagingServer.Failure(500, "INTERNAL");
        });
        user(SELF, "ann", null);
        open(null, 0);
        // The second screen finds the first request in flight and queues its callback without
        // asking again, so two callbacks wait.
        open(null, 0);
        ThemeCache cache = ThemeCache.instances.get(0);
        assertTrue(cache.loading);
        assertEquals(2, cache.callbacks.size());
        release.countDown();
        // An error: the queued screens are told, the list stays unloaded and the next screen asks again.
        waitFor(() -> !cache.loading);
        assertFalse(cache.loaded);
        assertTrue(cache.callbacks.isEmpty());
        // This open asks the server again, now answered successfully, so asked reaches 2.
        open(null, 0);
        waitFor(() -> cache.loaded);
        assertEquals(2, asked.get());
        // With the cache loaded, a further screen neither starts a request nor leaves a callback
        // queued.
        open(null, 0);
        assertFalse(cache.loading);
        assertTrue(cache.callbacks.isEmpty());
    }

    /** The text of the QR code the preview draws, read back with zxing's reader. */
    private static String scanQr(PreviewView view) throws Exception {
        com.google.zxing.common.BitMatrix qr = view.getQrCode();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Set modules become opaque black pixels and clear ones opaque white, one pixel
                // per module.
                pixels[y * qr.getWidth() + x] = qr.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only the code, which fits a matrix drawn
        // straight into pixels with no surrounding scene.
        return new com.google.zxing.qrcode.QRCodeReader().decode(image, java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void qrModeTwoShowsTheSavedPermanentNoPaidLinkAndModeZeroThePlainOneAgain() throws Exception {
        user(SELF, "ann", null);
        ShareThemeFragment fragment = open(null, 0);
        // Saves a no-paid link in account 0's settings before switching modes.
        MessagesController.getMainSettings(0).edit().putString("qrNoPaidLink", "https://link.example/free/1").apply();
        app.dispatch.MultiTypeHandler modes = new app.dispatch.MultiTypeHandler(fragment, 0);
        modes.updateQrMode(2);
        assertEquals(2, fragment.linkRequest.mode);
        // With a default of false this passes only if mode 2 stored true.
        assertTrue(MessagesController.getMainSettings(0).getBoolean("qrNoPaidPermanent", false));
        assertEquals("https://link.example/free/1", scanQr(fragment.previewView));

        modes.updateQrMode(0);
        // A default of true here proves mode 0 wrote false over the true that mode 2 saved.
        assertFalse(MessagesController.getMainSettings(0).getBoolean("qrNoPaidPermanent", true));
        // Mode 0 encodes the own username link again.
        assertEquals("https://link.example/ann", scanQr(fragment.previewView));
    }

    @Test
    public void emojiPickNeedsPremiumOrAFreeEmojiThenJoinsThePreviewAndTheAppliedList() {
        user(SELF, "ann", null);
        ShareThemeFragment fragment = open(null, 0);
        ThemeCell cell = new ThemeCell(RuntimeEnvironment.getApplication());
        cell.document = new TLRPC.Document();
        cell.document.id = 42;
        app.clicks.ClickDispatcher2 click = new app.clicks.ClickDispatcher2(new ThemeRevealHost(fragment), 7);
        // Not premium and no header listing free emoji: refused with the premium message.
        click.onItemClick(0, cell);
        // The refusal shows as messageType 0 and adds no pick.
        assertEquals(0, fragment.previewView.messageType);
        assertEquals("Premium emoji", fragment.previewView.messageTitle);
        assertTrue(fragment.previewView.picks.isEmpty());

        fragment.headerView = new HeaderView(RuntimeEnvironment.getApplication(), 0);
        // Listing id 42 as available lets the account without premium pick it.
        fragment.headerView.availableIds.add(42L);
        click.onItemClick(0, cell);
        // The pick joins the preview as "c:" plus the id, the message is cleared to -1, and the id
        // is saved as the applied emoji.
        assertEquals(Arrays.asList("c:42"), fragment.previewView.picks);
        assertEquals(-1, fragment.previewView.messageType);
        assertEquals("42", MessagesController.getMainSettings(0).getString("qrAppliedEmoji", null));
    }

    @Test
    public void aScannedCodeTakesTheScannerOffThroughThePreviewsDispatchHolder() {
        user(SELF, "ann", null);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShareThemeFragment fragment = new ShareThemeFragment(new Bundle());
        assertTrue(activity.presentFragment(fragment));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Opening the scanner stores it as galleryView and sets the preview's scanHidden flag.
        fragment.showScanner();
        RevealView scanner = fragment.galleryView;
        assertTrue(fragment.previewView.scanHidden);
        // Even an empty scan result closes the scanner: it is detached from its parent, the field
        // is cleared and scanHidden is reset.
        scanner.onScanned("");
        assertNull(fragment.galleryView);
        assertNull(scanner.getParent());
        assertFalse(fragment.previewView.scanHidden);
    }

    @Test
    public void themeComesFromTheSavedPickElseTheFullInfoWithItsDefault() {
        user(7, "bob", null);
        // With neither full info nor a saved pick there is no current theme.
        assertNull(open("user_id", 7).previewView.currentTheme);

        TLRPC.UserFull full = new TLRPC.UserFull();
        full.id = 7;
        messages.putUserFull(full);
        // Full info that carries no theme of its own gives the default share theme.
        ShareThemeFragment byDefault = open("user_id", 7);
        assertTrue(byDefault.previewView.shareTheme instanceof TLRPC.TL_shareThemeDefault);

        TLRPC.TL_shareTheme picked = new TLRPC.TL_shareTheme();
        picked.backdrop_id = 2;
        // A saved pick for user 7 wins over the full info and also yields a current theme.
        LinkRequest.getSavedThemes(0).put(7L, new SavedTheme(picked));
        ShareThemeFragment saved = open("user_id", 7);
        assertSame(picked, saved.previewView.shareTheme);
        assertNotNull(saved.previewView.currentTheme);
        // The saved-theme map is reached through a static call, so it is cleared to keep this pick
        // out of later tests.
        LinkRequest.getSavedThemes(0).clear();
    }
}
