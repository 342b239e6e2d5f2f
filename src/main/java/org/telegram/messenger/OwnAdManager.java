/*
 * Fetches, verifies and gates advertisements from a remote ad service. Every network call goes
 * through fetch, which enforces the host, size, deadline and per-route retry limits and keeps a
 * server clock in step with API responses. refreshTrust and refreshNativeTrust load signed
 * campaign catalogs. requestDecision verifies a three-envelope authorization bundle chained from
 * the built-in root key and records a rollback watermark before returning an ImageRequest, which
 * displayStatus later re-checks before the ad is shown. Background work is wrapped in
 * SearchSession objects on a small bounded pool. Shared state sits in volatile fields, with a
 * separate lock object for each concern: trust, native catalog, cache, retry windows, outbox and
 * scheduler.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import java.util.concurrent.ThreadLocalRandom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chain.ChainStep;
import clock.MonotonicClock;
import policy.DeliveryPolicy;
import app.recorder.RejectionHandler;
import ads.CreativeImage;
import report.AdReport;
import storage.FileStore;

/**
 * Used as a process-wide singleton through INSTANCE. Most state is read from UI-side checks and
 * written from pool threads, which is why the fields are volatile or guarded by the lock objects
 * below.
 */
public final class OwnAdManager {
    public static final OwnAdManager INSTANCE = new OwnAdManager();
    /**
     * Set by loadScopedCapabilities from whether the server lists the "video" placement;
     * requestDecision refuses "video" while it is false.
     */
    public volatile boolean videoPlacementEnabled;
    public volatile TrustStore nativeTrustStore;
    /**
     * Verified native catalog, reused by refreshNativeTrust for up to five minutes and cleared
     * whenever native decisions return HTTP 409.
     */
    public volatile AdvertisementScope nativeCatalog;
    /**
     * Raw response bytes that produced nativeCatalog, kept as a copy and always set or cleared
     * together with it.
     */
    public volatile byte[] nativeCatalogBytes;
    public long nativeFetchedAt;
    /**
     * Last catalog verified by refreshTrust; for requests without a watermark, displayStatus
     * requires its digest to equal the request path.
     */
    public volatile AdvertisementScope trustCatalog;
    public volatile TrustStore trustStore;
    /**
     * Created lazily under outboxLock by ensureOutbox.
     */
    public Outbox outbox;
    /**
     * Set by startScheduler; displayScope and displayStatus change behaviour once it is true.
     */
    public volatile boolean serviceStarted;
    public volatile ScheduledQueue scheduler;
    public long trustFetchedAt;
    /**
     * Created by loadScopedCapabilities; requestDecision synchronizes on this object while it
     * checks and rewrites watermarks.
     */
    public volatile WatermarkStore watermarkStore;
    public volatile boolean scopedCapsReady;
    /**
     * Two threads and an eight-slot queue; when both are full, enqueue evicts the oldest waiting
     * session instead of failing outright.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(8),
            new RejectionHandler(5));
    public final Object nativeLock = new Object();
    public final Object trustLock = new Object();
    /**
     * Guards trustScopedCache, which is cleared whenever the trust root or the catalog digest
     * changes.
     */
    public final Object cacheLock = new Object();
    public final Object retryLock = new Object();
    /**
     * Maps a route key from PolicyWire.routeKey to the elapsedRealtime instant before which that
     * route may not be called; guarded by retryLock.
     */
    public final LinkedHashMap<String, Long> retryUntil = new LinkedHashMap<>();
    public final AdDelegate codec = new AdDelegate(new AdReport(27), 7);
    public final LinkedHashMap trustScopedCache = new LinkedHashMap<>();
    public final Object outboxLock = new Object();
    public final AtomicBoolean started = new AtomicBoolean();
    public final Object schedulerLock = new Object();
    public long lastWakeTime = -300000L;
    /**
     * Starts one minute in the past so the first loadScopedCapabilities call always fetches
     * instead of returning the cached flag.
     */
    public volatile long scopedCapsCheckedAt = -60000L;
    /**
     * Time of the last background capability attempt; together with scopedCapsCheckedAt it
     * throttles refreshCapabilitiesAsync to once per 30 s.
     */
    public volatile long retryCheckedAt = -60000L;
    /**
     * Placements the server allowed in its last accepted capability response; replaced as a whole,
     * never mutated.
     */
    public volatile Set<String> scopedPlacements = Collections.emptySet();
    /**
     * Lets only one caller of refreshCapabilitiesAsync enqueue a refresh while it is true.
     */
    public final AtomicBoolean refreshPending = new AtomicBoolean();
    /**
     * Maps elapsedRealtime to server time; fetch re-syncs it from the Date header of every
     * successful API response.
     */
    public final MonotonicClock clock;
    /**
     * Built-in root public key, used as the only signer of scope envelopes in requestDecision and
     * as the native catalog anchor.
     */
    public final byte[] rootKey;

    /**
     * Both clock references start at -1 so no server time exists until the first sync from fetch.
     */
    public OwnAdManager() {
        MonotonicClock monotonicClock = new MonotonicClock(0);
        monotonicClock.referenceServerTime = -1L;
        monotonicClock.referenceElapsed = -1L;
        clock = monotonicClock;
        rootKey = Base64.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEmXQ/ZezsL68gkKLHaFZ+M9AZ266OeN9kfm8jBrlA/MayuSFOVjnLVtGxFUki2TvE4CRzz3lpmKpdneWrRSh3qQ==",
                Base64.NO_WRAP);
        // Lets even the two core threads exit after 30 s idle, so the pool holds no threads when
        // there is no ad work.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Blocks a background thread until the PolicyCallback handed to function completes or the
     * session deadline passes. function returns false when it did not start the call, which fails
     * at once. The wait is the remaining deadline but at least 1 ms: 2500 ms left waits 2500 ms,
     * and a past deadline still waits 1 ms. Only READY and ACCEPTED outcomes count as success.
     */
    public static void awaitPolicy(SearchSession session, Function function) throws IOException, InterruptedException {
        // Refuses the main thread because the latch wait below would block the UI.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("Policy IO on UI");
        }
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference reference = new AtomicReference<>();
        if (!(Boolean) function.apply(new PolicyCallback(reference, latch))
                || !latch.await(Math.max(1L, session.deadline - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS)) {
            throw new IOException("Policy metadata unavailable");
        }
        session.checkActive();
        if (reference.get() != CallOutcome.READY && reference.get() != CallOutcome.ACCEPTED) {
            throw new IOException("Policy metadata rejected");
        }
    }

