/*
 * Runs ListUpdateTask synchronously and then idles the main looper. The loading lists are filled
 * on the calling thread, while the recent lists and the notification appear only after posted work
 * runs.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The download lists: loading entries are added and mapped, then recent entries sorted newest first and 280 posted. */
@RunWith(RobolectricTestRunner.class)
public class ListUpdateTaskTest {

    private static DownloadItem item(String key, int date) {
        DownloadItem item = new DownloadItem();
        item.key = key;
        item.date = date;
        return item;
    }

    @Test
    public void addsLoadingThenRecentNewestFirst() {
        DownloadQueue queue = DownloadQueue.getInstance(1);
        int[] posted = new int[1];
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> posted[0]++, 280);
        DownloadItem old = item("a", 100);
        DownloadItem recent = item("b", 300);
        new ListUpdateTask(queue, new ArrayList<>(Arrays.asList(old, recent)), 0).run();
        // Both items are in loadingFiles at once, each mapped to its key, while recentFiles stays
        // empty until the looper is idled.
        assertEquals(2, queue.loadingFiles.size());
        assertEquals("b", queue.loadingFilesMap.get(recent));
        assertEquals(0, queue.recentFiles.size());
        ShadowLooper.idleMainLooper();
        // Date 300 sorts before date 100, so the recent item comes first.
        assertEquals(Arrays.asList(recent, old), queue.recentFiles);
        assertEquals("a", queue.recentFilesMap.get(old));
        // Counted on the global instance, the notification arrives exactly once.
        assertEquals(1, posted[0]);
    }
}
