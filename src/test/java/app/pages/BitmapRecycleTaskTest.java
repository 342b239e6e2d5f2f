/*
 * Covers a runnable with two modes chosen by its first argument. Mode 0 stores the given list in
 * ResultStore.items, clears ResultStore.loading, and leads to exactly one post to observers of
 * notification id 331 on the global NotificationCenter. Mode 1 recycles each bitmap in its list.
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.NotificationCenter;

@RunWith(RobolectricTestRunner.class)
public class BitmapRecycleTaskTest {

    @Test
    public void publishesTheLoadedListOrRecyclesBitmaps() {
        int[] posted = new int[1];
        // A single-element array lets the lambda count how often the observer is called.
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> posted[0]++, 331);
        ArrayList list = new ArrayList();
        ResultStore.loading = true;
        new BitmapRecycleTask(0, list).run();
        // The assertions come after idling the main looper, so any work that run() posted there
        // has already executed.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, ResultStore.items);
        assertFalse(ResultStore.loading);
        assertEquals(1, posted[0]);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        new BitmapRecycleTask(1, bitmaps).run();
        assertTrue(bitmaps.get(0).isRecycled());
    }
}