    // Uses the stored root when it is at least as new as the built-in one.
    public static TrustAnchor loadTrustAnchor() {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_trust", 0);
        TrustAnchor builtIn = new TrustAnchor(1L,
                Base64.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEmXQ/ZezsL68gkKLHaFZ+M9AZ266OeN9kfm8jBrlA/MayuSFOVjnLVtGxFUki2TvE4CRzz3lpmKpdneWrRSh3qQ==",
                Base64.NO_WRAP));
        // The stored version and key must both be present or both absent; a single one means a
        // partial write and is rejected.
        boolean hasVersion = preferences.contains("anchor.version");
        boolean hasSpki = preferences.contains("anchor.spki");
        if (hasVersion || hasSpki) {
            if (!hasVersion || !hasSpki) {
                throw new IllegalArgumentException("Incomplete advertisement root");
            }
            TrustAnchor stored = new TrustAnchor(preferences.getLong("anchor.version", 0L),
                    Base64.decode(preferences.getString("anchor.spki", ""), Base64.NO_WRAP));
            long storedVersion = stored.version;
            long builtInVersion = builtIn.version;
            // An older stored root is ignored in favour of the built-in one. An equal version must
            // carry identical key bytes: stored version 1 with other bytes throws, and stored
            // version 2 is returned.
            if (storedVersion >= builtInVersion) {
                if (storedVersion == builtInVersion && !Arrays.equals(((byte[]) stored.spki).clone(), ((byte[]) builtIn.spki).clone())) {
                    throw new IllegalArgumentException("Advertisement anchor conflicts with APK");
                }
                return stored;
            }
        }
        return builtIn;
    }

    /**
     * Returns the verified campaign catalog, refetching it under trustLock when the cached one is
     * over five minutes old or past its expiresAt. When the current anchor cannot verify the
     * response, it walks the root rotation chain from the anchor's version, persists any newer
     * root, and verifies again. The scheduler is paused before the fetch and rescheduled only
     * after a catalog has been stored.
     */
    public final AdvertisementScope refreshTrust(SearchSession session) throws IOException {
        synchronized (trustLock) {
            TrustStore store = getTrustStore();
            // A trust store marked unavailable, for example after persistTrustAnchor failed,
            // blocks every refresh.
            if (!store.available) {
                throw new IOException("Advertisement trust persistence unavailable");
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // 300000 ms is the five-minute reuse window, measured on elapsedRealtime so wall-clock
            // changes do not affect it.
            if (trustCatalog != null && elapsedRealtime - trustFetchedAt < 300000L) {
                try {
                    if (clock.serverTimeAt(elapsedRealtime) < trustCatalog.expiresAt) {
                        return trustCatalog;
                    }
                } catch (IllegalStateException ignored) {}
            }
            pauseScheduler();
            byte[] response = fetch(session, "https://api.ads.example/ads/v1/trust", null, null, 65536);
            long now = clock.serverTimeAt(SystemClock.elapsedRealtime());
            TrustAnchor anchor = loadTrustAnchor();
            AdvertisementScope scope;
            try {
                scope = codec.parseCampaignScope(response, anchor, now, store.getMetadata());
            } catch (IllegalArgumentException e) {
                // Parsing failed under the current anchor, so the rotation chain from this anchor
                // version is fetched, capped at 64 KiB like the trust document.
                byte[] chain = fetch(session, "https://api.ads.example/ads/v1/root-chain?from=" + anchor.version, null, null, 65536);
                ChainStep step = codec.parseRotationChain(chain, anchor, trustedTimeMillis());
                session.checkActive();
                // A newer root is persisted even when the chain is incomplete, so the next attempt
                // resumes from it; catalogs cached under the old root are dropped first.
                if (((TrustAnchor) step.anchor).version > anchor.version) {
                    trustCatalog = null;
                    synchronized (cacheLock) {
                        trustScopedCache.clear();
                    }
                    persistTrustAnchor((TrustAnchor) step.anchor);
                }
                // An incomplete chain ends this attempt with an IOException after the progress
                // above has been saved.
                if (!step.complete) {
                    throw new IOException("Root chain requires another bounded step");
                }
                anchor = (TrustAnchor) step.anchor;
                // The same trust response is parsed again, now against the rotated anchor.
                scope = codec.parseCampaignScope(response, anchor, trustedTimeMillis(), store.getMetadata());
            }
            // Only schema-2 catalogs are accepted here, so a valid but older format still fails.
            if (scope.schemaVersion != 2) {
                throw new IllegalArgumentException("Advertisement authorization requires bounded campaigns");
            }
            // The revision is checked before the catalog or store is updated, so a rejected
            // revision leaves them unchanged.
            TrustRevisionGuard.current.check(scope.record);
            session.checkActive();
            // A digest change invalidates scoped entries derived from the previous catalog; an
            // identical digest keeps them.
            if (trustCatalog == null || !trustCatalog.record.digest.equals(scope.record.digest)) {
                trustCatalog = null;
                synchronized (cacheLock) {
                    trustScopedCache.clear();
                }
            }
            // Writes only when the anchor differs from what is stored, so the common path costs no
            // disk write.
            persistTrustAnchor(anchor);
            store.updateScope(scope);
            trustCatalog = scope;
            trustFetchedAt = SystemClock.elapsedRealtime();
            // Reschedules the queue at its existing wake time, undoing the pause taken before the
            // fetch.
            if (this.scheduler != null) {
                ScheduledQueue queue = this.scheduler;
                long wakeAt = queue.wakeAt;
                queue.schedule(wakeAt, new ScheduledRun(queue, wakeAt, null, 12), null);
            }
            return scope;
        }
    }

    // Returns 1 when the ad may be shown; any other value is the reason it may not.
    public final int displayStatus(ImageRequest request) {
        // Code 2 means there is no request at all.
        if (request == null) {
            return 2;
        }
        // Scoped requests come from requestDecision and are checked against capabilities and
        // watermarks rather than against the trust catalogs.
        if (request.hasScope) {
            try {
                // Only starts a background refresh; the result affects a later call, not this one.
                refreshCapabilitiesAsync();
                // Capabilities older than five minutes block display: checked at elapsed 1,000,000
                // and asked at 1,300,000 gives a difference of 300000 and code 5.
                if (!scopedPlacements.contains(request.key.placement) || SystemClock.elapsedRealtime() - scopedCapsCheckedAt >= 300000L) {
                    return 5;
                }
                // The proof must still equal the stored watermark record, so a newer proof for the
                // same scope retires older requests with code 4.
                if (watermarkStore == null || !watermarkStore.matchesRecord(request.scope)) {
                    return 4;
                }
                long now = trustedTimeMillis();
                // endTime is compared with elapsedRealtime, while both expiries are compared with
                // server time.
                if (SystemClock.elapsedRealtime() >= request.endTime || now >= request.scope.catalog.expiresAt
                        || now >= request.source.expiresAt) {
                    return 6;
                }
                if (request.listener == null) {
                    return 5;
                }
                return AdDisplayBlock.isBlocked() ? 9 : 1;
            } catch (RuntimeException e) {
                return 3;
            }
        }
        // A missing listener always blocks; after the scheduler has started, a listener without a
        // restriction also blocks.
        if (request.listener == null || serviceStarted && request.listener.restriction == null) {
            return 5;
        }
        TrustStore store;
        // A request with a watermark is judged against the native store and catalog, and one
        // without against the main trust store and catalog.
        if (request.watermark == null) {
            store = this.trustStore;
        } else {
            store = this.nativeTrustStore;
        }
        // Only a store explicitly marked unavailable blocks; a store not yet created does not.
        if (store != null && !store.available) {
            return 4;
        }
        AdvertisementScope catalog;
        if (request.watermark == null) {
            catalog = this.trustCatalog;
        } else {
            catalog = this.nativeCatalog;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            long now = clock.serverTimeAt(elapsedRealtime);
            // A restricted listener also needs AdFrequencyStore to report that the day has elapsed
            // at the current server time.
            if (request.listener.restriction != null && !AdFrequencyStore.INSTANCE.isDayElapsed(now)) {
                return 5;
            }
            // The request path must equal the current catalog digest, so any refresh that changes
            // the digest invalidates earlier requests with code 4.
            if (catalog == null || !request.path.equals(catalog.record.digest)) {
                return 4;
            }
            // The checks below give separate codes: 6 for the request's own end time, 7 for the
            // source expiry and 8 for the catalog expiry.
            if (elapsedRealtime >= request.endTime) {
                return 6;
            }
            if (now >= request.source.expiresAt) {
                return 7;
            }
            if (now >= catalog.expiresAt) {
                return 8;
            }
            return AdDisplayBlock.isBlocked() ? 9 : 1;
        } catch (RuntimeException e) {
            return 3;
        }
    }

    public final boolean canDisplay(ImageRequest request) {
        return displayStatus(request) == 1;
    }

    /**
     * Returns the unrestricted policy until the scheduler has started and null afterward, which
     * requestDecision treats as unavailable.
     */
    public final DeliveryPolicy displayScope() {
        if (!serviceStarted) {
            return DeliveryPolicy.UNRESTRICTED;
        }
        if (scheduler == null) {
            return null;
        }
        return null;
    }

    /**
     * Asks the decision endpoint for one scoped ad and returns null when no decision is parsed.
     * The authorization bundle must hold three signed envelopes: scope signed by rootKey, and
     * material and approval each signed by a key named in the scope claims. Every cross-reference
     * is checked before a rollback watermark is persisted and the optional image is downloaded.
     * Any mismatch throws, so a returned request has passed every check.
     */
    public final ImageRequest requestDecision(SearchSession session, String placement, long appVersionCode, String language,
            long excludeTime, AdSlot exclusions) throws IOException, JSONException {
        DeliveryPolicy scope = displayScope();
        // A restricted policy, or the video placement while the capability lacks it, ends the call
        // before any network traffic.
        if (scope == null || scope.restriction != null || "video".equals(placement) && !videoPlacementEnabled) {
            throw new IOException("Scoped display unavailable");
        }
        // excludedCampaignIds is an empty array when exclusions is null; otherwise
        // AdFrequencyStore builds it from excludeTime and the policy.
        JSONObject object = new JSONObject().put("schemaVersion", 3).put("authorizationProtocol", "activity-v1")
                .put("metricPolicyVersion", 2).put("clientPlatform", "android").put("clientArch", "")
                .put("requestId", UUID.randomUUID().toString()).put("placement", placement).put("channel", "development")
                .put("appVersionCode", appVersionCode).put("language", language).put("telegramPremium", JSONObject.NULL)
                .put("targetingMode", "contextual").put("maxCreativeSchemaVersion", 3)
                .put("excludedCampaignIds", new JSONArray(exclusions == null ? Collections.EMPTY_LIST
                        : AdFrequencyStore.INSTANCE.collectExclusions(excludeTime, exclusions, scope)));
        // The decision response may be at most 32 KiB.
        byte[] decisionBytes = postJson(session, "https://api.ads.example/ads/v3/decisions", object, null, 32768);
        long decidedAt = trustedTimeMillis();
        // A null decision means the server offered no ad, which is not an error.
        AdDecision decision = AdDelegate.parseDecision(decisionBytes, placement, decidedAt, true);
        if (decision == null) {
            return null;
        }
        // The bundle comes from the URL named in the decision and may be at most 128 KiB.
        byte[] bundle = fetch(session, decision.authorizationUrl, null, null, 131072);
        byte[] key = this.rootKey;
        // The root key is validated before use, and a copy is handed to verification.
        if (!ExportStates.isValidKey(key)) {
            throw AdDelegate.invalidFormat();
        }
        byte[] rootSpki = key.clone();
        long verifiedAt = trustedTimeMillis();
        // The bundle must contain exactly these four keys, so extra or missing fields are
        // rejected.
        Map bundleMap = AdDelegate.requireExactKeys(ExportStates.parseJson(131072, 64, bundle), "schemaVersion", "scopeEnvelope",
                "materialEnvelope", "approvalEnvelope");
        if (AdDelegate.getLong("schemaVersion", bundleMap) != 3L) {
            throw AdDelegate.invalidFormat();
        }
        // The scope envelope verifies only under the root key, registered under the key id "root",
        // and its payload may be at most 8192 bytes.
        byte[] scopePayload = codec.verifySignedPayload(AdDelegate.canonicalUtf8(bundleMap.get("scopeEnvelope")),
                Collections.singletonMap("root", rootSpki));
        if (scopePayload.length > 8192) {
            throw AdDelegate.invalidFormat();
        }
        // Exactly these claims must be present, with no extras.
        Map claims = AdDelegate.requireExactKeys(ExportStates.parseJson(8192, 64, scopePayload), "schemaVersion", "purpose", "clientPlatform",
                "clientArch", "rootVersion", "publisherEpoch", "scopeRevision", "metadataRevision", "campaignId", "placement",
                "creativeId", "creativeRevision", "issuedAt", "expiresAt", "materialPayloadSha256",
                "approvalPayloadSha256", "materialKeyId", "materialSpkiBase64", "approvalKeyId", "approvalSpkiBase64");
        AdDelegate.validateScope(claims);
        AdDelegate.checkValidityWindow(claims, verifiedAt, true);
        long scopeRevision = AdDelegate.getLong("scopeRevision", claims);
        long expectedRevision = decision.scopeRevision;
        long creativeRevision = decision.revision;
        String decisionPlacement = decision.placement;
        String creativeId = decision.creativeId;
        String campaignId = decision.campaignId;
        // The verified scope must be the one the decision referred to: same scope revision, and
        // bytesToHex of the payload must equal the decision's scopePayloadSha256.
        if (scopeRevision != expectedRevision || !AdDelegate.bytesToHex(scopePayload).equals(decision.scopePayloadSha256)) {
            throw AdDelegate.invalidFormat();
        }
        // Fixed constants (purpose, Android platform, empty arch, root version 1, metric policy 2)
        // and the decision's campaign, creative, placement and revision must all match the claims.
        if (!"rovegram-scoped-ad-authorization".equals(claims.get("purpose"))
                || !"android".equals(claims.get("clientPlatform")) || !"".equals(claims.get("clientArch"))
                || AdDelegate.getLong("rootVersion", claims) != 1L || !AdDelegate.getUuid("campaignId", claims).equals(campaignId)
                || !AdDelegate.getUuid("creativeId", claims).equals(creativeId) || !decisionPlacement.equals(claims.get("placement"))
                || AdDelegate.getLong("creativeRevision", claims) != creativeRevision || decision.metricPolicyVersion != 2) {
            throw AdDelegate.invalidFormat();
        }
        // Key ids are limited to 64 characters and key texts to 172 Base64 characters decoding to
        // at most 128 bytes.
        String materialKeyId = AdDelegate.getBoundedString(64, "materialKeyId", claims);
        String approvalKeyId = AdDelegate.getBoundedString(64, "approvalKeyId", claims);
        byte[] materialSpki = codec.decodeBase64Bounded(128, AdDelegate.getBoundedString(172, "materialSpkiBase64", claims));
        byte[] approvalSpki = codec.decodeBase64Bounded(128, AdDelegate.getBoundedString(172, "approvalSpkiBase64", claims));
        // The material and approval keys need distinct safe ids, must be valid keys, and must
        // differ from each other and from the root, so no key can sign two roles.
        if (!materialKeyId.matches("[A-Za-z0-9_-]{1,64}") || !approvalKeyId.matches("[A-Za-z0-9_-]{1,64}")
                || materialKeyId.equals(approvalKeyId) || !ExportStates.isValidKey(materialSpki)
                || !ExportStates.isValidKey(approvalSpki) || AdDelegate.ecKeysEqual(materialSpki, approvalSpki)
                || AdDelegate.ecKeysEqual(rootSpki, materialSpki) || AdDelegate.ecKeysEqual(rootSpki, approvalSpki)) {
            throw AdDelegate.invalidFormat();
        }
        byte[] materialEnvelope = AdDelegate.canonicalUtf8(bundleMap.get("materialEnvelope"));
        // Each envelope is verified with only the single key the scope claims assign to it.
        byte[] materialPayload = codec.verifySignedPayload(materialEnvelope, Collections.singletonMap(materialKeyId, materialSpki));
        byte[] approvalPayload = codec.verifySignedPayload(AdDelegate.canonicalUtf8(bundleMap.get("approvalEnvelope")),
                Collections.singletonMap(approvalKeyId, approvalSpki));
        // Both payloads are bound to the root-signed scope by comparing their bytesToHex values
        // with the hashes recorded in the claims; the approval payload is also capped at 4096
        // bytes.
        if (approvalPayload.length > 4096 || !AdDelegate.bytesToHex(materialPayload).equals(claims.get("materialPayloadSha256"))
                || !AdDelegate.bytesToHex(approvalPayload).equals(claims.get("approvalPayloadSha256"))) {
            throw AdDelegate.invalidFormat();
        }
        Map material = AdDelegate.asMap(ExportStates.parseJson(32768, 64, materialPayload));
        // The approval must contain exactly these eleven keys.
        Map approval = AdDelegate.requireExactKeys(ExportStates.parseJson(4096, 64, approvalPayload), "schemaVersion", "purpose", "campaignId",
                "sourceCreativeId", "sourceRevision", "reviewedDigest", "rootVersion", "publisherEpoch", "metadataRevision",
                "issuedAt", "expiresAt");
        // The approval must be schema 2 with the expected purpose and a 64-character lowercase-hex
        // reviewed digest, and must name the decision's campaign, creative and revision.
        if (AdDelegate.getLong("schemaVersion", approval) != 2L || !"rovegram-reviewed-lease-approval".equals(approval.get("purpose"))
                || !AdDelegate.getBoundedString(64, "reviewedDigest", approval).matches("[0-9a-f]{64}")
                || !AdDelegate.getUuid("campaignId", approval).equals(campaignId)
                || !AdDelegate.getUuid("sourceCreativeId", approval).equals(creativeId)
                || AdDelegate.getLong("sourceRevision", approval) != creativeRevision) {
            throw AdDelegate.invalidFormat();
        }
        // All three documents must agree on the root, epoch and metadata revision.
        String[] sharedKeys = {"rootVersion", "publisherEpoch", "metadataRevision"};
        for (int index = 0; index < 3; index++) {
            String sharedKey = sharedKeys[index];
            if (AdDelegate.getLong(sharedKey, material) != AdDelegate.getLong(sharedKey, claims)
                    || AdDelegate.getLong(sharedKey, approval) != AdDelegate.getLong(sharedKey, claims)) {
                throw AdDelegate.invalidFormat();
            }
        }
        // Material and approval must be issued no later than, and expire no earlier than, the
        // scope. The approval must have a positive lifetime of at most 2592000000 ms (30 days):
        // issued at 0 and expiring at 2592000001 is rejected.
        if (AdDelegate.getLong("issuedAt", material) > AdDelegate.getLong("issuedAt", claims)
                || AdDelegate.getLong("issuedAt", approval) > AdDelegate.getLong("issuedAt", claims)
                || AdDelegate.getLong("expiresAt", material) < AdDelegate.getLong("expiresAt", claims)
                || AdDelegate.getLong("expiresAt", approval) < AdDelegate.getLong("expiresAt", claims)
                || AdDelegate.getLong("expiresAt", approval) - AdDelegate.getLong("issuedAt", approval) > 2592000000L
                || AdDelegate.getLong("expiresAt", approval) <= AdDelegate.getLong("issuedAt", approval)) {
            throw AdDelegate.invalidFormat();
        }
        TrustRevision revision;
        // The per-decision catalog trusts only the material key and maps just this campaign to its
        // placement, with the scope payload's hex as its digest.
        AdvertisementScope catalog = new AdvertisementScope(revision = new TrustRevision(1L, AdDelegate.getLong("publisherEpoch", claims),
                AdDelegate.getLong("metadataRevision", claims), AdDelegate.bytesToHex(scopePayload)),
                AdDelegate.getLong("expiresAt", claims), Collections.singletonMap(materialKeyId, materialSpki), 2,
                Collections.singletonMap(campaignId, decisionPlacement));
        ScopedProof proof = new ScopedProof(catalog, claims, materialEnvelope, AdDelegate.bytesToHex(scopePayload));
        // Creative content is parsed from the material envelope and checked against this
        // one-campaign catalog and the decision.
        AdContent creative = codec.parseCampaignContent(proof.material, catalog, decision, trustedTimeMillis(), appVersionCode, null);
        WatermarkStore store = this.watermarkStore;
        long storeTime = trustedTimeMillis();
        // Holding the store's monitor makes the rollback check and the rewrite below one step
        // across concurrent decisions.
        synchronized (store) {
            // The store stays refused after an earlier failed commit, which marks it unhealthy.
            if (!store.healthy) {
                throw new IOException("Scoped trust unavailable");
            }
            long rootVersion = revision.rootVersion;
            long epoch = revision.publisherEpoch;
            // Global rollback check: a lower root, or the same root with a lower epoch, is
            // refused. With a stored root 1 and epoch 3, a proof with root 1 and epoch 2 fails.
            if (rootVersion < store.rootWatermark || rootVersion == store.rootWatermark && epoch < store.epochWatermark) {
                throw new IOException("Scoped root rollback");
            }
            Map previous = (Map) store.records.get(WatermarkStore.scopeKey(proof));
            // For a live previous record of the same scope, (root, epoch, revision) is compared in
            // order. Older is refused, equal must carry the same digest, and newer must have a
            // strictly later issuedAt: previous revision 4 issued at 100 against new revision 5
            // issued at 100 is refused.
            if (previous != null && storeTime < WatermarkStore.readWatermark("retireAfter", previous)) {
                int compare = Long.compare(rootVersion, WatermarkStore.readWatermark("root", previous));
                if (compare == 0) {
                    compare = Long.compare(epoch, WatermarkStore.readWatermark("epoch", previous));
                }
                if (compare == 0) {
                    compare = Long.compare(proof.revision, WatermarkStore.readWatermark("revision", previous));
                }
                if (compare < 0 || compare == 0 && !proof.digest.equals(previous.get("digest"))
                        || compare > 0 && proof.issuedAt <= WatermarkStore.readWatermark("issuedAt", previous)) {
                    throw new IOException("Scoped proof rollback");
                }
            }
            // Keep only watermarks that are not yet retired, then add this proof.
            HashMap live = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) store.records.entrySet()) {
                if (storeTime < WatermarkStore.readWatermark("retireAfter", (Map) entry.getValue())) {
                    live.put((String) entry.getKey(), (Map) entry.getValue());
                }
            }
            HashMap record = new HashMap<>();
            record.put("key", WatermarkStore.scopeKey(proof));
            record.put("root", rootVersion);
            record.put("epoch", epoch);
            record.put("revision", proof.revision);
            record.put("issuedAt", proof.issuedAt);
            record.put("retireAfter", proof.retireAfter);
            record.put("digest", proof.digest);
            live.put(WatermarkStore.scopeKey(proof), record);
            // The 4096-record limit is checked after adding, so the store never persists more than
            // 4096 live records.
            if (live.size() > 4096) {
                throw new IOException("Live scoped watermark capacity");
            }
            // Records are stored as newline-separated canonical JSON lines inside the single state
            // string.
            StringBuilder builder = new StringBuilder();
            for (Map liveRecord : (Collection<Map>) live.values()) {
                builder.append(new String(AdDelegate.canonicalUtf8(liveRecord), StandardCharsets.UTF_8));
                builder.append('\n');
            }
            HashMap state = new HashMap<>();
            state.put("schemaVersion", 1L);
            state.put("root", rootVersion);
            state.put("epoch", epoch);
            state.put("records", builder.toString());
            byte[] encodedState = AdDelegate.canonicalUtf8(state);
            // The encoded state is capped at 1 MiB before it is written.
            if (encodedState.length > 1048576) {
                throw new IOException("Scoped watermark byte capacity");
            }
            // The commit is synchronous; memory is updated only after it succeeds, so the
            // in-memory watermarks never run ahead of disk.
            if (!store.prefs.edit().putString("state", new String(encodedState, StandardCharsets.UTF_8)).commit()) {
                store.healthy = false;
                throw new IOException("Scoped watermark persistence failed");
            }
            store.rootWatermark = rootVersion;
            store.epochWatermark = epoch;
            store.records = Collections.unmodifiableMap(live);
        }
        CreativeImage image = creative.image;
        // The image is downloaded with its declared size as the byte cap, then decoded and checked
        // by decodeVerifiedJpeg.
        Bitmap bitmap = image != null ? PasscodeUtils.decodeVerifiedJpeg(image, fetch(session, (String) image.url, null, null, image.size)) : null;
        session.checkActive();
        // The image download may take a while, so the proof is checked again in case another
        // decision replaced this watermark or the scope expired meanwhile.
        if (!this.watermarkStore.matchesRecord(proof) || trustedTimeMillis() >= proof.catalog.expiresAt) {
            throw new IOException("Scoped authorization changed");
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The start time and end time are both set to elapsedRealtime, and the proof digest
        // becomes the request path that displayStatus checks.
        return new ImageRequest(decision, creative, trustedTimeMillis(), elapsedRealtime, elapsedRealtime, proof.digest, bitmap, scope, null, proof);
    }

    /**
     * A null object sends no body; otherwise the JSON text is sent as UTF-8 and fetch turns the
     * request into a POST.
     */
    public final byte[] postJson(SearchSession session, String url, JSONObject object, String bearer, int maxBytes) throws IOException {
        return fetch(session, url, object == null ? null : object.toString().getBytes(StandardCharsets.UTF_8), bearer, maxBytes);
    }

    /**
     * Performs one HTTPS request and returns its body, bounded by the session deadline and
     * maxBytes. Every step re-checks that the session is still active. A 429, or a 503 carrying
     * Retry-After, records a retry window for the route before the error is thrown.
     */
    public final byte[] fetch(SearchSession session, String address, byte[] body, String bearer, int maxBytes) throws IOException {
        session.checkActive();
        URL url = new URL(address);
        boolean apiHost = "api.ads.example".equals(url.getHost());
        // Hosts other than the API host are validated as the CDN host.
        AdDelegate.parseHttpsUri(address, apiHost ? "api.ads.example" : "cdn.ads.example");
        // A route still inside its retry window fails with a local 429 without touching the
        // network.
        if (retryDelay(PolicyWire.routeKey(url.getPath(), apiHost)) > 0L) {
            throw new HttpStatusException(429);
        }
        // A bearer token may go only to the API host and must be exactly 43 characters of URL-safe
        // Base64.
        if (bearer != null && (!apiHost || !bearer.matches("[A-Za-z0-9_-]{43}"))) {
            throw new IOException("Invalid scope");
        }
        // Only CDN paths of the form /assets/<64 hex>.jpg count as images, which changes the
        // Accept header and the expected content type.
        boolean image = !apiHost && url.getPath().matches("/assets/[0-9a-f]{64}\\.jpg");
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        SystemClock.elapsedRealtime();
        if (!image && apiHost) {
            String path = url.getPath();
            if (!"/ads/v1/decisions".equals(path) && !"/ads/v1/deliveries".equals(path)) {
                "/ads/v1/trust".equals(path);
            }
        }
        try {
            // The timeout is the remaining deadline clamped to 1–5000 ms: 12000 ms left gives
            // 5000, 300 left gives 300, and a past deadline gives 1.
            int timeout = (int) Math.max(1L, Math.min(5000L, session.deadline - SystemClock.elapsedRealtime()));
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // No redirects, caching or compression, so the body read below is exactly what the
            // server sent and the byte cap applies to it.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept", image ? "image/jpeg" : "application/json");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", "AdClient-Android/1");
            if (bearer != null) {
                connection.setRequestProperty("Authorization", "Bearer ".concat(bearer));
            }
            if (body != null) {
                // Bodies over 32 KiB are refused before any bytes are written.
                if (body.length > 32768) {
                    throw new IOException("Oversized own-ad request");
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream outputStream = connection.getOutputStream()) {
                    outputStream.write(body);
                }
            }
            session.checkActive();
            // The read timeout is recomputed after the upload, which used part of the deadline.
            connection.setReadTimeout((int) Math.max(1L, Math.min(5000L, session.deadline - SystemClock.elapsedRealtime())));
            int responseCode = connection.getResponseCode();
            // A 503 alone does not start a retry window; it needs a Retry-After header.
            if (responseCode == 429 || responseCode == 503 && connection.getHeaderField("Retry-After") != null) {
                // The server's Date header is the base for date-form Retry-After values, falling
                // back to trusted time, or -1 when that fails.
                long serverDate = connection.getHeaderFieldDate("Date", -1L);
                if (serverDate <= 0L) {
                    try {
                        serverDate = trustedTimeMillis();
                    } catch (RuntimeException e) {
                        serverDate = -1L;
                    }
                }
                String retryAfter = connection.getHeaderField("Retry-After");
                long retryAfterDate = connection.getHeaderFieldDate("Retry-After", -1L);
                long delay;
                // With no header, which can only happen for a 429, the window is 60 s.
                if (retryAfter == null) {
                    delay = 60000L;
                } else {
                    String trimmed = retryAfter.trim();
                    // The integer form is read as seconds with a 1 s floor: "0" gives 1000 ms and
                    // "120" gives 120000 ms.
                    if (trimmed.matches("[0-9]+")) {
                        // Seconds value; saturates to Long.MAX_VALUE on overflow.
                        delay = Long.MAX_VALUE;
                        long seconds = 0L;
                        boolean overflow = false;
                        for (int index = 0; index < trimmed.length(); index++) {
                            long digit = trimmed.charAt(index) - 48;
                            // The overflow test runs before the multiply-add, so seconds never
                            // wraps.
                            if (seconds > (Long.MAX_VALUE - digit) / 10L) {
                                overflow = true;
                                break;
                            }
                            seconds = seconds * 10L + digit;
                        }
                        // The bound equals Long.MAX_VALUE / 1000, so the conversion to
                        // milliseconds cannot overflow.
                        if (!overflow && seconds <= 9223372036854775L) {
                            delay = Math.max(1000L, seconds * 1000L);
                        }
                    } else if (retryAfterDate > 0L && serverDate > 0L) {
                        if (retryAfterDate <= serverDate) {
                            delay = 1000L;
                        } else {
                            delay = retryAfterDate - serverDate;
                        }
                    } else {
                        // A value that is neither seconds nor a parsable date falls back to 60 s.
                        delay = 60000L;
                    }
                }
                // Up to 10% jitter, capped at one second.
                int jitter = ThreadLocalRandom.current().nextInt(1001);
                if (delay < 0L || jitter < 0 || jitter > 1000) {
                    throw new IllegalArgumentException("Invalid retry state");
                }
                // Jitter is up to a tenth of the delay, at most 1 s and at least 1 ms per full
                // step. For a delay of 60000 it adds 0–1000 ms, for 5000 it adds 0–500 ms, and for
                // 1000 it adds 0–100 ms.
                long wait = PolicyWire.addSaturated(delay, Math.min(1000L, Math.max(1L, delay / 10L)) * jitter / 1000L);
                synchronized (retryLock) {
                    String route = PolicyWire.routeKey(url.getPath(), apiHost);
                    // Both additions saturate, so a huge Retry-After stores a window near
                    // Long.MAX_VALUE instead of a negative one.
                    long until = PolicyWire.addSaturated(SystemClock.elapsedRealtime(), wait);
                    Long existing = this.retryUntil.get(route);
                    // The later deadline wins, so a shorter Retry-After can never shorten a window
                    // that is already active.
                    this.retryUntil.put(route, existing != null ? Math.max(existing.longValue(), until) : until);
                }
            }
            // Every status other than 200, including the rate-limit codes recorded above, reaches
            // callers as HttpStatusException.
            if (responseCode != 200) {
                throw new HttpStatusException(responseCode);
            }
            String contentType = connection.getContentType();
            String contentEncoding = connection.getContentEncoding();
            // The media type before any ';' must match exactly, ignoring case, and any
            // Content-Encoding other than identity is refused.
            if (contentType == null || !contentType.split(";", 2)[0].trim()
                    .equalsIgnoreCase(image ? "image/jpeg" : "application/json")
                    || contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity")) {
                throw new IOException("Unexpected own-ad encoding");
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try (InputStream inputStream = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                while (true) {
                    // Each chunk re-checks the session and renews the read timeout, so a slow
                    // stream cannot outlive the deadline.
                    session.checkActive();
                    connection.setReadTimeout((int) Math.max(1L, Math.min(5000L, session.deadline - SystemClock.elapsedRealtime())));
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // The check runs before writing: with maxBytes 4096 and 4000 bytes buffered, a
                    // 200-byte read is refused.
                    if (read > maxBytes - stream.size()) {
                        throw new IOException("Oversized own-ad response");
                    }
                    stream.write(buffer, 0, read);
                }
            }
            session.checkActive();
            // The clock is synced only from API responses, and only after a complete successful
            // read.
            if (apiHost) {
                clock.sync(connection.getHeaderFieldDate("Date", -1L), SystemClock.elapsedRealtime());
            }
            return stream.toByteArray();
        } finally {
            // The connection is released on every path, including errors and cancellations.
            connection.disconnect();
        }
    }

    /**
     * Opens the outbox off the main thread. Prior state is assumed to exist when the outbox file
     * or its .bak or .new sibling is present, and that flag is passed to open. Result 3 is a
     * persistence failure; result 2 starts the scheduler when it has not started yet.
     */
    public final void ensureOutbox() throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("Profile IO on UI");
        }
        synchronized (outboxLock) {
            if (outbox == null) {
                outbox = new Outbox(new FileStore(ApplicationLoader.applicationContext.getNoBackupFilesDir()));
            }
            File file = new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-policy-outbox.json");
            boolean exists = file.exists() || new File(file + ".bak").exists() || new File(file + ".new").exists();
            int state = outbox.open(serviceStarted, exists);
            if (state == 3) {
                throw new IOException("Profile persistence unavailable");
            }
            if (state == 2 && !serviceStarted) {
                startScheduler();
            }
        }
    }

    /**
     * Native counterpart of refreshTrust under nativeLock with the same five-minute reuse window.
     * It always verifies against the built-in root at version 1 rather than the stored anchor,
     * posts the client capabilities, and accepts only schema 2 with root 1, epoch at least 1 and
     * metadata revision at least 5.
     */
    public final AdvertisementScope refreshNativeTrust(SearchSession session) throws IOException {
        synchronized (nativeLock) {
            TrustStore store = getNativeTrustStore();
            if (!store.available) {
                throw new IOException("Native trust unavailable");
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (nativeCatalog != null && elapsedRealtime - nativeFetchedAt < 300000L) {
                try {
                    if (trustedTimeMillis() < nativeCatalog.expiresAt) {
                        return nativeCatalog;
                    }
                } catch (IllegalStateException ignored) {}
            }
            pauseScheduler();
            // The cache is cleared before fetching, so a failed or unsupported response leaves no
            // native catalog in place.
            nativeCatalog = null;
            nativeCatalogBytes = null;
            byte[] response = fetch(session, "https://api.ads.example/ads/v2/trust", PolicyWire.encodeCapabilities(), null, 65536);
            AdvertisementScope scope = codec.parseCampaignScope(response, new TrustAnchor(1L, rootKey), trustedTimeMillis(), store.getMetadata());
            if (scope.schemaVersion == 2) {
                TrustRevision record = scope.record;
                if (record.rootVersion == 1L && record.publisherEpoch >= 1L && record.metadataRevision >= 5L) {
                    store.updateScope(scope);
                    nativeCatalogBytes = response.clone();
                    nativeCatalog = scope;
                    nativeFetchedAt = SystemClock.elapsedRealtime();
                    return scope;
                }
            }
            throw new IOException("Native catalog unsupported");
        }
    }

    /**
     * Created on first use from its own preferences file, separate from the main trust store.
     */
    public final TrustStore getNativeTrustStore() {
        if (nativeTrustStore == null) {
            nativeTrustStore = new TrustStore(ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_native_trust", 0));
        }
        return nativeTrustStore;
    }

    /**
     * A 409 from the native decision endpoint discards the native catalog and pauses the
     * scheduler, so the next refreshNativeTrust refetches it; the error is still rethrown.
     */
    public final byte[] requestNativeDecision(SearchSession session, byte[] body, DeliveryPolicy scope) throws IOException {
        try {
            return fetch(session, "https://api.ads.example/ads/v2/decisions", body, null, 32768);
        } catch (HttpStatusException error) {
            if (error.code == 409) {
                synchronized (nativeLock) {
                    pauseScheduler();
                    nativeCatalog = null;
                    nativeCatalogBytes = null;
                }
            }
            throw error;
        }
    }

    /**
     * Writes the anchor only when its version or key differs from what is stored, and never lowers
     * the stored version: stored 3 against anchor 2 throws. A failed or throwing commit pauses the
     * scheduler and marks the trust store unavailable, which makes later refreshTrust calls fail.
     */
    public final void persistTrustAnchor(TrustAnchor anchor) throws IOException {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_trust", 0);
        String spki = Base64.encodeToString(((byte[]) anchor.spki).clone(), Base64.NO_WRAP);
        if (preferences.getLong("anchor.version", 0L) != anchor.version
                || !spki.equals(preferences.getString("anchor.spki", ""))) {
            if (preferences.getLong("anchor.version", 0L) > anchor.version) {
                throw new IOException("Advertisement root was not persisted");
            }
            try {
                if (preferences.edit().putLong("anchor.version", anchor.version).putString("anchor.spki", spki).commit()) {
                    return;
                }
            } catch (RuntimeException ignored) {}
            pauseScheduler();
            getTrustStore().available = false;
            throw new IOException("Advertisement root was not persisted");
        }
    }

    /**
     * Under schedulerLock it marks the service started, creates the queue once and schedules a run
     * at the queue's current wake time.
     */
    public final void startScheduler() {
        synchronized (schedulerLock) {
            serviceStarted = true;
            if (this.scheduler == null) {
                this.scheduler = new ScheduledQueue(ApplicationLoader.applicationContext, rootKey, clock, new PolicyTransportCall(this, 4));
            }
            ScheduledQueue queue = this.scheduler;
            long wakeAt = queue.wakeAt;
            queue.schedule(wakeAt, new ScheduledRun(queue, wakeAt, null, 12), null);
        }
    }

    /**
     * Milliseconds left in the route's retry window, or 0 when there is none or it has passed;
     * entries are not removed here.
     */
    public final long retryDelay(String route) {
        synchronized (retryLock) {
            Long until = this.retryUntil.get(route);
            long delay = 0L;
            if (until != null) {
                delay = Math.max(0L, until.longValue() - SystemClock.elapsedRealtime());
            }
            return delay;
        }
    }

    /**
     * Schedules a pause at the queue's own current time; does nothing without a queue or when it
     * is already paused.
     */
    public final void pauseScheduler() {
        ScheduledQueue queue = this.scheduler;
        if (queue != null && !queue.paused) {
            long now = queue.currentTime();
            queue.schedule(now, new ScheduledPause(queue, now, 2), null);
        }
    }

    /**
     * Returns the cached flag when checked within the last 60 s. A 404 before any successful
     * selection disables scoped ads; once the "selected" flag is persisted, a 404 is an error. The
     * response must carry exactly four keys with fixed values, and the timestamp is updated only
     * on success, so a failed check is retried on the next call.
     */
    public final synchronized boolean loadScopedCapabilities(SearchSession session) throws IOException {
        if (SystemClock.elapsedRealtime() - scopedCapsCheckedAt < 60000L) {
            return scopedCapsReady;
        }
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_scoped_selection", Context.MODE_PRIVATE);
        byte[] response;
        try {
            response = fetch(session, "https://api.ads.example/ads/v3/capabilities?clientPlatform=android&clientArch=", null, null,
                    4096);
        } catch (HttpStatusException error) {
            if (error.code != 404 || preferences.getBoolean("selected", false)) {
                throw error;
            }
            scopedCapsCheckedAt = SystemClock.elapsedRealtime();
            scopedCapsReady = false;
            videoPlacementEnabled = false;
            return false;
        }
        Map map = (Map) ExportStates.parseJson(4096, 64, response);
        if (!map.keySet()
                .equals(new HashSet<>(Arrays.asList(new String[]{"schemaVersion", "authorizationProtocol",
                "metricPolicyVersion", "placements"}))) || !Long.valueOf(3L).equals(map.get("schemaVersion"))
                || !Long.valueOf(2L).equals(map.get("metricPolicyVersion"))
                || !"activity-v1".equals(map.get("authorizationProtocol")) || !(map.get("placements") instanceof List)) {
            throw new IOException("Unsupported scoped capability");
        }
        List list = (List) map.get("placements");
        // Up to four unique placements, all from the fixed set: ["channel","channel"] collapses to
        // a set of size 1, not 2, and is rejected.
        if (list.size() > 4 || new HashSet<>(list).size() != list.size()
                || !Arrays.asList(new String[]{"channel", "bot", "search", "video"}).containsAll(list)) {
            throw new IOException("Unsupported placement");
        }
        // The selection flag is committed before anything is enabled, so a later 404 cannot
        // silently turn scoped ads off.
        if (!preferences.getBoolean("selected", false)
                && !preferences.edit().putBoolean("selected", true).commit()) {
            throw new IOException("Scoped selection persistence");
        }
        if (watermarkStore == null) {
            watermarkStore = new WatermarkStore(ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_scoped_watermarks", Context.MODE_PRIVATE));
        }
        HashSet<String> placements = new HashSet<>();
        for (String placement : (List<String>) list) {
            placements.add(placement);
        }
        scopedPlacements = Collections.unmodifiableSet(placements);
        scopedCapsReady = true;
        // Placements, the ready flag and the video flag are all set before the timestamp that
        // marks the check as fresh.
        videoPlacementEnabled = list.contains("video");
        scopedCapsCheckedAt = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * For the v2 event route the object is parsed, re-encoded and parsed again before validation.
     * It needs schema 1 and 1–20 events, and each event is rewrapped with the shared policy
     * snapshot into one batch body. The four other allowed routes go through StickerSearchTask
     * unchanged, and any other route throws.
     */
    public final SearchSession sendEvents(String route, JSONObject object, String bearer, ResultCallback2 callback) {
        if (route.equals("/ads/v2/events")) {
            Map map = PolicyWire.requireMap(ExportStates.parseJson(32768, 64,
                    PolicyWire.encodeToBytes(ExportStates.parseJson(32768, 64, object.toString().getBytes(StandardCharsets.UTF_8)))));
            PolicyWire.requireKeys("schemaVersion policySnapshot events", map);
            PolicyWire.requireLongInRange(map.get("schemaVersion"), 1L, 1L);
            WatermarkPolicy snapshot = PolicyWire.toSnapshot(map.get("policySnapshot"));
            Object events = map.get("events");
            boolean valid = events instanceof List && !((List) events).isEmpty() && ((List) events).size() <= 20;
            PolicyWire.require(valid);
            ArrayList entries = new ArrayList<>();
            for (Object item : (List) events) {
                Map entry = PolicyWire.requireMap(item);
                PolicyWire.requireKeys("event qualification", entry);
                entries.add(PolicyWire.encodeToBytes(PolicyWire.orderedMap("policySnapshot", PolicyWire.snapshotToMap(snapshot), "event",
                        entry.get("event"), "qualification", entry.get("qualification"))));
            }
            byte[] body = PolicyWire.encodeBatch(entries);
            return enqueue(new PolicyTransportCall(this, body, bearer), callback);
        }
        if (!route.equals("/ads/v1/events") && !route.equals("/ads/v1/reports") && !route.equals("/ads/v3/events")
                && !route.equals("/ads/v3/reports")) {
            throw new IllegalArgumentException("Invalid own-ad route");
        }
        return enqueue(new StickerSearchTask(this, route, object, bearer), callback);
    }

    /**
     * Wraps the task in a session that the UI thread times out after 20 s and runs it on the pool.
     * When the queue is full, the oldest waiting session is finished with code 1 and a single
     * retry follows; a second rejection finishes this session with code 1. The session is returned
     * in every case.
     */
    public final SearchSession enqueue(RequestTask task, ResultCallback2 callback) {
        ThreadPoolExecutor pool = this.executor;
        SearchSession session = new SearchSession(this, task, callback);
        AndroidUtilities.runOnUIThread(session.timeout, 20000L);
        try {
            pool.execute(session);
            return session;
        } catch (RejectedExecutionException e) {
            // Queue is full: drop the oldest waiting request and try once more.
            Runnable oldest = pool.getQueue().poll();
            if (oldest instanceof SearchSession) {
                ((SearchSession) oldest).finish(1, null);
            }
            try {
                pool.execute(session);
            } catch (RejectedExecutionException e1) {
                session.finish(1, null);
            }
            return session;
        }
    }

    /**
     * Lazily created on the same preferences file that holds the persisted anchor.
     */
    public final TrustStore getTrustStore() {
        if (trustStore == null) {
            trustStore = new TrustStore(ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_trust", 0));
        }
        return trustStore;
    }

    /**
     * Can throw when the clock cannot produce a server time; callers such as displayStatus map
     * that to a failure code.
     */
    public final long trustedTimeMillis() {
        return clock.serverTimeAt(SystemClock.elapsedRealtime());
    }

    /**
     * Starts at most one capability refresh every 30 s, counted from the later of the last
     * successful check and the last attempt. The attempt time is recorded before enqueueing, so a
     * slow or failing refresh still throttles later calls.
     */
    public final void refreshCapabilitiesAsync() {
        if (SystemClock.elapsedRealtime() - Math.max(scopedCapsCheckedAt, retryCheckedAt) >= 30000L
                && refreshPending.compareAndSet(false, true)) {
            retryCheckedAt = SystemClock.elapsedRealtime();
            enqueue(new PolicyTransportCall(this, 3), new AdDelegate(this, 6));
        }
    }
}
