/*
 * Tests the language pack flow in LocaleController: a language list answer makes the controller
 * reload the current language's pack as a difference from the server, and that answer goes through
 * ResultDispatcher and LangPackUpdateTask before the strings change. The controller is a
 * process-wide singleton, so fields capture its state when each test instance is built and
 * tearDown puts that state back, including removing the de entries the test added. waitFor keeps
 * idling the main looper because the replies arrive from other threads.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.rovegram.messenger.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** A pack load asks the server for the difference; its answer goes through ResultDispatcher and LangPackUpdateTask. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    /**
     * JUnit builds a new instance for each test, so these captures are taken before every test.
     */
    private final LocaleController controller = LocaleController.getInstance();
    private final LocaleInfo startLocale = controller.currentLocale;
    private final Locale systemLocale = Locale.getDefault();
    private final Locale startJavaLocale = controller.javaLocale;
    private final app.strings.StringResources startStrings = controller.stringResources;
    private final LocaleStrings startPlurals = controller.currentStrings;
    private final String startLangCode = controller.currentLangCode;

    /** The controller is process-wide: put back the language the app started with. */
    @After
    public void tearDown() {
        Locale.setDefault(systemLocale);
        controller.currentLocale = startLocale;
        controller.javaLocale = startJavaLocale;
        controller.stringResources = startStrings;
        controller.currentStrings = startPlurals;
        controller.currentLangCode = startLangCode;
        controller.localesByKey.remove("de");
        controller.localeList.removeIf(info -> "de".equals(info.langCode));
        controller.remoteLocalesByKey.remove("de");
        controller.remoteLocales.removeIf(info -> "de".equals(info.langCode));
    }

    /**
     * Up to 500 rounds, idling the main looper and sleeping 10 ms each time (about 5 s in all),
     * then fails if the condition is still false.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theLanguageListReloadsTheCurrentPackFromTheServerAndAnUnknownOneIsRefused() throws Exception {
        LocaleInfo german = new LocaleInfo();
        german.langCode = "de";
        controller.localesByKey.put("de", german);
        controller.localeList.add(german);
        controller.currentLocale = german;
        TLRPC.TL_langPackLanguage listed = new TLRPC.TL_langPackLanguage();
        listed.lang_code = "de";
        listed.plural_code = "de";
        listed.name = "German";
        listed.native_name = "Deutsch";
        Vector list = new Vector();
        list.objects.add(listed);
        // The language list answer reloads the current language's pack, held from version 0.
        new MessengerTask(0, 1, controller, list, true).run();
        waitFor(() -> german.diffVersion != 0);
        // The pack ends at version 3, and the pending request for de is removed.
        assertEquals(3, german.diffVersion);
        assertNull(controller.pendingRequests.get("de"));
        // The German text for Cancel is now what the lookup returns.
        assertEquals("Abbrechen", LocaleController.getString(R.string.Cancel, "Cancel"));
        // Changed at versions 1 and 3: the last value.
        assertEquals("Speichern", LocaleController.getStringForKey(0, "Save"));

        // A load with no strings at hand (status 1) fetches them; the server lacks the language.
        LocaleInfo unknown = new LocaleInfo();
        unknown.langCode = "xx";
        unknown.diffVersion = 3;
        new LocalePackApplier(controller, null, new int[]{1}, unknown, "xx", false, 0, null, 1, null).run();
        // While the request is in flight, a PendingQueue is held under xx.
        assertTrue(controller.pendingRequests.get("xx") instanceof PendingQueue);
        waitFor(() -> controller.pendingRequests.get("xx") == null);
        // The server's refusal leaves xx at version 3 and the current German strings unchanged.
        assertEquals(3, unknown.diffVersion);
        assertEquals("Abbrechen", LocaleController.getString(R.string.Cancel, "Cancel"));
    }
}
