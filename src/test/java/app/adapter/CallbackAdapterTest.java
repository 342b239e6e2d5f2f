/*
 * Exercises CallbackAdapter, built from a target object and an int code, across several behaviors.
 * It checks parsing a registration bundle into a token or an error, retrying a token request after
 * a used installation id, finishing a request or cancelling a timeout when a task completes, and
 * posting gzipped JSON log batches. The log tests run against a loopback HttpServer made by serve,
 * which records request headers and the unzipped body into collections the test passes in.
 * tearDown stops whatever server the last test left in the field.
 */
package app.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CallbackAdapterTest {
    /**
     * Kept in a field so tearDown can stop it even when an assertion fails partway through a test.
     */
    HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Returns a task that has already succeeded with a one-entry bundle, so the adapter gets a
     * finished result.
     */
    static Task<Bundle> bundleTask(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();
        source.setResult(bundle);
        return source.getTask();
    }

    /**
     * Returns the message of the IOException that then throws. If then returns normally, fail ends
     * the test.
     */
    static String thenMessage(Task task) {
        try {
            new CallbackAdapter(null, 0).then(task);
            fail();
        } catch (IOException e) {
            return e.getMessage();
        }
        // This line is never reached, because fail throws; the return is only there so the method
        // compiles.
        return null;
    }

    @Test
    public void registrationResponseGivesTokenOrError() throws Exception {
        CallbackAdapter parser = new CallbackAdapter(null, 0);
        // A registration_id entry yields the token itself, and an unregistered entry yields its
        // own value.
        assertEquals("tok-1", parser.then(bundleTask("registration_id", "tok-1")));
        assertEquals("1", parser.then(bundleTask("unregistered", "1")));
        // The error value RST is reported as INSTANCE_ID_RESET, while TOO_MANY_REGISTRATIONS comes
        // back as given.
        assertEquals("INSTANCE_ID_RESET", thenMessage(bundleTask("error", "RST")));
        assertEquals("TOO_MANY_REGISTRATIONS", thenMessage(bundleTask("error", "TOO_MANY_REGISTRATIONS")));
        // A bundle with none of the known keys and a null bundle both fail as
        // SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", thenMessage(bundleTask("other", "x")));
        TaskCompletionSource<Bundle> none = new TaskCompletionSource<>();
        none.setResult(null);
        assertEquals("SERVICE_NOT_AVAILABLE", thenMessage(none.getTask()));
    }

    @Test
    public void usedInstallationIdIsClearedAndTokenAskedAgain() throws Exception {
        // A temporary file backs the persisted installation, so the file's deletion shows whether
        // the id was cleared.
        File fidCache = File.createTempFile("fid", ".json");
        b8.o7_2 messaging = new b8.o7_2(new ha.d(new ha.PersistedInstallation(fidCache)));
        CallbackAdapter retry = new CallbackAdapter(messaging, 10);

        TaskCompletionSource<String> other = new TaskCompletionSource<>();
        other.setException(new IOException("TIMEOUT"));
        // Any other failure returns the same task untouched: the file stays and no new token
        // request is made.
        assertSame(other.getTask(), retry.then(other.getTask()));
        assertTrue(fidCache.exists());
        assertEquals(0, messaging.requests);

        TaskCompletionSource<String> used = new TaskCompletionSource<>();
        used.setException(new IOException("FID_ALREADY_USED: abc"));
        // A FID_ALREADY_USED failure deletes the cached id and asks for a token exactly once more.
        Object next = retry.then(used.getTask());
        assertFalse(fidCache.exists());
        assertEquals(1, messaging.requests);
        assertFalse(((Task) next).isSuccessful());
    }

    @Test
    public void completionFinishesRequestOrCancelsTimeout() {
        ma.e0_2 request = new ma.e0_2(null);
        // With code 13 and a request object, completion leaves the request's own task complete.
        new CallbackAdapter(request, 13).onComplete(request.b.getTask());
        assertTrue(request.b.getTask().isComplete());

        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        ScheduledFuture<?> timeout = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        // With code 0 and a scheduled future, completion cancels the future, so the hour-long
        // timeout never fires.
        new CallbackAdapter(timeout, 0).onComplete(request.b.getTask());
        assertTrue(timeout.isCancelled());
        executor.shutdownNow();
    }

    /** Starts a loopback log server answering every POST with status and the given headers and body. */
    HttpServer serve(int status, Map<String, String> headers, byte[] body, ByteArrayOutputStream received, Map<String, String> requestHeaders) throws IOException {
        // Port 0 lets the system pick a free port, and logUrl reads the chosen port back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            // Only these five request headers are copied, and getFirst stores null for any header
            // that is absent.
            for (String name : new String[] {"Content-Encoding", "Content-Type", "Accept-Encoding", "X-Goog-Api-Key", "User-Agent"}) {
                requestHeaders.put(name, exchange.getRequestHeaders().getFirst(name));
            }
            // The request body is unzipped before it is recorded, so received holds the plain
            // JSON.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                received.write(in.readAllBytes());
            }
            headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            // A length of -1 tells HttpServer that no response body follows; otherwise the body's
            // byte count is sent.
            exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    URL logUrl() throws IOException {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
    }

    static CallbackAdapter backend() {
        return new CallbackAdapter(new m5.c_2(new ba.d(new HashMap(), new HashMap(), null, false), 5000), 0);
    }

    @Test
    public void logUploadSendsGzippedJsonAndReadsWait() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Map<String, String> requestHeaders = new HashMap<>();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The reply is gzipped by hand and marked with Content-Encoding gzip, so the client has to
        // unzip it to read the wait time.
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("{\"nextRequestWaitMillis\":\"1500\"}".getBytes(StandardCharsets.UTF_8));
        }
        serve(200, Map.of("Content-Encoding", "gzip"), zipped.toByteArray(), body, requestHeaders);

        Map<String, Object> event = new HashMap<>();
        event.put("source", "CAST_SENDER_SDK");
        n5.i_2 batch = new n5.i_2(List.of(event));
        // The event maps are serialized inside a logRequest array, and the third argument becomes
        // the X-Goog-Api-Key header.
        m5.b_2 response = backend().postRequest(new h9.l_2(logUrl(), batch, "key-1"));

        // The response holds the status in a, a redirect URL in b (null here) and the wait in c,
        // parsed from the string "1500" to 1500.
        assertEquals(200, response.a);
        assertNull(response.b);
        assertEquals(1500, response.c);
        assertEquals("{\"logRequest\":[{\"source\":\"CAST_SENDER_SDK\"}]}", body.toString("UTF-8"));
        assertEquals("gzip", requestHeaders.get("Content-Encoding"));
        assertEquals("application/json", requestHeaders.get("Content-Type"));
        assertEquals("key-1", requestHeaders.get("X-Goog-Api-Key"));
        // Only the User-Agent prefix is checked, so whatever follows it is left free.
        assertTrue(requestHeaders.get("User-Agent").startsWith("datatransport/3.1.9"));
    }

    @Test
    public void logUploadReportsRedirectsErrorsAndBadRequests() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A 302 is reported with its Location parsed into b rather than followed.
        serve(302, Map.of("Location", "http://127.0.0.1:1/other"), null, body, new HashMap<>());
        m5.b_2 redirect = backend().postRequest(new h9.l_2(logUrl(), new n5.i_2(List.of()), null));
        assertEquals(302, redirect.a);
        assertEquals(new URL("http://127.0.0.1:1/other"), redirect.b);
        // serve replaces the server field without stopping the old server, so the old one is
        // stopped here first.
        server.stop(0);

        serve(503, Map.of(), null, body, new HashMap<>());
        m5.b_2 unavailable = backend().postRequest(new h9.l_2(logUrl(), new n5.i_2(List.of()), null));
        assertEquals(503, unavailable.a);
        // An error reply with no body leaves the wait at 0.
        assertEquals(0, unavailable.c);

        // A request that can't be encoded is refused with 400 before any answer is read.
        m5.b_2 bad = backend().postRequest(new h9.l_2(logUrl(), new n5.i_2(List.of(new Object())), null));
        assertEquals(400, bad.a);
        // The port is saved so the last request targets a port where nothing is bound any more.
        int port = server.getAddress().getPort();
        server.stop(0);
        // Set to null so tearDown does not stop the server a second time.
        server = null;

        // Nobody listening: 500.
        m5.b_2 down = backend().postRequest(new h9.l_2(new URL("http://127.0.0.1:" + port + "/log"), new n5.i_2(List.of()), null));
        assertEquals(500, down.a);
    }
}
