/*
 * Stand-in for the test-analytics API (api.examplechat.example), which is not rebuilt here. It runs on
 * loopback over HTTPS (the hosts file a test passes with -Djdk.net.hosts.file names 127.0.0.49 for the host)
 * with the loopback certificate, which the test JVM trusts (LoopbackTls). The one route the client calls:
 * POST /v1/test-analytics/delete with {"instanceId": uuid, "metricRevision": n}; the server records the
 * installation as deleted and answers {"deleted": true, "acknowledged": true, "metricRevision": its revision}.
 * A request it cannot read gets 400, any other route 404. A test may queue refusals (status and Retry-After)
 * that the next delete requests get instead.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class TestAnalyticsServer {
    public static final String ADDRESS = "127.0.0.49";

    /** Installations whose data was deleted. */
    public final Set<String> deleted = ConcurrentHashMap.newKeySet();
    /** Every delete request as received: its User-Agent header, then its body. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Refusals the next delete requests get, in order: {status, Retry-After or null}. */
    public final Queue<Object[]> refusals = new ConcurrentLinkedQueue<>();
    /** The metric revision the server runs (and writes into its answers). */
    public volatile int metricRevision = 2;

    private final HttpsServer server;

    private TestAnalyticsServer() throws Exception {
        LoopbackTls tls = new LoopbackTls();
        server = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        server.createContext("/", this::handle);
    }

    public static TestAnalyticsServer start() throws Exception {
        TestAnalyticsServer s = new TestAnalyticsServer();
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** Queues a refusal for the next delete request (retryAfter null: no header). */
    public void refuseNext(int status, String retryAfter) {
        refusals.add(new Object[]{status, retryAfter});
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/v1/test-analytics/delete")) {
                LoopbackTls.send(exchange, 404, null);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + body);
            Object[] refusal = refusals.poll();
            if (refusal != null) {
                if (refusal[1] != null) exchange.getResponseHeaders().set("Retry-After", (String) refusal[1]);
                LoopbackTls.send(exchange, (Integer) refusal[0], null);
                return;
            }
            JSONObject request = new JSONObject(body);
            String id = request.getString("instanceId");
            if (!UUID.fromString(id).toString().equals(id) || !(request.get("metricRevision") instanceof Integer)) {
                LoopbackTls.send(exchange, 400, null);
                return;
            }
            deleted.add(id);
            JSONObject answer = new JSONObject().put("deleted", true).put("acknowledged", true).put("metricRevision", metricRevision);
            LoopbackTls.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LoopbackTls.send(exchange, 400, null);
        }
    }
}
