/*
 * Builds a DownloadTaskFactory from ML Kit's context and fresh helpers. A ModelDownloadTask for a
 * language listed in the shipped model metadata starts exactly one DownloadManager request and
 * records its id. A language missing from that metadata ends with an error and no recorded
 * download.
 */
package app.multiplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import app.logging.LogClient;
import app.ui.helpers.UsageTracker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import modelfiles.TranslatorFactory;
import models.TranslationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadTaskFactoryTest {
    private static DownloadTaskFactory factory(Context context) {
        LogClient client = new LogClient(new TaskCompletionSource<String>().getTask(), "raw");
        return new DownloadTaskFactory(MlKitContext.getInstance(), context,
                new DownloadComponents(client, new UsageTracker(context, 0)), new DownloadOptions(false),
                new TranslatorFactory(), new SharedPrefManager(context));
    }

    @Test
    public void modelDownloadStartsFromTheFirstMetadataSourceOnce() {
        Context app = RuntimeEnvironment.getApplication();
        ModelDownloadTask task = factory(app).create(new TranslationModel("de"));
        // The model name is a base translation prefix followed by the language code in upper case.
        assertEquals("COM.GOOGLE.BASE_TRANSLATE:DE", task.modelName);

        // Running CallbackRunnable with type 0 does the task's first refresh on the calling
        // thread, which enqueues the download.
        new CallbackRunnable(task, 0).run();
        assertNull(task.error);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is kept in SharedPrefManager under the model name, and -1 means there is
        // none.
        long id = new SharedPrefManager(app).getDownloadingModelId(task.modelName);
        assertTrue(id != -1L);
        // The request points at the archive for DE from the first metadata source.
        assertEquals("https://redirector.gvt1.com/edgedl/translate/offline/v5/high/r29/DE.zip",
                shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        // A second refresh reads the running download instead of starting another.
        task.refresh();
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void aLanguageTheShippedMetadataDoesNotListIsNotDownloaded() {
        Context app = RuntimeEnvironment.getApplication();
        ModelDownloadTask task = factory(app).create(new TranslationModel("la"));
        task.refresh();
        // An unlisted language ends with error code 13, and no download id is stored for it.
        assertEquals(13, task.error.errorCode);
        assertEquals(-1L, new SharedPrefManager(app).getDownloadingModelId(task.modelName));
    }
}
