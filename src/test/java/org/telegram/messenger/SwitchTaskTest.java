/*
 * Runs SwitchTask in two of its kinds. Kind 18 wraps an ArtworkResultTask that caches a loaded
 * drawable and fills in the request, and kind 5 writes a FileLoadOperation's ranges to its file.
 * load waits for delivery by posting a latch countdown to the manager's imageQueue after the task
 * runs, waiting up to 5 s.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image cache insertion (kind 18) and a download's ranges file (kind 5). */
@RunWith(RobolectricTestRunner.class)
public class SwitchTaskTest {

    /**
     * A blank square ARGB_8888 bitmap whose side is size pixels.
     */
    private static BitmapDrawable drawable(int size) {
        return new BitmapDrawable(null, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
    }

    private static void load(DownloadManager2 manager, ArtworkRequest request, BitmapDrawable result) throws Exception {
        new SwitchTask(18, new ArtworkResultTask(manager, request), result).run();
        CountDownLatch delivered = new CountDownLatch(1);
        manager.imageQueue.post(delivered::countDown);
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aLoadedPictureIsCachedOncePerKeyCountedAndDelivered() throws Exception {
        DownloadManager2 manager = new DownloadManager2();
        ArtworkRequest request = new ArtworkRequest();
        request.key = "art_1";
        BitmapDrawable first = drawable(10);
        // A 10-pixel picture under a key without "_f" goes into smallCache and is delivered
        // together with its key.
        load(manager, request, first);
        assertSame(first, manager.smallCache.get("art_1"));
        assertSame(first, request.result);
        assertEquals("art_1", request.resultKey);

        // A second picture for the same key is released; the cached one is delivered.
        BitmapDrawable duplicate = drawable(10);
        load(manager, request, duplicate);
        assertTrue(duplicate.getBitmap().isRecycled());
        assertSame(first, request.result);
        // Two loads of the same key bring its use count to 2.
        assertEquals(2, (int) manager.useCounts.get("art_1"));

        // "_f" keys go to the persistent cache and are not counted.
        ArtworkRequest kept = new ArtworkRequest();
        kept.key = "art_2_f";
        BitmapDrawable big = drawable(200);
        load(manager, kept, big);
        assertSame(big, manager.persistentCache.get("art_2_f"));
        assertNull(manager.largeCache.get("art_2_f"));
        assertNull(kept.resultKey);
        assertFalse(manager.useCounts.containsKey("art_2_f"));
    }

    @Test
    public void theRangesAreWrittenAsACountAndPairsThenAPendingCloseIsDone() throws Exception {
        File dir = Files.createTempDirectory("ranges").toFile();
        File file = new File(dir, "f.pt");
        FileLoadOperation operation = new FileLoadOperation(dir);
        // Opened in "rws" mode so each write goes straight to the file, which is read back below.
        operation.rangesFile = new RandomAccessFile(file, "rws");
        // rangesDirty asks for the write; closeRequested makes the task close the file afterwards
        // and clear rangesFile.
        operation.rangesDirty = true;
        operation.closeRequested = true;
        List<LongRange> ranges = new ArrayList<>();
        ranges.add(new LongRange(0, 1024));
        ranges.add(new LongRange(4096, 8192));
        // Kind 5 takes the operation and the list of ranges to write.
        new SwitchTask(5, operation, ranges).run();

        assertFalse(operation.rangesDirty);
        assertNull(operation.rangesFile);
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian layout: an int count, then each range as two longs, start and end; for two
        // ranges that is 4 + 2 × 16 = 36 bytes.
        assertEquals(4 + 2 * 16, bytes.remaining());
        assertEquals(2, bytes.getInt());
        assertEquals(0, bytes.getLong());
        assertEquals(1024, bytes.getLong());
        assertEquals(4096, bytes.getLong());
        assertEquals(8192, bytes.getLong());
    }
}
