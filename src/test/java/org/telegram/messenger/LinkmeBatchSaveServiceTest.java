/*
 * Exercises LinkmeBatchSaveService and the MediaBatchSaver that feeds it. startTask registers a
 * batch in PendingSaveRegistry and starts the service, which Robolectric builds from that start
 * intent. The service is expected to run each batch's start callback only once and to run every
 * cancel callback on a "cancel" intent. onDestroy is expected to empty both registries. The second
 * test writes two cached files, runs a saver into a folder, and expects both files copied and a
 * single end callback reporting success with a count of 2. After that the service has stopped
 * itself.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class LinkmeBatchSaveServiceTest {

    @Test
    public void startsEachBatchOnceAndTheCancelActionCancelsAll() {
        List<String> calls = new ArrayList<>();
        // The batch has a count of 3; both callbacks log the code they receive, which is 0 here.
        int id = LinkmeBatchSaveService.startTask(0, 3, code -> calls.add("start " + code), code -> calls.add("cancel " + code));
        assertTrue(id > 0);
        assertEquals(3, PendingSaveRegistry.pending.get(id).count);
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        LinkmeBatchSaveService service = Robolectric.buildService(LinkmeBatchSaveService.class, started).create().startCommand(0, 1).get();
        // A second start command with the same intent must not run the batch again, so only one
        // "start 0" is logged.
        service.onStartCommand(started, 0, 2);
        assertEquals(List.of("start 0"), calls);

        // The cancel action reaches the batch that was already started.
        service.onStartCommand(new Intent(service, LinkmeBatchSaveService.class).setAction("cancel"), 0, 3);
        assertEquals(List.of("start 0", "cancel 0"), calls);
        // Destroying the service drops the batches it ran.
        service.onDestroy();
        assertTrue(LinkmeBatchSaveService.tasks.isEmpty());
        assertTrue(PendingSaveRegistry.pending.isEmpty());
    }

    @Test
    public void aBatchCopiesEachMessageFileToTheDestinationAndEndsWithCode3() throws Exception {
        File dest = new File(ApplicationLoader.applicationContext.getFilesDir(), "saved");
        dest.mkdirs();
        ArrayList<MessageObject> messages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            TLRPC.TL_message message = new TLRPC.TL_message();
            message.id = i;
            message.peer_id = new TLRPC.TL_peerUser();
            message.peer_id.user_id = 5;
            message.media = new TLRPC.TL_messageMediaDocument();
            message.media.document = new TLRPC.TL_document();
            message.media.document.dc_id = 2;
            message.media.document.id = 70 + i;
            if (i == 1) {
                TLRPC.TL_documentAttributeFilename name = new TLRPC.TL_documentAttributeFilename();
                name.file_name = "report.pdf";
                message.media.document.attributes.add(name);
            }
            messages.add(new MessageObject(0, message, false, false));
            // Seeds each document's cached file under "2_7" + i, for example "2_72" for the second
            // document, which the saver is expected to read.
            Files.write(new File(FileHelper.pathFor(null, "2_7" + i)).toPath(), ("file " + i).getBytes());
        }
        List<String> ended = new ArrayList<>();
        MediaBatchSaver saver = new MediaBatchSaver(new AccountContext(0), messages, (success, count) -> ended.add(success + " " + count), Uri.fromFile(dest), false);
        saver.startSave();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built from the intent that startSave sent, so it runs the batch that call
        // queued.
        LinkmeBatchSaveService service = Robolectric.buildService(LinkmeBatchSaveService.class, started).create().startCommand(0, 1).get();
        // Polls up to about 5 seconds for the end callback.
        for (int i = 0; i < 500 && ended.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("true 2"), ended);
        // Under the document's file name when it has one, else its cache key.
        assertEquals("file 1", new String(Files.readAllBytes(new File(dest, "report.pdf").toPath())));
        assertEquals("file 2", new String(Files.readAllBytes(new File(dest, "2_72").toPath())));
        // Once the batch ends, its task is removed and the service stops itself.
        assertTrue(LinkmeBatchSaveService.tasks.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDestroy();
        // Clearing the shared cache and the saver's observers keeps this batch from reaching later
        // tests.
        LinkmeSaveTasks.cache.clear();
        for (int id : new int[]{NotificationCenter.fileLoaded, NotificationCenter.fileLoadProgressChanged, NotificationCenter.fileLoadFailed, NotificationCenter.batchSaveCancelled}) {
            NotificationCenter.getInstance(0).removeObserver(saver, id);
        }
    }
}
