package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The end of an artwork load: the key stops being loaded and the result (142) or the failure (143) is posted. */
@RunWith(RobolectricTestRunner.class)
public class ChatStateTaskTest {

    @Test
    public void postsResultOrFailureForTheRequestKey() {
        DownloadManager2 loader = DownloadManager2.getInstance();
        ArtworkRequest request = new ArtworkRequest();
        request.key = "art1";
        request.result = "drawable";
        ChatOwner owner = new ChatOwner(loader, request, "https://example.invalid/a.jpg");
        ArrayList<Object[]> posted = new ArrayList<>();
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted.add(new Object[]{id, args[0], args[1]}), 142);
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted.add(new Object[]{id, args[0], args[1]}), 143);

        loader.loadingKeys.add("art1");
        new ChatStateTask(owner, true, 0).run();
        assertFalse(loader.loadingKeys.contains("art1"));
        ShadowLooper.idleMainLooper();
        new ChatStateTask(owner, false, 1).run();
        loader.loadingKeys.add("art1");
        new ChatTaskRunnable(owner, 1).run();
        assertFalse(loader.loadingKeys.contains("art1"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, posted.size());
        assertArrayEquals(new Object[]{142, "art1", "drawable"}, posted.get(0));
        assertArrayEquals(new Object[]{143, "art1", 2}, posted.get(1));
        assertArrayEquals(new Object[]{143, "art1", 1}, posted.get(2));
    }
}
