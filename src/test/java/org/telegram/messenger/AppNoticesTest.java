package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import server.LoopbackTls;

/**
 * The notices server runs on loopback (src/test/resources/hosts) with the loopback certificate the
 * JVM trusts. TLS is the JVM's own (no Conscrypt), as the app's HttpsURLConnection finds it on the host.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppNoticesTest {

    private static HttpsServer server;
    /**
     * Written on the server's handler threads and read on the test thread, hence the atomic and
     * volatile fields.
     */
    private static final AtomicInteger hits = new AtomicInteger();
    private static volatile String lastQuery;
    private static volatile String contentType = "application/json";
    private static volatile String body;

    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackTls tls = new LoopbackTls();

        // Port 443 lets the app's plain https URL reach this server without a port. A backlog of 0
        // means the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.22", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        server.createContext("/app/v1/notices", exchange -> {
            hits.incrementAndGet();
            // Kept so the tests can check the channel and language parameters that were sent.
            lastQuery = exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            // Passing bytes.length sends a fixed Content-Length. The body must be non-null by the
            // time a request arrives.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void resetState() {
        // Clears every static field AppNotices uses for caching and throttling. Without this, an
        // earlier test's cache or last-request time would answer or refuse without reaching the
        // server.
        AppNotices.notices = new ArrayList<>();
        AppNotices.cachedLanguage = AppNotices.lastLanguage = "";
        AppNotices.lastSuccessTime = AppNotices.lastRequestTime = 0;
        AppNotices.fetching = false;
        AppNotices.fetchInFlight.set(false);
        AppNotices.pendingCallbacks.clear();
        contentType = "application/json";
        hits.set(0);
    }

    private static String notice(String id, long expiresAt) {
        return "{\"id\":\"" + id + "\",\"revision\":\"r1\",\"title\":\"Hello\",\"body\":\"News\",\"kind\":\"notice\","
                + "\"versionCode\":0,\"versionName\":\"\",\"downloadUrl\":\"\",\"apkSha256\":\"\",\"expiresAt\":" + expiresAt + "}";
    }

    private static String notices(String... items) {
        return "{\"schemaVersion\":1,\"notices\":[" + String.join(",", items) + "]}";
    }

    /** Asks for the notices and waits for the answer, which comes on the main thread. */
    private static Boolean request(boolean force) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about 5 s in all, and idles the main looper
        // each round so the posted callback can run. It returns null if no answer comes, which
        // then fails the caller's assertEquals.
        List<Boolean> answers = new ArrayList<>();
        AppNotices.requestNotices(force, answers::add);
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return answers.isEmpty() ? null : answers.get(0);
    }

    @Test
    public void fetchesValidUnexpiredNoticesThenAnswersFromCache() throws Exception {
        long future = System.currentTimeMillis() + 3_600_000L;
        // One valid notice that is unexpired, one that expired a second ago, and one with a
        // malformed id. Only the first is expected to stay visible.
        body = notices(notice("0f8fad5b-d9cb-469f-a165-70867728950e", future),
                notice("7c9e6679-7425-40de-944b-e07fc1f90ae7", System.currentTimeMillis() - 1000),
                "{\"id\":\"not-a-uuid\"}");
        // Still true although two of the three entries are dropped: bad entries are filtered one
        // by one rather than failing the response.
        assertEquals(Boolean.TRUE, request(false));
        assertEquals(1, hits.get());
        assertTrue(lastQuery.contains("channel=release"));
        assertTrue(lastQuery.contains("language=" + LocaleController.getInstance().currentLocale.langCode));
        assertEquals(1, AppNotices.getVisibleNotices().size());
        assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e", AppNotices.getVisibleNotices().get(0).id);

        // Within five minutes in the same language: answered from the cache.
        assertEquals(Boolean.TRUE, request(false));
        assertEquals(1, hits.get());
        // A forced request fetches again once the first fetch has finished.
        assertEquals(Boolean.TRUE, request(true));
        assertEquals(2, hits.get());
    }

    @Test
    public void rejectsBadResponsesAndThrottlesUnforcedRetries() throws Exception {
        long future = System.currentTimeMillis() + 3_600_000L;
        // Each of these bodies must be refused whole: schema version 2, entries lacking their
        // fields, and eleven copies of one valid notice.
        String[] bad = {
                notices(notice("0f8fad5b-d9cb-469f-a165-70867728950e", future)).replace("\"schemaVersion\":1", "\"schemaVersion\":2"),
                notices("{\"id\":\"x\"}", "{}"),
                notices(java.util.Collections.nCopies(11, notice("0f8fad5b-d9cb-469f-a165-70867728950e", future)).toArray(new String[0])),
        };
        for (String response : bad) {
            body = response;
            assertEquals(response, Boolean.FALSE, request(true));
        }
        body = notices(notice("0f8fad5b-d9cb-469f-a165-70867728950e", future));
        contentType = "text/html";
        // A valid body sent as text/html is refused as well. Each of the four forced requests
        // reached the server.
        assertEquals(Boolean.FALSE, request(true));
        assertEquals(4, hits.get());
        // Not forced, same language, within 30 s of the last request: refused without a request.
        contentType = "application/json";
        assertEquals(Boolean.FALSE, request(false));
        assertEquals(4, hits.get());
        // The failed fetches left no visible notices, and the fetching flag is cleared again.
        assertTrue(AppNotices.getVisibleNotices().isEmpty());
        assertFalse(AppNotices.fetching);
    }
}
