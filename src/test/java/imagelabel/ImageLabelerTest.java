/*
 * Builds labelers through ComponentFactory with a resolver that hands out the shared MlKitContext.
 * It checks three things: which engine ImageLabelerImpl wraps for a given installed Play services
 * version, which labels detect returns for a bitmap of known colours and threshold, and which
 * events and stats reach a MetricsLogger. Logging is posted to TaskExecutor.INSTANCE, so the tests
 * drain that executor before reading the logger.
 */
package imagelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import app.callbacks.LegacyLabeler;
import app.ui.helpers.DetectStats;
import app.ui.helpers.EventName;
import app.ui.helpers.MetricsLogger;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import components.DependencyResolver;
import inputimage.ImageSource;
import labelerrors.LabelingException;
import labeloptions.LabelerOptions;
import mltasks.TaskExecutor;
import remotelabel.RemoteLabeler;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLabelerTest {

    /**
     * Registers the Play services package with the given versionCode in Robolectric's shadow
     * package manager. Labelers created afterwards see this version, so each test installs it
     * before the creator() call that should pick it up.
     */
    private static void installPlayServices(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Posts a latch countdown to TaskExecutor.INSTANCE and waits up to 5 s for it. Log work queued
     * on that executor earlier can then be read; a timeout fails the assertion.
     */
    private static void drainLogs() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.INSTANCE.execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private static LabelerCreator creator() {
        // Whatever type the factory asks for, it receives MlKitContext.getInstance(). Every
        // provider lookup gets null.
        DependencyResolver resolver = new DependencyResolver() {
            @Override
            public Object get(Class type) {
                return MlKitContext.getInstance();
            }

            @Override
            public Supplier getProvider(Class type) {
                return null;
            }
        };
        return (LabelerCreator) ComponentFactory.CREATOR_FACTORY.create(resolver);
    }

    @Test
    public void engineFollowsThePlayServicesVersion() {
        // With no Play services package installed, the delegate is a LegacyLabeler on the dynamite
        // module, and the 0.7 threshold reaches its config unchanged.
        ImageLabelerImpl legacy = (ImageLabelerImpl) creator().Q0(new LabelerOptions(0.7f));
        LegacyLabeler engine = (LegacyLabeler) legacy.delegate;
        assertEquals("com.google.android.gms.vision.dynamite", engine.moduleName);
        assertEquals(0.7f, engine.config.threshold, 0f);

        // Each creator() call builds a new factory result, so the version installed just before it
        // decides the engine. Version 200400000 gives the ica module, and 204700000 gives a
        // RemoteLabeler.
        installPlayServices(200400000);
        assertEquals("com.google.android.gms.vision.ica", ((LegacyLabeler) ((ImageLabelerImpl) creator().Q0(new LabelerOptions(0.5f))).delegate).moduleName);
        installPlayServices(204700000);
        assertTrue(((ImageLabelerImpl) creator().Q0(new LabelerOptions(0.5f))).delegate instanceof RemoteLabeler);
    }

    @Test
    public void labelsComeFromTheImageColoursAboveTheThreshold() throws Exception {
        // A 10×10 red bitmap whose rows y = 0..2 are repainted blue: 30 of 100 pixels are blue
        // (0.3) and 70 are red (0.7).
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff0000);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 3; y++) {
                bitmap.setPixel(x, y, 0xff0000ff);
            }
        }
        ImageSource image = new ImageSource(-1, bitmap);
        // The legacy engine (old Play services) with a 0.5 threshold keeps red (70%) and drops blue (30%).
        ArrayList<remotelabel.ImageLabel> labels = (ArrayList) ((ImageLabelerImpl) creator().Q0(new LabelerOptions(0.5f))).detect(image);
        assertEquals(1, labels.size());
        assertEquals("Red", labels.get(0).text);
        assertEquals(0.7f, labels.get(0).confidence, 1e-6f);
        // After the switch to the remote engine, a 0.2 threshold lets both colours through, and
        // blue is expected second with 0.3.
        installPlayServices(204700000);
        labels = (ArrayList) ((ImageLabelerImpl) creator().Q0(new LabelerOptions(0.2f))).detect(image);
        assertEquals("Blue", labels.get(1).text);
        assertEquals(0.3f, labels.get(1).confidence, 1e-6f);
    }

    @Test
    public void detectLogsLoadStatsAndRateLimitedUsage() throws Exception {
        MetricsLogger logger = new MetricsLogger();
        // Built directly rather than through the factory, so the test owns the logger and can read
        // labeler.usageTracker afterwards.
        ImageLabelerImpl labeler = new ImageLabelerImpl(new LabelerOptions(0.5f), new RemoteLabeler(RuntimeEnvironment.getApplication(), new LabelerOptions(0.5f)), logger);
        labeler.load();
        ImageSource image = new ImageSource(-1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        labeler.detect(image);
        // Task listeners run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        labeler.detect(image);
        // Both detects and the load have queued their logging on the executor, so it is drained
        // before anything is counted.
        drainLogs();

        // Load, then one detect event: the second falls inside the 30 s gate.
        assertEquals(2, logger.sent.size());
        assertSame(EventName.ON_DEVICE_IMAGE_LABEL_LOAD, logger.sent.get(0)[1]);
        assertSame(EventName.ON_DEVICE_IMAGE_LABEL_DETECT, logger.sent.get(1)[1]);
        // Stats go out for every call; only the first is a cold start.
        assertEquals(2, logger.stats.size());
        // Index 0 belongs to the first detect, which is the only one after load.
        assertTrue(((DetectStats) logger.stats.get(0)[0]).coldStart);
        // The first usage upload fails (no Play services), which holds the next one back.
        assertEquals(1, labeler.usageTracker.client.logged.size());
        assertTrue(labeler.usageTracker.lastLogTime.get() >= 0);
    }

    @Test
    public void failedLoadLogsNothingAndReleaseLogsClose() throws Exception {
        MetricsLogger logger = new MetricsLogger();
        // An engine whose load always throws LabelingException with code 14. Its detect returns an
        // empty list and its release does nothing, so the test can watch ImageLabelerImpl's own
        // logging.
        LabelerEngine failing = new LabelerEngine() {
            @Override
            public ArrayList detect(ImageSource image) {
                return new ArrayList();
            }

            @Override
            public void load() throws LabelingException {
                throw new LabelingException("Model not downloaded", 14);
            }

            @Override
            public void release() {
            }
        };
        ImageLabelerImpl labeler = new ImageLabelerImpl(new LabelerOptions(0.5f), failing, logger);
        // The engine's exception propagates out of ImageLabelerImpl.load unchanged.
        assertThrows(LabelingException.class, labeler::load);
        // release() is still called after the failed load and must not throw.
        labeler.release();
        drainLogs();
        // A failed load logs nothing; release logs the close.
        assertEquals(1, logger.sent.size());
        assertSame(EventName.ON_DEVICE_IMAGE_LABEL_CLOSE, logger.sent.get(0)[1]);
    }
}
