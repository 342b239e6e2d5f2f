/*
 * Exercises LocaleController's language-pack handling under Robolectric: how LocaleComparator
 * orders locale codes, how a TL_langPackDifference is applied to the current locale or to another
 * one, and how LangPackUpdateTask handles the pending request queue. The fields capture the
 * process-wide controller's locale, Java locale, string resources, plural data and language code.
 * restoreLocale writes them back after each test so that changes made by one test do not carry
 * into the next. Helpers build registered LocaleInfo objects, differences and strings. Each apply
 * call is followed by idling the main looper, so work posted there runs before the assertions.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rovegram.messenger.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class LocalePackApplierTest {

    /**
     * These fields are captured when the test instance is built, and JUnit 4 builds one instance
     * per test method, so each test restores the state seen just before it ran.
     */
    private final Locale systemLocale = Locale.getDefault();
    private final LocaleController controller = LocaleController.getInstance();
    private final LocaleInfo startLocale = controller.currentLocale;
    private final Locale startJavaLocale = controller.javaLocale;
    private final app.strings.StringResources startStrings = controller.stringResources;
    private final LocaleStrings startPlurals = controller.currentStrings;
    private final String startLangCode = controller.currentLangCode;

    /** The controller is process-wide: put back the language the app started with. */
    @After
    public void restoreLocale() {
        Locale.setDefault(systemLocale);
        controller.currentLocale = startLocale;
        controller.javaLocale = startJavaLocale;
        controller.stringResources = startStrings;
        controller.currentStrings = startPlurals;
        controller.currentLangCode = startLangCode;
        // Drops every locale key that locale() registered during the test and keeps only the
        // starting locale's entry; removing keys through the keySet view also removes their
        // LocaleInfo values from the map.
        controller.localesByKey.keySet().retainAll(java.util.Collections.singleton(startLocale.key()));
    }

    /**
     * Builds a LocaleInfo whose language and plural codes both equal the given code, with source
     * set to remote, and registers it in localesByKey under that code so lookups by key find it
     * until restoreLocale removes it.
     */
    private static LocaleInfo locale(String code) {
        LocaleInfo info = new LocaleInfo();
        info.langCode = code;
        info.pluralCode = code;
        info.source = "remote";
        LocaleController.getInstance().localesByKey.put(code, info);
        return info;
    }

    /**
     * Builds a difference that moves the pack for the given code from version from to version
     * version, carrying the given strings in the order passed.
     */
    private static TLRPC.TL_langPackDifference difference(String code, int from, int version, TLRPC.LangPackString... strings) {
        TLRPC.TL_langPackDifference diff = new TLRPC.TL_langPackDifference();
        diff.lang_code = code;
        diff.from_version = from;
        diff.version = version;
        diff.strings.addAll(Arrays.asList(strings));
        return diff;
    }

    /**
     * Fills a string object the caller has already built, of any subtype (plain, pluralized or
     * deleted), so the caller picks the subtype through the object it passes in.
     */
    private static TLRPC.LangPackString string(TLRPC.LangPackString s, String key, String value) {
        s.key = key;
        s.value = value;
        return s;
    }

    @Test
    public void comparatorPutsEnglishThenPriorityThenDisplayName() {
        // With uk as the only priority code and English collation, en comes first and uk second.
        // The rest follow by English display name (French, German, Spanish), which gives fr, de,
        // es.
        List<String> codes = new ArrayList<>(Arrays.asList("de", "uk", "es", "en", "fr"));
        Collections.sort(codes, new LocaleComparator(Collections.singleton("uk"), Collator.getInstance(Locale.ENGLISH), Locale.ENGLISH));
        assertEquals(Arrays.asList("en", "uk", "fr", "de", "es"), codes);
    }

    @Test
    public void appliesPackToCurrentLocaleAndNeverLowersItsVersion() {
        LocaleController controller = LocaleController.getInstance();
        // German is made current before applying, so the difference changes the strings that
        // getString returns and the locale the process switches to.
        LocaleInfo german = locale("de");
        controller.currentLocale = german;
        TLRPC.TL_langPackStringPluralized stars = new TLRPC.TL_langPackStringPluralized();
        stars.key = "Stars";
        stars.one_value = "%d Stern";
        stars.other_value = "%d Sterne";
        // A one-element array lets the lambda record completion, because a lambda can only capture
        // effectively final locals.
        boolean[] finished = new boolean[1];
        // Moves German from version 0 to version 7 with one plain string and one pluralized
        // string; the pluralized key Stars is then read back through getString as Stars_other.
        controller.applyLangPackDifference(german, difference("de", 0, 7, string(new TLRPC.TL_langPackString(), "Cancel", "Abbrechen"), stars), 0, true, () -> finished[0] = true);
        ShadowLooper.idleMainLooper();

        assertTrue(finished[0]);
        assertEquals(7, german.diffVersion);
        assertEquals("Abbrechen", LocaleController.getString(R.string.Cancel, "Cancel"));
        assertEquals("%d Sterne", LocaleController.getString(0, "Stars_other"));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", controller.currentLangCode);
        // The applied language code is also saved in the global main settings under the key
        // language.
        assertEquals("de", MessagesController.getGlobalMainSettings().getString("language", null));
        // No plural rules for "de": those of the Java locale's language, then English's.
        assertEquals("en", controller.currentStrings.language);

        // A later difference with a lower version deletes a string but keeps version 7.
        controller.applyLangPackDifference(german, difference("de", 7, 5, string(new TLRPC.TL_langPackStringDeleted(), "Cancel", null)), 0, true, null);
        ShadowLooper.idleMainLooper();
        assertEquals(7, german.diffVersion);
        // Once the string is deleted, getString falls back to the default passed in, Cancel.
        assertEquals("Cancel", LocaleController.getString(R.string.Cancel, "Cancel"));
    }

    @Test
    public void packOfAnotherLocaleOnlyRaisesItsVersionAndStillNotifies() {
        LocaleController controller = LocaleController.getInstance();
        LocaleInfo german = locale("de");
        controller.currentLocale = german;
        // French is registered but never made current, so its difference must leave German's
        // strings and the current locale untouched.
        LocaleInfo french = locale("fr");
        french.baseLangCode = "fr";
        // Captured before applying, so the check below compares against whatever German yields now
        // instead of a hardcoded value.
        String before = LocaleController.getString(R.string.Cancel, "Cancel");
        int[] notified = new int[1];
        // Counts localeChangedEvent posts; the observer is removed right after idling so it does
        // not stay on the global NotificationCenter.
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> notified[0]++;
        NotificationCenter.getGlobalInstance().addObserver(observer, NotificationCenter.localeChangedEvent);
        controller.applyLangPackDifference(french, difference("fr", 0, 3, string(new TLRPC.TL_langPackString(), "Cancel", "Annuler")), 0, true, null);
        ShadowLooper.idleMainLooper();
        NotificationCenter.getGlobalInstance().removeObserver(observer, NotificationCenter.localeChangedEvent);

        // A base pack ("fr" is its own base here) raises baseVersion.
        assertArrayEquals(new int[]{3, 0}, new int[]{french.baseVersion, french.diffVersion});
        assertSame(german, controller.currentLocale);
        assertEquals(before, LocaleController.getString(R.string.Cancel, "Cancel"));
        // Exactly one notification, even though the current locale did not change.
        assertEquals(1, notified[0]);
    }

    @Test
    public void packAnswerDropsItsOwnPendingEntryThenAppliesAndRunsTheQueue() {
        LocaleController controller = LocaleController.getInstance();
        LocaleInfo italian = locale("it");
        controller.currentLocale = italian;
        // mine is the queue stored in pendingRequests under it. Its pending list holds a Runnable
        // that sets ran[1], so a true ran[1] shows the queue was run.
        PendingQueue mine = new PendingQueue();
        mine.pending = new ArrayList();
        boolean[] ran = new boolean[2];
        mine.pending.add((Runnable) () -> ran[1] = true);
        controller.pendingRequests.put("it", mine);
        // The first task gets a fresh PendingQueue rather than mine, plus a null difference; the
        // DualRunTask carries the finish lambda (ran[0]) and mine.
        new LangPackUpdateTask(controller, "it", new PendingQueue(), null, italian, 0, new DualRunTask(() -> ran[0] = true, mine, 0), 0).run();
        // Not this request's entry: it stays; a null answer only finishes.
        assertSame(mine, controller.pendingRequests.get("it"));
        assertArrayEquals(new boolean[]{true, true}, ran);

        // The second task passes mine itself, the same queue as the stored entry, with a
        // difference from version 0 to 2; it removes the entry and applies Annulla to the current
        // Italian locale.
        new LangPackUpdateTask(controller, "it", mine, difference("it", 0, 2, string(new TLRPC.TL_langPackString(), "Cancel", "Annulla")), italian, 0, new DualRunTask(() -> { }, mine, 1), 1).run();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.pendingRequests.get("it") == null);
        assertEquals("Annulla", LocaleController.getString(R.string.Cancel, "Cancel"));
        assertEquals("it", Locale.getDefault().getLanguage());
    }
}
