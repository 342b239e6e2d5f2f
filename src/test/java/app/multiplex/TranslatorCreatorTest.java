/*
 * Checks that the creator builds a fresh native translator for each TranslationOptions it is
 * given. Each translator's logger is a MessageHolder of type 6 that holds the shared log client,
 * the usage tracker, and a LogContext carrying the caller's own language codes. Passing anything
 * other than TranslationOptions makes get throw ClassCastException.
 */
package app.multiplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.logging.LogClient;
import app.logging.LogContext;
import app.messaging.MessageHolder;
import app.models.ModelManager;
import app.ui.helpers.UsageTracker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import translate.TranslationOptions;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TranslatorCreatorTest {
    @Test
    public void eachPairGetsANativeTranslatorWithItsLogger() {
        // The id task is never completed, which shows that creating translators does not wait on
        // it.
        LogClient client = new LogClient(new TaskCompletionSource<String>().getTask(), "raw");
        UsageTracker tracker = new UsageTracker(RuntimeEnvironment.getApplication(), 0);
        TranslatorCreator creator = new TranslatorCreator(new DownloadOptions(false), new ModelManager(null), new DownloadComponents(client, tracker));

        TranslationOptions heEn = new TranslationOptions("he", "en", null);
        TranslateJni jni = (TranslateJni) creator.get(heEn);
        // The native side takes Hebrew as "iw"; the logged pair keeps the caller's codes.
        assertEquals("iw", jni.g);
        assertEquals("en", jni.h);
        MessageHolder logger = (MessageHolder) jni.logger;
        assertEquals(6, logger.type);
        assertSame(client, logger.first);
        assertSame(tracker, logger.second);
        // The LogContext keeps "he" even though the native translator was given "iw".
        assertEquals("he", ((LogContext) logger.third).sourceLanguage);
        assertEquals("en", ((LogContext) logger.third).targetLanguage);

        // The mapping also applies when Hebrew is the target, and each call returns a new
        // instance.
        TranslateJni other = (TranslateJni) creator.get(new TranslationOptions("en", "he", null));
        assertEquals("en", other.g);
        assertEquals("iw", other.h);
        assertNotSame(jni, other);

        try {
            // A plain string key fails the cast, so reaching fail() means get accepted a type it
            // should reject.
            creator.get("en_he");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
