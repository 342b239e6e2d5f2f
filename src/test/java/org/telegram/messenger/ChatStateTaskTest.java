/*
 * Checks both ends of artwork loading in DownloadManager2. One test has a ChatTaskRunnable finish
 * a failed load directly; the other makes loadArtwork calls served by a local HTTP server.
 * Outcomes arrive as NotificationCenter posts on account 0, which an observer collects once the
 * main looper is idled. Each test removes its observers afterwards. Native graphics mode lets
 * Bitmap encode a real PNG for the server to return.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The end of an artwork load: the key stops being loaded and the result (142) or the failure (143) is posted (graphics as at the program's start). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatStateTaskTest {

    @Test
    public void aFailedLoadDropsItsKeyThenPostsTheFailure() {
        // The shared instance is used here, so the test adds and removes only its own key.
        DownloadManager2 loader = DownloadManager2.getInstance();
        ArtworkRequest request = new ArtworkRequest();
        request.key = "art1";
        ChatOwner owner = new ChatOwner(loader, request, "https://example.invalid/a.jpg");
        ArrayList<Object[]> posted = new ArrayList<>();
        // Records the notification id with the first two args: the key and a second value.
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(new Object[]{id, args[0], args[1]});
        NotificationCenter.getInstance(0).addObserver(observer, 143);

        // Marking the key as loading first lets the test see the runnable remove it.
        loader.loadingKeys.add("art1");
        // Run on the test thread, the key removal is visible at once. The failure post arrives
        // only after the main looper is idled.
        new ChatTaskRunnable(owner, 1).run();
        assertFalse(loader.loadingKeys.contains("art1"));
        ShadowLooper.idleMainLooper();
        NotificationCenter.getInstance(0).removeObserver(observer, 143);
        assertEquals(1, posted.size());
        assertArrayEquals(new Object[]{143, "art1", 1}, posted.get(0));
    }

    @Test
    public void aLookedUpPictureIsLoadedCachedAndItsLoadEnds() throws Exception {
        // Port 0 takes a free port, read back on the next line to build URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A /search path answers with one result whose artworkUrl100 points at
            // /art/<name>/100x100.png on this server. Only 600x600 paths are served, so the found
            // case passes only if the loader fetches the 600x600 variant. The text case serves
            // bytes that aren't a picture, and every other path gets 404.
            byte[] body = path.startsWith("/search") ? ("{\"results\":[{\"artworkUrl100\":\"" + base + path.replace("/search", "/art") + "/100x100.png\"}]}").getBytes()
                    : path.equals("/art/found/600x600.png") ? png.toByteArray() : path.equals("/art/text/600x600.png") ? "not a picture".getBytes() : null;
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // A fresh instance keeps this test's lookups and loading keys apart from the shared one.
        DownloadManager2 loader = new DownloadManager2();
        ArrayList<Object[]> posted = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(new Object[]{id, args[0], args[1]});
        NotificationCenter.getInstance(0).addObserver(observer, 142);
        NotificationCenter.getInstance(0).addObserver(observer, 143);
        try {
            for (String name : new String[]{"found", "missing", "text"}) {
                ArtworkRequest request = new ArtworkRequest();
                request.key = "art_" + name;
                request.location = new ArtworkRequest.ArtworkLocation();
                request.location.url = base + "/search/" + name + "?term=x";
                // The key must be marked loading as soon as loadArtwork returns, before any
                // network result.
                loader.loadArtwork(request);
                assertTrue(loader.loadingKeys.contains(request.key));
            }
            // Polls up to 500 times, about 5 s in all, until three posts have arrived. Sleeping
            // lets worker threads run, and idling delivers their posts.
            for (int i = 0; i < 500 && posted.size() < 3; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
            NotificationCenter.getInstance(0).removeObserver(observer, 142);
            NotificationCenter.getInstance(0).removeObserver(observer, 143);
        }
        // Posts can arrive in any order, so they are sorted by id, then by key. That puts 142 for
        // art_found first, then art_missing before art_text.
        posted.sort((a, b) -> (Integer) a[0] - (Integer) b[0] != 0 ? (Integer) a[0] - (Integer) b[0] : ((String) a[1]).compareTo((String) b[1]));
        assertEquals(3, posted.size());
        assertEquals("art_found", posted.get(0)[1]);
        // The bitmap keeps the 60 px width the server's PNG was made with.
        assertEquals(60, ((BitmapDrawable) posted.get(0)[2]).getBitmap().getWidth());
        assertArrayEquals(new Object[]{143, "art_missing", 2}, posted.get(1));
        // A downloaded file that is no picture ends the same way.
        assertArrayEquals(new Object[]{143, "art_text", 2}, posted.get(2));
        // Once every load has ended, no key stays loading and no lookup stays pending.
        assertTrue(loader.loadingKeys.isEmpty());
        assertTrue(loader.artworkLookups.isEmpty());
        // A successful load also writes the picture to directory 4, under the key with a jpg name.
        assertTrue(new File(FileHelper.getDirectory(4), "art_found.jpg").exists());
    }
}
