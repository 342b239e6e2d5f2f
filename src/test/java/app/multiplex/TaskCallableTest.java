/*
 * Exercises a callable that chooses its work from an integer kind. Kind 0 translates text through
 * the native translator, kind 1 runs a detector over an input, and kind 2 looks a key up in a
 * shortcut saver. Translation needs the de→en model installed and its download task finished
 * before call() runs. A translation failure comes back as ProcessingException code 2 with the
 * message "Error translating", and its cause is the ModelErrorException that carries the native
 * code.
 */
package app.multiplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import errors.ProcessingException;
import models.ModelManagers;
import shortcuts.ShortcutEntry;
import vision.DetectionInput;

import java.util.Map;

import org.junit.Test;

public class TaskCallableTest {

    @Test
    public void translatesUtf8ThroughTheNativeCallAndWrapsModelErrors() throws Exception {
        // Installs a one-entry de→en dictionary, then polls the download every 5 ms for at most 5
        // seconds, because translation needs the model in place.
        ModelManagers.install("de", "en", Map.of("Grüße", "Greetings"));
        Task<Void> download = ModelManagers.get().download("de", "en");
        long deadline = System.currentTimeMillis() + 5000;
        while (!download.isComplete() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        // The umlaut and ß make this a check that non-ASCII text reaches the dictionary and comes
        // back mapped.
        assertEquals("Greetings", new TaskCallable(0, new TranslateJni("de", "en"), "Grüße").call());
        // The same language on both sides returns the text without a native call.
        assertEquals("Hallo", new TaskCallable(0, new TranslateJni("fr", "fr"), "Hallo").call());

        // No model is installed for "xx", so the native side reports error 13, which arrives
        // wrapped in code 2.
        ProcessingException error = assertThrows(ProcessingException.class,
                () -> new TaskCallable(0, new TranslateJni("xx", "en"), "text").call());
        assertEquals(2, error.errorCode);
        assertEquals("Error translating", error.getMessage());
        assertEquals(13, ((ModelErrorException) error.getCause()).errorCode);
    }

    @Test
    public void detectorRunRethrowsItsErrorAndShortcutLookupMayMiss() throws Exception {
        DetectionInput input = new DetectionInput("image");
        // The detector here is the identity function, so kind 1 returns the very same input
        // instance.
        assertSame(input, new TaskCallable(1, new MobileVisionBase(in -> in), input).call());
        IllegalStateException failure = new IllegalStateException("detector");
        // A detector exception is rethrown as the same instance, not wrapped in another exception.
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> new TaskCallable(1, new MobileVisionBase(in -> { throw failure; }), input).call()));

        ShortcutInfoCompatSaverImpl saver = new ShortcutInfoCompatSaverImpl();
        ShortcutEntry entry = new ShortcutEntry("chat_1");
        saver.b.put("chat_1", entry);
        assertSame(entry, new TaskCallable(2, saver, "chat_1").call());
        // A key that was never put into the saver gives null instead of throwing.
        assertNull(new TaskCallable(2, saver, "chat_2").call());
        assertTrue(new TaskCallable(2, saver, "chat_1").call() instanceof ShortcutEntry);
    }
}
