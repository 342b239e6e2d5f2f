/*
 * Drives the on-device translation task against models installed in a temporary folder, with en→de
 * as the only pair. run() posts a TaskStartRunnable on the UI thread and pumps the main looper
 * until the Recorder has a result or a finished flag. The tests then check the progress codes in
 * order, the result string and the finished flag. TranslateTask keeps its queue, running and idle
 * tasks, flags and slots in static state, so tearDown clears them all to stop one test leaking
 * into the next.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import holders.TranslatorSlot;
import models.ModelManagers;

/** The on-device engine: TranslateTask on the stand-in ML Kit models. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * result and finished stay null until the task reports, so a null result with a non-null
     * finished value means the task ended without a translation.
     */
    static final class Recorder implements TransferCallback {
        final List<Integer> progress = new ArrayList<>();
        String result;
        Boolean finished;

        @Override
        public void onProgress(int i) {
            progress.add(i);
        }

        @Override
        public void onResult(String str) {
            result = str;
        }

        @Override
        public void onFinished(boolean z) {
            finished = z;
        }

        boolean done() {
            // Either signal ends the wait: a translation sets result, and an unsuccessful end sets
            // finished.
            return result != null || finished != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Pointing models at a per-test folder and clearing the manager means every test starts
        // with nothing downloaded, so its first translation must download.
        ModelManagers.modelDir = new File(folder.getRoot(), "models");
        ModelManagers.get().clear();
        // Only these two phrases have translations, so any other text or language pair yields no
        // result.
        ModelManagers.install("en", "de", Map.of("Hello", "Hallo", "Good night", "Gute Nacht"));
    }

    @After
    public void tearDown() {
        TranslateTask.pendingQueue.clear();
        TranslateTask.runningTask = null;
        TranslateTask.idleTask = null;
        TranslateTask.idleEnabled = false;
        TranslateTask.suspended = false;
        TranslateTask.reset();
        for (TranslatorSlot slot : TranslateTask.slots) {
            slot.owner = null;
            slot.releaseRequested = false;
        }
    }

    private static Recorder run(String text, String source, String target) throws InterruptedException {
        Recorder recorder = new Recorder();
        AndroidUtilities.runOnUIThread(new TaskStartRunnable(new TranslateTask(0, text, source, target, recorder), 0));
        // Five hundred rounds of 10 ms cap the wait at about 5 s; a task that never reports leaves
        // the recorder not done, and the assertions then fail.
        for (int i = 0; i < 500 && !recorder.done(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void translatesDownloadingTheModelFirstThenFromCache() throws Exception {
        Recorder first = run("Hello", "en", "de");
        assertEquals("Hallo", first.result);
        // model check (3), download (2), translation (4)
        assertEquals(List.of(3, 2, 4), first.progress);
        // The first model download also records in global settings that the download notice was
        // shown.
        assertTrue(MessagesController.getGlobalMainSettings().getBoolean("rove_first_model_download_notice_shown", false));

        Recorder second = run("Good night", "en", "de");
        assertEquals("Gute Nacht", second.result);
        // The model is already present, so the download code 2 no longer appears between the check
        // and the translation.
        assertEquals(List.of(3, 4), second.progress);

        Recorder cached = run("Hello", "en", "de");
        assertEquals("Hallo", cached.result);
        // The same text and pair again are answered with no progress at all, so the earlier result
        // is reused.
        assertTrue(cached.progress.isEmpty());
    }

    @Test
    public void detectsAnUnknownSourceLanguage() throws Exception {
        Recorder recorder = run("Good night", "und", "de");
        assertEquals("Gute Nacht", recorder.result);
        // With "und" as the source, progress code 1 comes first, before the text is matched to the
        // en model.
        assertEquals(1, (int) recorder.progress.get(0));

        Recorder undetermined = run("Bonjour", "und", "de");
        // Text no model knows gives no result and finished == true, which the test treats as an
        // undetermined language.
        assertNull(undetermined.result);
        assertTrue(undetermined.finished);
    }

    @Test
    public void failsWithoutAModelAndPassesTheSameLanguageThrough() throws Exception {
        Recorder missing = run("Hello", "en", "fr");
        assertNull(missing.result);
        // A missing fr model also gives no result, but with finished == false, which distinguishes
        // it from the undetermined case.
        assertFalse(missing.finished);

        // When source and target are the same, the text comes back unchanged even though no de→de
        // model exists.
        assertEquals("Hello", run("Hello", "de", "de").result);
    }

    @Test
    public void limitsConcurrentSlotsByPreference() {
        MessagesController.getGlobalMainSettings().edit().putInt("linkme_translation_concurrency", 2).commit();
        TranslateTask a = new TranslateTask(0, "x", "en", "de", new Recorder());
        // Owner is set by the test after each acquire so that the next acquireSlot sees the slot
        // as busy; with a limit of 2, the third call gets null.
        TranslatorSlot s0 = TranslateTask.acquireSlot(a);
        s0.owner = a;
        TranslatorSlot s1 = TranslateTask.acquireSlot(a);
        s1.owner = a;
        assertNull(TranslateTask.acquireSlot(a));

        // an odd override is ignored, so the device default applies
        MessagesController.getGlobalMainSettings().edit().putInt("linkme_translation_concurrency", 3).commit();
        assertTrue(TranslateTask.getConcurrencyLimit() == 2 || TranslateTask.getConcurrencyLimit() == 4);

        // a free slot already built for the pair is preferred
        MessagesController.getGlobalMainSettings().edit().putInt("linkme_translation_concurrency", 8).commit();
        // Slot keys take the form "source:target". With a limit of 8, slot 5 is inside the limit,
        // and while slots 0 and 1 are still owned it is chosen over the other free slots because
        // its key matches.
        TranslateTask.slots[5].key = "en:de";
        assertSame(TranslateTask.slots[5], TranslateTask.acquireSlot(a));
        TranslateTask.slots[5].key = null;
        // The key and preference are restored so later tests run with the default limit and
        // unbuilt slots.
        MessagesController.getGlobalMainSettings().edit().remove("linkme_translation_concurrency").commit();
    }
}
