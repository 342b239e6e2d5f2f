/*
 * Stand-in for the app's ad API (api.ads.example) and its CDN (cdn.ads.example), which are not
 * rebuilt here. It runs on loopback over HTTPS (the hosts file a test passes with
 * -Djdk.net.hosts.file names 127.0.0.41 for both hosts) with the loopback certificate, which the
 * test JVM trusts (LoopbackTls). Each answer is built from the request and the server's own
 * state, and its documents are signed with its own P-256 keys: root keys of versions
 * firstRootVersion..lastRootVersion (the trust catalog is signed with the last one, each rotation
 * by the old and the new key) and one publisher key "pub1" for the creatives. Each campaign holds
 * one creative with a JPEG image; its content stays the same within a revision, and a new revision
 * (new contentId and validity) is made once the held one would end before a new decision's display
 * window. Routes the client calls: GET /ads/v1/trust, GET /ads/v1/root-chain?from=N, GET
 * /ads/v3/capabilities (404 unless a test sets scoped), POST /ads/v1/decisions, GET
 * /creatives/<id>/<rev>.json, GET /assets/<sha256>.jpg (the image the content names),
 * POST /ads/v1/deliveries, POST /ads/v1/events, GET /health/; with scoped also POST
 * /ads/v3/decisions, GET /ads/v3/authorizations/<campaign>/<scopeRevision> (the bundle of three
 * envelopes: the scope claims signed as "root" with the server's own scope root key, the creative
 * as material and the review approval, each with a key made for the bundle), POST
 * /ads/v3/deliveries and POST /ads/v3/events. Anything else gets 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdApiServer {
    public static final String ADDRESS = "127.0.0.41";

    /** A failure the next request to a path gets instead of its answer (status, and Retry-After when not null). */
    public static final class Failure {
        public final int status;
        public final String retryAfter;

        public Failure(int status, String retryAfter) {
            this.status = status;
            this.retryAfter = retryAfter;
        }
    }

    public final long firstRootVersion;
    public final long lastRootVersion;
    private final Map<Long, KeyPair> roots = new LinkedHashMap<>();
    private final KeyPair publisher;
    /** The campaign of each placement the catalog lists (channel, bot, search). */
    public final Map<String, String> campaigns = new LinkedHashMap<>();
    /** Campaign -> its content at the current revision; asset path -> the JPEG served there. */
    private final Map<String, Map<String, Object>> contents = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** Decision id -> its decision map; delivery token -> delivery id. */
    private final Map<String, Map<String, Object>> decisions = new ConcurrentHashMap<>();
    private final Map<String, String> deliveries = new ConcurrentHashMap<>();
    /** Every request as "METHOD path", and every event received (as the client sent it). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    public final Map<String, Failure> failures = new ConcurrentHashMap<>();
    /** When set, decisions answer no_fill. */
    public volatile boolean noFill;
    /** When set, the scoped protocol (activity-v1) is offered. */
    public volatile boolean scoped;
    /** The key the scope claims are signed with (the client opens them with its root of version 1). */
    private final KeyPair scopeRoot;
    /** Authorization path -> its bundle; the scope revision of the next bundle. */
    private final Map<String, byte[]> bundles = new ConcurrentHashMap<>();
    private long nextScopeRevision = 1;
    /**
     * The catalog is made once a server: its revision is newer than any earlier server's in this
     * process (a client refuses an older catalog revision), its window starts at the server's start.
     */
    private static long lastRevision;
    public final long metadataRevision;
    private final long createdAt = System.currentTimeMillis();

    private final HttpsServer server;

    private AdApiServer(long firstRootVersion, long lastRootVersion) throws Exception {
        this.firstRootVersion = firstRootVersion;
        this.lastRootVersion = lastRootVersion;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        for (long version = firstRootVersion; version <= lastRootVersion; version++) {
            roots.put(version, generator.generateKeyPair());
        }
        publisher = generator.generateKeyPair();
        scopeRoot = generator.generateKeyPair();
        synchronized (AdApiServer.class) {
            metadataRevision = lastRevision = Math.max(lastRevision + 1, createdAt / 1000 - 1700000000L);
        }
        for (String placement : new String[]{"channel", "bot", "search"}) {
            campaigns.put(placement, UUID.randomUUID().toString());
        }
        LoopbackTls tls = new LoopbackTls();
        server = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        server.createContext("/", this::handle);
    }

    /** Starts a server whose roots are versions first..last; the catalog is signed with the last. */
    public static AdApiServer start(long firstRootVersion, long lastRootVersion) throws Exception {
        AdApiServer s = new AdApiServer(firstRootVersion, lastRootVersion);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** The X.509 public key of a root version. */
    public byte[] rootSpki(long version) {
        return roots.get(version).getPublic().getEncoded();
    }

    /** The X.509 public key the scope claims are signed with. */
    public byte[] scopeRootSpki() {
        return scopeRoot.getPublic().getEncoded();
    }

    public int count(String request) {
        int n = 0;
        for (String r : requests) if (r.equals(request)) n++;
        return n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            requests.add(method + " " + path);
            byte[] body = readAll(exchange.getRequestBody());
            Failure failure = failures.remove(path);
            if (failure != null) {
                if (failure.retryAfter != null) exchange.getResponseHeaders().set("Retry-After", failure.retryAfter);
                LoopbackTls.send(exchange, failure.status, null);
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            boolean cdn = host != null && host.startsWith("cdn.ads.example");
            long now = System.currentTimeMillis();
            Object answer = null;
            if (cdn && method.equals("GET") && path.matches("/creatives/[0-9a-f-]{36}/[0-9]+\\.json")) {
                answer = creative(path);
            } else if (cdn && method.equals("GET") && images.containsKey(path)) {
                LoopbackTls.send(exchange, 200, "image/jpeg", images.get(path));
                return;
            } else if (!cdn) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
                switch (method + " " + path) {
                    case "GET /ads/v1/trust":
                        answer = envelope("root", roots.get(lastRootVersion), catalog());
                        break;
                    case "GET /ads/v1/root-chain":
                        answer = rootChain(exchange.getRequestURI().getQuery(), now);
                        break;
                    case "POST /ads/v1/decisions":
                        answer = decision(new JSONObject(new String(body, StandardCharsets.UTF_8)), now);
                        break;
                    case "GET /ads/v3/capabilities":
                        answer = scoped ? map("schemaVersion", 3L, "authorizationProtocol", "activity-v1", "metricPolicyVersion", 2L,
                                "placements", new ArrayList<>(campaigns.keySet())) : null;
                        break;
                    case "POST /ads/v3/decisions":
                        answer = scoped ? scopedDecision(new JSONObject(new String(body, StandardCharsets.UTF_8)), now) : null;
                        break;
                    case "POST /ads/v3/deliveries":
                    case "POST /ads/v1/deliveries":
                        answer = delivery(new JSONObject(new String(body, StandardCharsets.UTF_8)), bearer, now);
                        break;
                    case "POST /ads/v3/events":
                    case "POST /ads/v1/events":
                        answer = receipts(new JSONObject(new String(body, StandardCharsets.UTF_8)), bearer);
                        break;
                    case "GET /health/":
                        answer = map("status", "ok", "service", "vendor-ads");
                        break;
                    default:
                        answer = method.equals("GET") ? bundles.get(path) : null;
                }
            }
            if (answer == null) {
                LoopbackTls.send(exchange, 404, null);
            } else {
                LoopbackTls.send(exchange, 200, answer instanceof byte[] ? (byte[]) answer : json(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LoopbackTls.send(exchange, 400, null);
        }
    }

    private Map<String, Object> catalog() {
        List<Object> listed = new ArrayList<>();
        for (Map.Entry<String, String> e : campaigns.entrySet()) {
            listed.add(map("campaignId", e.getValue(), "placement", e.getKey()));
        }
        return map("schemaVersion", 2L, "rootVersion", lastRootVersion, "publisherEpoch", 1L, "metadataRevision", metadataRevision,
                "issuedAt", createdAt - 1000, "expiresAt", createdAt + 3600000,
                "publishers", Collections.singletonList(map("keyId", "pub1", "spkiBase64", b64(publisher.getPublic().getEncoded()))),
                "revokedKeyIds", Collections.emptyList(), "campaigns", listed);
    }

    private Map<String, Object> rootChain(String query, long now) throws Exception {
        long from = Long.parseLong(query.substring(query.indexOf("from=") + 5));
        List<Object> rotations = new ArrayList<>();
        for (long version = from + 1; version <= lastRootVersion && roots.containsKey(version - 1); version++) {
            byte[] payload = json(map("schemaVersion", 1L, "rootVersion", version, "issuedAt", now - 1000, "expiresAt", now + 86400000,
                    "spkiBase64", b64(rootSpki(version)))).getBytes(StandardCharsets.UTF_8);
            rotations.add(map("payloadBase64", b64(payload), "oldSignatureBase64", b64(sign(roots.get(version - 1), payload)),
                    "newSignatureBase64", b64(sign(roots.get(version), payload))));
        }
        return map("schemaVersion", 1L, "fromVersion", from, "rootVersion", lastRootVersion, "rotations", rotations);
    }

    private Map<String, Object> decision(JSONObject request, long now) throws Exception {
        String placement = request.getString("placement");
        String campaign = campaigns.get(placement);
        JSONArray excluded = request.optJSONArray("excludedCampaignIds");
        boolean isExcluded = false;
        for (int i = 0; excluded != null && i < excluded.length(); i++) {
            if (excluded.get(i).toString().equals(campaign)) isExcluded = true;
        }
        if (noFill || campaign == null || isExcluded) {
            return map("schemaVersion", 1L, "status", "no_fill");
        }
        Map<String, Object> content = content(campaign, placement, now);
        Map<String, Object> decision = map("schemaVersion", 1L, "decisionId", UUID.randomUUID().toString(), "campaignId", campaign,
                "creativeId", content.get("creativeId"), "revision", content.get("revision"), "placement", placement,
                "manifestUrl", "https://cdn.ads.example/creatives/" + content.get("creativeId") + "/" + content.get("revision") + ".json",
                "expiresAt", now + 60000, "displayUntil", now + 600000, "rulesRevision", 1L, "metricPolicyVersion", 1L,
                "targetingSnapshot", map("language", request.getString("language"), "country", "unknown",
                        "countrySource", "unknown", "telegramPremium", null, "targetingMode", "contextual"),
                "decisionToken", token());
        decisions.put((String) decision.get("decisionId"), decision);
        return decision;
    }

    /**
     * A scoped decision and its authorization bundle: the scope claims name the creative, the
     * material and approval keys and the SHA-256 of both payloads; the decision carries the
     * SHA-256 of the scope payload. All three documents are valid from now - 1 s for 800 s.
     */
    private Map<String, Object> scopedDecision(JSONObject request, long now) throws Exception {
        Map<String, Object> legacy = decision(request, now);
        if (!legacy.containsKey("decisionId")) {
            legacy.put("schemaVersion", 3L);
            return legacy;
        }
        long scopeRevision;
        synchronized (this) {
            scopeRevision = nextScopeRevision++;
        }
        String campaign = (String) legacy.get("campaignId");
        String creativeId = (String) legacy.get("creativeId");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair material = generator.generateKeyPair();
        KeyPair approval = generator.generateKeyPair();
        Map<String, Object> scopedContent = new LinkedHashMap<>(contents.get(campaign));
        scopedContent.put("rootVersion", 1L);
        byte[] content = json(scopedContent).getBytes(StandardCharsets.UTF_8);
        byte[] approved = json(map("schemaVersion", 2L, "purpose", "rovegram-reviewed-lease-approval", "campaignId", campaign,
                "sourceCreativeId", creativeId, "sourceRevision", legacy.get("revision"), "reviewedDigest", sha256(content), "rootVersion", 1L,
                "publisherEpoch", 1L, "metadataRevision", metadataRevision, "issuedAt", now - 1000, "expiresAt", now + 800000))
                .getBytes(StandardCharsets.UTF_8);
        byte[] claims = json(map("schemaVersion", 3L, "purpose", "rovegram-scoped-ad-authorization", "clientPlatform", "android",
                "clientArch", "", "rootVersion", 1L, "publisherEpoch", 1L, "scopeRevision", scopeRevision,
                "metadataRevision", metadataRevision, "campaignId", campaign, "placement", legacy.get("placement"),
                "creativeId", creativeId, "creativeRevision", legacy.get("revision"), "issuedAt", now - 1000, "expiresAt", now + 800000,
                "materialPayloadSha256", sha256(content), "approvalPayloadSha256", sha256(approved),
                "materialKeyId", "material1", "materialSpkiBase64", b64(material.getPublic().getEncoded()),
                "approvalKeyId", "approval1", "approvalSpkiBase64", b64(approval.getPublic().getEncoded()))).getBytes(StandardCharsets.UTF_8);
        String path = "/ads/v3/authorizations/" + campaign + "/" + scopeRevision;
        bundles.put(path, json(map("schemaVersion", 3L, "scopeEnvelope", envelope("root", scopeRoot, claims),
                "materialEnvelope", envelope("material1", material, content),
                "approvalEnvelope", envelope("approval1", approval, approved))).getBytes(StandardCharsets.UTF_8));
        legacy.put("schemaVersion", 3L);
        legacy.put("metricPolicyVersion", 2L);
        legacy.put("clientPlatform", "android");
        legacy.put("clientArch", "");
        legacy.put("authorizationProtocol", "activity-v1");
        legacy.put("scopeRevision", scopeRevision);
        legacy.put("scopePayloadSha256", sha256(claims));
        legacy.put("authorizationUrl", "https://api.ads.example" + path);
        return legacy;
    }

    /**
     * The campaign's creative under the catalog's root version at its current revision; a new
     * revision (new contentId, valid from now - 1 s for 800 s) once the held one ends before a
     * decision made now stops being displayed (now + 600 s). Its image is a 64x36 JPEG of the
     * campaign, kept under /assets/<sha256>.jpg.
     */
    private synchronized Map<String, Object> content(String campaign, String placement, long now) throws Exception {
        Map<String, Object> held = contents.get(campaign);
        if (held != null && (Long) held.get("expiresAt") >= now + 600000) return held;
        BufferedImage picture = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) picture.setRGB(x, y, campaign.hashCode() ^ x * 1024 + y * 4);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpeg", jpeg);
        byte[] image = jpeg.toByteArray();
        String hash = sha256(image);
        images.put("/assets/" + hash + ".jpg", image);
        held = map("schemaVersion", 2L, "contentId", UUID.randomUUID().toString(),
                "campaignId", campaign, "creativeId", held == null ? UUID.randomUUID().toString() : held.get("creativeId"),
                "rootVersion", lastRootVersion, "publisherEpoch", 1L, "revision", held == null ? 1L : (Long) held.get("revision") + 1,
                "issuedAt", now - 1000, "expiresAt", now + 800000,
                "placement", placement, "channels", Arrays.asList("development", "play"),
                "minVersionCode", 1L, "maxVersionCode", 4294967295L, "title", "Stand-in ad", "body", "An ad from the stand-in server",
                "buttonText", "Open", "targetUrl", "https://www.example.org/",
                "assets", Collections.singletonList(map("url", "https://cdn.ads.example/assets/" + hash + ".jpg",
                        "size", (long) image.length, "sha256", hash, "width", 64L, "height", 36L)),
                "metadataRevision", metadataRevision);
        contents.put(campaign, held);
        return held;
    }

    /** The signed creative at /creatives/<id>/<revision>.json while that revision is the one held. */
    private byte[] creative(String path) throws Exception {
        String[] parts = path.split("/");
        for (Map<String, Object> content : contents.values()) {
            if (content.get("creativeId").equals(parts[2]) && (content.get("revision") + ".json").equals(parts[3])) {
                return json(envelope("pub1", publisher, content)).getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private Map<String, Object> delivery(JSONObject request, String bearer, long now) throws Exception {
        Map<String, Object> decision = decisions.get(request.getString("decisionId"));
        if (decision == null || !decision.get("decisionToken").equals(bearer)) return null;
        String deliveryId = UUID.randomUUID().toString();
        String deliveryToken = token();
        deliveries.put(deliveryToken, deliveryId);
        return map("deliveryId", deliveryId, "renderId", request.getString("renderId"), "deliveryToken", deliveryToken,
                "expiresAt", now + 900000);
    }

    private Map<String, Object> receipts(JSONObject request, String bearer) throws Exception {
        String deliveryId = bearer == null ? null : deliveries.get(bearer);
        if (deliveryId == null) return null;
        JSONArray list = request.getJSONArray("events");
        List<Object> receipts = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject event = list.getJSONObject(i);
            boolean own = deliveryId.equals(event.optString("deliveryId"));
            if (own) events.add(event);
            receipts.add(map("eventId", event.getString("eventId"), "status", own ? "accepted" : "rejected"));
        }
        return map("receipts", receipts);
    }

    private Map<String, Object> envelope(String keyId, KeyPair key, Map<String, Object> document) throws Exception {
        return envelope(keyId, key, json(document).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> envelope(String keyId, KeyPair key, byte[] payload) throws Exception {
        return map("keyId", keyId, "payloadBase64", b64(payload), "signatureBase64", b64(sign(key, payload)));
    }

    private static byte[] sign(KeyPair key, byte[] payload) throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key.getPrivate());
        signature.update(payload);
        return signature.sign();
    }

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b & 255));
        return hex.toString();
    }

    private static String token() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** Plain JSON of maps, lists, strings, numbers, booleans and null. */
    private static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value).replace("\\/", "/");
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) out.append(',');
                out.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        out.append('[');
        for (Object item : (List<?>) value) {
            if (out.length() > 1) out.append(',');
            out.append(json(item));
        }
        return out.append(']').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
