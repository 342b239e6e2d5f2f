/*
 * Checks that a thumbnail task turns a local 1000x500 PNG into a JPEG named from the document's
 * dc_id and id, stores it in directory 4, and hands it to the request's callback. The callback
 * receives three things: the key, the request's param and a downscaled BitmapDrawable. The task
 * runs on the test thread, and the callback is only observed after the main looper is idled, so
 * the assertions must come after that idle.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

/** Local thumbnail generation. */
@RunWith(RobolectricTestRunner.class)
public class ThumbTaskTest {

    @Test
    public void aLocalPictureIsShrunkToItsShortSideStoredAndHandedOn() throws Exception {
        // The display size drives the target size: the short side 1080 divided by 4 is 270, which
        // the test expects to be capped to 180.
        AndroidUtilities.displaySize.set(1080, 2340);
        File source = new File(ApplicationLoader.applicationContext.getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThumbRequest request = new ThumbRequest();
        request.media = new TLRPC.Document();
        request.media.dc_id = 2;
        request.media.id = 77;
        request.params.add("p");
        List<Object[]> got = new ArrayList<>();
        // Each callback invocation is recorded as (key, param, drawable), so the size check also
        // proves the callback ran exactly once.
        request.callbacks.add((key, param, drawable) -> got.add(new Object[]{key, param, drawable}));

        new ThumbTask(DownloadManager2.getInstance(), 0, source, request).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(FileHelper.getDirectory(4), "q_2_77.jpg").exists());
        assertEquals(1, got.size());
        assertEquals("q_2_77", got.get(0)[0]);
        assertEquals("p", got.get(0)[1]);
        Bitmap thumb = ((android.graphics.drawable.BitmapDrawable) got.get(0)[2]).getBitmap();
        assertEquals(180, thumb.getHeight()); // display 1080 / 4 = 270, capped at 180
        // The 2:1 aspect ratio is kept, so a height of 180 gives a width of 360.
        assertEquals(360, thumb.getWidth());
    }
}
