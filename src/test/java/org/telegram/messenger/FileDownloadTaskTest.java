/*
 * Runs FileDownloadTask against a local HTTP server and checks both outcomes. A served file lands
 * on disk and is announced with fileLoaded, while a 404 is announced with fileLoadFailed, and each
 * carries the URL as its first argument. The second test pushes six SwitchTask-wrapped downloads
 * through a fresh DownloadManager2. It expects only four to be active right after queuing, and
 * pendingTasks to be empty once all have finished. Both tests poll with short sleeps and idle the
 * main looper, so work posted there gets to run.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {

    @Test
    public void downloadsIntoTheFileOrReportsTheFailure() throws Exception {
        // Port 0 lets the OS choose a free port; the real port is read back from getAddress when
        // the URLs are built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "file body".getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.bin");
            // Only /a.bin gets a 200 with the body's length; any other path gets a 404, and -1
            // tells HttpServer to send no response body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        List<Object[]> loaded = new ArrayList<>();
        List<Object[]> failed = new ArrayList<>();
        // Each observer only stores the notification's args array, so the asserts can read the URL
        // from slot 0.
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> loaded.add(args), NotificationCenter.fileLoaded);
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> failed.add(args), NotificationCenter.fileLoadFailed);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File dest = new File(ApplicationLoader.applicationContext.getCacheDir(), "a.bin");
            // Both tasks run in parallel on the shared thread pool, so the order of the two
            // notifications is not fixed and each list is checked on its own.
            new FileDownloadTask(DownloadManager2.getInstance(), base + "/a.bin", dest, null, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new FileDownloadTask(DownloadManager2.getInstance(), base + "/missing", new File(dest.getParent(), "b.bin"), null, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Waits up to about 5 seconds (500 × 10 ms) for two notifications in total, idling the
            // main looper each round so posted callbacks run.
            for (int i = 0; i < 500 && loaded.size() + failed.size() < 2; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, loaded.size());
            assertEquals(base + "/a.bin", loaded.get(0)[0]);
            // The file must hold exactly the served bytes, the nine UTF-8 bytes of "file body".
            assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
            assertEquals(1, failed.size());
            assertEquals(base + "/missing", failed.get(0)[0]);
        } finally {
            // Stops the server at once, even when an assertion above has failed.
            server.stop(0);
        }
    }

    @Test
    public void sixQueuedDownloadsAllRunAtMostFourAtATime() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // A fresh manager rather than the shared instance, so activeTasks and pendingTasks start
        // empty.
        DownloadManager2 manager = new DownloadManager2();
        File dir = new File(ApplicationLoader.applicationContext.getCacheDir(), "queue");
        dir.mkdirs();
        try {
            for (int i = 0; i < 6; i++) {
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f" + i;
                // Runs each SwitchTask directly on the test thread, which hands one download to
                // the manager.
                new SwitchTask(15, manager, new FileDownloadTask(manager, url, new File(dir, "f" + i), null, 0)).run();
            }
            // Right after six submissions only four are active, so two must be waiting.
            assertEquals(4, manager.activeTasks.size());
            // Polls until activeTasks empties; an empty pendingTasks afterwards shows the waiting
            // downloads were started as well.
            for (int i = 0; i < 500 && !manager.activeTasks.isEmpty(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(0, manager.pendingTasks.size());
            for (int i = 0; i < 6; i++) {
                // The server echoes the request path back, so file fi must contain "/fi", for
                // example f3 holds "/f3".
                assertEquals("/f" + i, new String(Files.readAllBytes(new File(dir, "f" + i).toPath()), StandardCharsets.UTF_8));
            }
        } finally {
            server.stop(0);
        }
    }
}
