/*
 * Keeps a disk-backed queue of ad report and event entries and sends them through OwnAdManager in
 * retryable requests. Three singletons differ by the eventsOnly and scoped flags, which choose the
 * file under the no-backup directory, the route prefix and the body validator. restoreOutboxes
 * posts a step-0 CancelableStepRunnable to the worker of each outbox whose file exists. A flush
 * loads the file once, prunes expired or orphaned entries, picks the first due entry and sends it
 * alone (a report, or a health probe when trusted time is missing) or with up to 20 matching
 * events, counting and saving attempts before the call. scheduleRetries moves nextAttemptAt out by
 * a jittered backoff, scheduleWake arms flushRunnable for the earliest due entry, and a failed
 * load or write marks the outbox unhealthy, which blocks further saves and flushes.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.AtomicFile;

import app.bridge2.CallbackAdapter;
import java.util.concurrent.ThreadLocalRandom;
import app.recorder.AdSessionCache;
import store.EventStoreState;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdOutbox {
    /**
     * Created lazily by the three getters with double-checked locking; volatile lets threads that
     * skip the synchronized block see a fully constructed instance.
     */
    public static volatile AdOutbox defaultInstance;
    public static volatile AdOutbox policyInstance;
    public static volatile AdOutbox scopedInstance;
    /**
     * Static, so one monitor serializes persistLocked saves across all three outboxes, keeping the
     * other-file check in persistEntries and the write it guards from interleaving with another
     * outbox's save.
     */
    public static final Object lock = new Object();
    /**
     * Events-only mode accepts only the events route, uses the fixed /ads/v2/events path and keeps
     * each event body wrapped under an event key.
     */
    public final boolean eventsOnly;

    public final boolean scoped;
    /**
     * Each instance has its own queue; restore steps and the timed flushRunnable run on it.
     */
    public final DispatchQueue worker = new DispatchQueue("RovegramAdOutbox", true);
    public final ArrayList<JSONObject> entries = new ArrayList<>();
    /**
     * Keyed by report id; releaseReport drops an entry's key when that report leaves the queue.
     */
    public final HashMap<String, String> pendingReports = new HashMap<>();
    /**
     * Always replaced with a new EventStoreState rather than edited in place, so pruneExpired can
     * keep the old reference as its rollback copy.
     */
    public EventStoreState reservations = new EventStoreState(1, Collections.EMPTY_LIST);
    /**
     * loaded makes loadFromDisk run once; healthy turns false after a corrupt load or failed write
     * and then blocks every save and flush; flushing marks a send in progress so flushNext does
     * not start a second one.
     */
    public boolean loaded, healthy = true, flushing;
    /**
     * account and owner describe the batch most recently sent by flushNext.
     */
    public int account = -1;
    /**
     * generation is bumped for each send and on a failed write, and the new value is the token
     * each Route gets; retryNotBefore is on the SystemClock.elapsedRealtime scale and holds off
     * health probes while trusted time is missing.
     */
    public long owner, generation, retryNotBefore;
    public SearchSession pendingCall;
    /**
     * The one timed wake-up; scheduleWake cancels and reposts it, and a failed write cancels it.
     */
    public final CancelableStepRunnable flushRunnable = new CancelableStepRunnable(this, 1);

    public AdOutbox(boolean eventsOnly, boolean scoped) {
        this.eventsOnly = eventsOnly;
        this.scoped = scoped;
    }

    /**
     * An outbox counts as present if the base file or its .bak or .new sibling exists, the names
     * an AtomicFile write can leave behind, so an interrupted save still leads to a restore.
     */
    public static boolean hasStoredOutbox() {
        File base = new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-outbox.json");
        return base.exists() || new File(base + ".bak").exists() || new File(base + ".new").exists();
    }

    public static AdOutbox getInstance() {
        if (defaultInstance == null) synchronized (AdOutbox.class) {
            if (defaultInstance == null) defaultInstance = new AdOutbox(false, false);
        }
        return defaultInstance;
    }

    public static AdOutbox getPolicyInstance() {
        if (policyInstance == null) synchronized (AdOutbox.class) {
            if (policyInstance == null) policyInstance = new AdOutbox(true, false);
        }
        return policyInstance;
    }

    public static AdOutbox getScopedInstance() {
        if (scopedInstance == null) synchronized (AdOutbox.class) {
            if (scopedInstance == null) scopedInstance = new AdOutbox(false, true);
        }
        return scopedInstance;
    }

    /**
     * Only reports entries hold a slot in pendingReports; for events entries this does nothing.
     */
    public final void releaseReport(JSONObject e) {
        if (e.optString("route").equals("reports")) pendingReports.remove(e.optJSONObject("body").optString("reportId"));
    }

    /**
     * Adds count to the overall lost counter and to lost_<reason> in private SharedPreferences,
     * clamping at Long.MAX_VALUE; a total of Long.MAX_VALUE - 1 plus 5 stores Long.MAX_VALUE
     * instead of wrapping negative. Counts of zero or below are ignored, and static synchronized
     * keeps two callers from reading the same old value.
     */
    public static synchronized void recordLoss(int count, String reason) {
        if (count <= 0) return;
        SharedPreferences p = ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_diagnostics", Context.MODE_PRIVATE);
        long total = p.getLong("lost", 0), reasonTotal = p.getLong("lost_" + reason, 0);
        p.edit().putLong("lost", total > Long.MAX_VALUE - count ? Long.MAX_VALUE : total + count)
                .putLong("lost_" + reason, reasonTotal > Long.MAX_VALUE - count ? Long.MAX_VALUE : reasonTotal + count).apply();
    }

    /**
     * A null result means trusted time is unavailable; callers then skip time-based checks and
     * fall back to the health probe and retryNotBefore.
     */
    public static Long getServerTime() {
        try {
            return OwnAdManager.INSTANCE.trustedTimeMillis();
        } catch (RuntimeException error) {
            return null;
        }
    }

    /** An event's body digest must be a SHA-256 in lower-case hex; anything else is refused. */
    public final void checkDigest(String digest) {
        // String.matches needs the whole string to match, so longer strings or upper-case hex are
        // refused as well.
        if (digest == null || !digest.matches("[0-9a-f]{64}")) {
            throw new IllegalArgumentException("digest");
        }
    }

    /**
     * Valid only when the index lies in [0, MAX_ACCOUNT_COUNT), owner is positive, and that
     * account slot is activated with the same user id; pruneExpired uses this to drop entries
     * whose account is no longer activated or now has another user id.
     */
    public static boolean isAccountOwnerValid(int account, long owner) {
        if (account < 0 || account >= AccountRegistry.MAX_ACCOUNT_COUNT || owner <= 0) return false;
        AccountRegistry apiConfiguredAccount = AccountRegistry.getInstance(account);
        return apiConfiguredAccount.isClientActivated() && apiConfiguredAccount.getClientUserId() == owner;
    }

    /**
     * Posts the result to the UI thread; a null callback is skipped.
     */
    public static void dispatch(BooleanCallback cb, boolean result) {
        if (cb != null) AndroidUtilities.runOnUIThread(new ActionRunnable2(4, cb, result));
    }

    /**
     * Starts OwnAdManager once, since compareAndSet keeps repeat calls from enqueueing again,
     * then, when ads are enabled, posts a step-0 runnable to each outbox whose file exists.
     */
    public static void restoreOutboxes() {
        OwnAdManager owner = OwnAdManager.INSTANCE;
        if (owner.started.compareAndSet(false, true)) owner.enqueue(new PolicyTransportCall(owner, 2), new CallbackAdapter(owner, 5));
        if (!ApplicationLoader.adsDisabled && hasScopedFile()) {
            AdOutbox outbox = getScopedInstance();
            outbox.worker.postRunnable(new CancelableStepRunnable(outbox, 0));
        }
        if (!ApplicationLoader.adsDisabled && hasStoredOutbox()) {
            AdOutbox outbox = getInstance();
            outbox.worker.postRunnable(new CancelableStepRunnable(outbox, 0));
        }
        File policy = new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-policy-outbox.json");
        if (!ApplicationLoader.adsDisabled && (policy.exists() || new File(policy + ".bak").exists() || new File(policy + ".new").exists())) {
            AdOutbox outbox = getPolicyInstance();
            outbox.worker.postRunnable(new CancelableStepRunnable(outbox, 0));
        }
    }

    public static boolean hasScopedFile() {
        File base = new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-scoped-outbox.json");
        return base.exists() || new File(base + ".bak").exists() || new File(base + ".new").exists();
    }

    /**
     * All-or-nothing: if any entry already has 6 attempts nothing changes and false is returned;
     * otherwise every count rises by one and is saved. If the save fails or JSON throws, the old
     * counts are put back, so [0, 2] becomes [1, 3] on success and stays [0, 2] on failure.
     */
    public final boolean incrementAttempts(List<JSONObject> batch) {
        ArrayList<Long> old = new ArrayList<>();
        try {
            for (JSONObject e : batch) {
                long attempts = e.getLong("attempts");
                if (attempts >= 6) return false;
                old.add(attempts);
            }
            for (int i = 0; i < batch.size(); i++) batch.get(i).put("attempts", old.get(i) + 1);
            if (persistLocked()) return true;
        } catch (Exception ignored) {
        }
        for (int i = 0; i < old.size(); i++) {
            try {
                batch.get(i).put("attempts", old.get(i));
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Order matters: the manager's outbox is ensured, the file is loaded, expired entries are
     * pruned and saved, and only then is a due entry chosen, so a batch cannot include an entry
     * pruning just removed.
     */
    public final void flushNext() {
        if (flushing || ApplicationLoader.adsDisabled || PushSettings.isSuspended()) return;
        OwnAdManager async = OwnAdManager.INSTANCE;
        try {
            async.ensureOutbox();
            if (eventsOnly && !async.serviceStarted) return;
        } catch (Exception error) {
            return;
        }
        loadFromDisk();
        if (!healthy) return;
        Long now = getServerTime();
        // A failed prune save stops the flush, since memory was rolled back and may still hold
        // expired entries.
        if (!pruneExpired(now) || entries.isEmpty()) return;
        // The events-only outbox stops after pruning in this method and sends nothing from it.
        if (eventsOnly) return;
        JSONObject first = null;
        // Picks the first entry in queue order with attempts left; with trusted time it must also
        // be due and its route must have no retry delay, while without trusted time any entry with
        // attempts left qualifies and the probe below decides whether to go on.
        for (JSONObject e : entries)
            if (e.optInt("attempts") < 6 && (now == null || (e.optLong("nextAttemptAt") <= now
                    && async.retryDelay(PolicyWire.routeKey(buildRoute(e.optString("route")), true)) == 0))) {
                first = e;
                break;
            }
        // Nothing due yet, so a timed wake is armed instead of polling.
        if (first == null) {
            scheduleWake();
            return;
        }
        if (now == null) {
            // Without trusted time only a single health probe is sent.
            if (SystemClock.elapsedRealtime() < retryNotBefore || async.retryDelay(PolicyWire.routeKey("/health/", true)) > 0) {
                scheduleWake();
                return;
            }
            // The probe carries the chosen entry so its attempt is counted; the Route gets no body
            // or ids.
            List<JSONObject> probe = Collections.singletonList(first);
            if (!incrementAttempts(probe)) return;
            // The pre-incremented generation is this send's token; a failed write bumps generation
            // again, so the Route's token then no longer equals the current value.
            long token = ++generation;
            flushing = true;
            account = first.optInt("account");
            owner = first.optLong("owner");
            pendingCall = async.enqueue(new PolicyTransportCall(async, 5), new Route(this, token, "/health/", null, null, probe));
            return;
        }
        String route = buildRoute(first.optString("route"));
        if (async.retryDelay(PolicyWire.routeKey(route, true)) > 0) {
            scheduleWake();
            return;
        }
        ArrayList<JSONObject> batch = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        try {
            JSONObject body;
            String url;
            // A report is sent alone, with its stored body as the request body.
            if (first.getString("route").equals("reports")) {
                body = first.getJSONObject("body");
                batch.add(first);
                url = route;
            } else {
                JSONArray events = new JSONArray();
                // Groups up to 20 events sharing the first entry's token, account and owner, since
                // the request carries a single token.
                for (JSONObject e : new ArrayList<>(entries)) {
                    if (batch.size() == 20) break;
                    if (e.optString("route").equals("events") && e.optString("token").equals(first.optString("token"))
                            && e.optInt("account") == first.optInt("account") && e.optLong("owner") == first.optLong("owner")) {
                        if (eventsOnly) {
                            Object left = ExportStates.parseJson(4096, 64, e.getJSONObject("body").toString().getBytes(StandardCharsets.UTF_8));
                            Object right = ExportStates.parseJson(4096, 64, first.getJSONObject("body").toString().getBytes(StandardCharsets.UTF_8));
                            if (!PolicyWire.toSnapshot(PolicyWire.validateEvent(left).get("policySnapshot")).equals(PolicyWire.toSnapshot(PolicyWire.validateEvent(right).get("policySnapshot"))))
                                continue;
                        }
                        if (e.optInt("attempts") >= 6 || e.optLong("nextAttemptAt") > now) continue;
                        batch.add(e);
                        events.put(e.getJSONObject("body"));
                        ids.add(unwrapEvent(e.getJSONObject("body")).getString("eventId"));
                    }
                }
                if (eventsOnly) {
                    ArrayList<byte[]> bodies = new ArrayList<>();
                    for (JSONObject e : batch)
                        bodies.add(e.getJSONObject("body").toString().getBytes(StandardCharsets.UTF_8));
                    body = new JSONObject(new String(PolicyWire.encodeBatch(bodies), StandardCharsets.UTF_8));
                } else body = new JSONObject().put("events", events);
                url = route;
            }
            // The scoped outbox sends a copy with extra schema and platform fields, leaving body,
            // which the Route receives, unchanged.
            JSONObject payload = scoped
                    ? new JSONObject(body.toString()).put("schemaVersion", 3).put("clientPlatform", "android").put("clientArch", "")
                    : body;
            // Attempts are counted and saved before the request goes out; if that save fails
            // nothing is sent.
            if (!incrementAttempts(batch)) return;
            long token = ++generation;
            flushing = true;
            account = first.optInt("account");
            owner = first.optLong("owner");
            // The call handle is kept so a failed write can cancel it.
            pendingCall = async.sendEvents(url, payload, first.getString("token"), new Route(this, token, url, body, ids, batch));
        } catch (Exception error) {
            // A JSON or validation error while building the request is counted once as an invalid
            // loss; entries are not removed here.
            recordLoss(1, "invalid");
        }
    }

    /**
     * Measures the UTF-8 byte length of the entries in the saved layout with an empty reservations
     * array; on a JSON error it returns Integer.MAX_VALUE so any limit check fails.
     */
    public final int serializedSize() {
        JSONArray events = new JSONArray();
        for (JSONObject e : entries) events.put(e);
        try {
            return new JSONObject().put("schemaVersion", 2).put("entries", events).put("reservations", new JSONArray())
                    .toString().getBytes(StandardCharsets.UTF_8).length;
        } catch (Exception error) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * loaded is set before reading, so a failed load is not retried. Any parse, cast or range
     * failure rejects the whole file: entries and reservations are emptied, the loss is counted as
     * corrupt, and healthy is cleared, which keeps persistEntries from overwriting or deleting
     * that file.
     */
    public final void loadFromDisk() {
        if (!loaded) {
            loaded = true;
            AtomicFile file = new AtomicFile(getFile());
            try {
                // If no data comes back nothing is parsed and the outbox stays empty.
                byte[] data = PasscodeUtils.readFileVerified(65536, file);
                if (data != null) {
                    Map<String, Object> root = (Map<String, Object>) ExportStates.parseJson(65536, 64, data);
                    long schema = (Long) root.get("schemaVersion");
                    // Schema 1 holds exactly schemaVersion and entries; schema 2 adds
                    // reservations, so an extra or missing root key is rejected.
                    if ((schema != 1 && schema != 2) || root.size() != (schema == 1 ? 2 : 3) || !(root.get("entries") instanceof List))
                        throw new IllegalArgumentException();
                    List<?> saved = (List<?>) root.get("entries");
                    if (saved.size() > 64) throw new IllegalArgumentException();
                    Set<String> persistedIds = new HashSet<>();
                    for (Object rawValue : saved) {
                        Map<String, Object> value = (Map<String, Object>) rawValue;
                        // Each entry must have exactly these keys, plus attempts and nextAttemptAt
                        // in schema 2; unknown or missing keys fail the load.
                        Set<String> fields = new HashSet<>(Arrays
                                .asList("account", "owner", "route", "token", "expiresAt", "queuedAt", "body"));
                        if (schema == 2) {
                            fields.add("attempts");
                            fields.add("nextAttemptAt");
                        }
                        if (!fields.equals(value.keySet()))
                            throw new IllegalArgumentException();
                        String route = (String) value.get("route");
                        if (eventsOnly && !"events".equals(route)) throw new IllegalArgumentException();
                        Map<String, Object> body;
                        String field;
                        if ("reports".equals(route)) {
                            body = AdDelegate.parseReport(value.get("body"));
                            field = "reportId";
                        } else if ("events".equals(route)) {
                            body = parseBody(value.get("body"));
                            field = "eventId";
                        } else throw new IllegalArgumentException();
                        if (!(value.get("account") instanceof Long) || !(value.get("owner") instanceof Long) || !(value.get("queuedAt") instanceof Long) || !(value.get("expiresAt") instanceof Long) || !(value.get("token") instanceof String) || !((String) value.get("token")).matches("[A-Za-z0-9_-]{43}"))
                            throw new IllegalArgumentException();
                        long account = (Long) value.get("account"), owner = (Long) value.get("owner"), queuedAt = (Long) value.get("queuedAt"), expiresAt = (Long) value.get("expiresAt");
                        // queuedAt is capped at 9007199254740991, the largest integer a JSON
                        // double holds exactly, and expiresAt must fall within 86400000 ms (24
                        // hours) after it; queuedAt 1,000 allows expiresAt up to 86,401,000.
                        if (account < 0 || account >= AccountRegistry.MAX_ACCOUNT_COUNT || owner <= 0 || queuedAt <= 0 || queuedAt > 9007199254740991L || expiresAt <= queuedAt || expiresAt > queuedAt + 86400000L)
                            throw new IllegalArgumentException();
                        // Route plus id must be unique, so two reports with one reportId, or two
                        // events with one eventId, reject the file.
                        if (!persistedIds.add(route + (String) body.get(field)))
                            throw new IllegalArgumentException();
                        JSONObject entry = new JSONObject(value);
                        // Schema 1 entries had no retry state yet.
                        if (schema == 1) entry.put("attempts", 0).put("nextAttemptAt", queuedAt);
                        long attempts = entry.getLong("attempts"), nextAttemptAt = entry.getLong("nextAttemptAt");
                        // attempts may be 0 to 6, and nextAttemptAt must lie between queuedAt and
                        // expiresAt inclusive.
                        if (attempts < 0 || attempts > 6 || nextAttemptAt < queuedAt || nextAttemptAt > expiresAt)
                            throw new IllegalArgumentException();
                        entries.add(entry);
                    }
                    ArrayList<EventReservation> storedReservations = new ArrayList<>();
                    // Reservations exist only in schema 2; a schema 1 file loads with none.
                    if (schema == 2) {
                        if (!(root.get("reservations") instanceof List)) throw new IllegalArgumentException();
                        for (Object rawReservation : (List<?>) root.get("reservations")) {
                            Map<String, Object> reservation = (Map<String, Object>) rawReservation;
                            if (!reservation.keySet().equals(new HashSet<>(Arrays.asList("account", "owner", "render", "expiresAt", "remaining"))))
                                throw new IllegalArgumentException();
                            long account = (Long) reservation.get("account"), owner = (Long) reservation.get("owner"), remaining = (Long) reservation.get("remaining"), expiresAt = (Long) reservation.get("expiresAt");
                            // remaining must be 0 to 7 and the account in range; expiresAt has the
                            // same 2^53 - 1 cap as queuedAt.
                            if (account < 0 || account >= AccountRegistry.MAX_ACCOUNT_COUNT || remaining < 0 || remaining > 7 || expiresAt > 9007199254740991L)
                                throw new IllegalArgumentException();
                            storedReservations.add(new EventReservation((int) account, (int) remaining, owner, expiresAt, (String) reservation.get("render")));
                        }
                    }
                    reservations = new EventStoreState(1, storedReservations);
                    // Limits are checked only when reservations exist, using the entry count and
                    // serializedSize.
                    if (!reservations.reservations.isEmpty() && !OutboxLimits.isWithinLimits(reservations, entries.size(), serializedSize()))
                        throw new IllegalArgumentException();
                }
            } catch (Exception ignored) {
                healthy = false;
                entries.clear();
                reservations = new EventStoreState(1, Collections.EMPTY_LIST);
                recordLoss(1, "corrupt");
            }
        }
    }

    /**
     * The scoped flag takes precedence over eventsOnly when picking the file.
     */
    public final File getFile() {
        if (scoped) return new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-scoped-outbox.json");
        return eventsOnly
                ? new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-policy-outbox.json")
                : new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-outbox.json");
    }

    // Drops entries and reservations of missing accounts or past their expiry; rolls back if saving fails.
    public final boolean pruneExpired(Long now) {
        // Copies taken before removal let a failed save restore entries and reservations exactly.
        ArrayList<JSONObject> snapshot = new ArrayList<>(entries);
        ArrayList<JSONObject> removed = new ArrayList<>();
        EventStoreState reservationBackup = reservations;
        // Walks backwards so removing by index does not skip the next entry.
        for (int i = entries.size() - 1; i >= 0; i--) {
            JSONObject entry = entries.get(i);
            // Without trusted time only owner validity is checked; with it, an entry whose
            // expiresAt equals now already counts as expired, while a reservation must have
            // expiresAt strictly after now to stay.
            if (!isAccountOwnerValid(entry.optInt("account", -1), entry.optLong("owner", 0)) || now != null && entry.optLong("expiresAt") <= now) {
                entries.remove(i);
                removed.add(entry);
            }
        }
        ArrayList<EventReservation> activeReservations = new ArrayList<>();
        for (EventReservation reservation : (List<EventReservation>) reservations.reservations)
            if (isAccountOwnerValid(reservation.account, reservation.owner) && (now == null || reservation.expiresAt > now))
                activeReservations.add(reservation);
        // Saves only if something was dropped, judged by the removed list or a change in
        // reservation count.
        if (!removed.isEmpty() || activeReservations.size() != reservationBackup.reservations.size()) {
            reservations = new EventStoreState(1, activeReservations);
            if (!persistLocked()) {
                entries.clear();
                entries.addAll(snapshot);
                reservations = reservationBackup;
                return false;
            }
            // Reports are released and losses counted only after the save succeeds; the reason is
            // owner when the owner check fails and expired otherwise.
            for (JSONObject entry : removed) {
                releaseReport(entry);
                recordLoss(1, isAccountOwnerValid(entry.optInt("account", -1), entry.optLong("owner", 0)) ? "expired" : "owner");
            }
        }
        return true;
    }

    /**
     * Goes through the shared static lock, so saves made this way from the three outboxes do not
     * overlap.
     */
    public final boolean persistLocked() {
        synchronized (lock) {
            return persistEntries();
        }
    }

    /**
     * Returns true only when the file now matches memory: deleted when entries and reservations
     * are both empty, otherwise written as schema 2. Data over 65536 bytes or beyond OutboxLimits
     * returns false without touching the file or health.
     */
    public final boolean persistEntries() {
        if (!healthy) return false;
        AtomicFile file = new AtomicFile(getFile());
        try {
            if (entries.isEmpty() && reservations.reservations.isEmpty()) {
                file.delete();
                // Deletion counts only when neither the base file nor a pending write remains; the
                // parent directory is then synced so the removal itself lasts.
                if (file.getBaseFile().exists() || PasscodeUtils.hasPendingWrite(file))
                    throw new IOException("AD_OUTBOX_DELETE_UNCONFIRMED");
                PasscodeUtils.syncParentDirectory(file);
                return true;
            }
            // A new file is not created while the other outbox still has one.
            if (!hasFile() && hasOtherOutboxFile()) return false;
            JSONArray events = new JSONArray();
            JSONArray reserved = new JSONArray();
            for (JSONObject entry : entries) events.put(entry);
            for (EventReservation reservation : (List<EventReservation>) reservations.reservations)
                reserved.put(new JSONObject().put("account", reservation.account).put("owner", reservation.owner)
                        .put("render", reservation.render).put("expiresAt", reservation.expiresAt).put("remaining", reservation.remaining));
            byte[] data = new JSONObject().put("schemaVersion", 2).put("entries", events).put("reservations", reserved)
                    .toString().getBytes(StandardCharsets.UTF_8);
            if (data.length <= 65536 && (reservations.reservations.isEmpty() || OutboxLimits.isWithinLimits(reservations, entries.size(), serializedSize()))) {
                PasscodeUtils.writeFileVerified(file, data, 65536);
                return true;
            }
        } catch (Exception exception) {
            // After a failed write the stored state is uncertain, so storage is
            // marked unhealthy and pending work is stopped.
            healthy = false;
            // Bumping generation makes the in-flight Route's token stale before its call is
            // cancelled.
            generation++;
            worker.cancelRunnable(flushRunnable);
            if (pendingCall != null) pendingCall.cancel();
            pendingCall = null;
            flushing = false;
            return false;
        }
        return false;
    }

    public final boolean hasOtherOutboxFile() {
        // The policy outbox looks at the default outbox's file, and both other outboxes look at
        // the policy file.
        File f = eventsOnly
                ? new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-outbox.json")
                : new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-policy-outbox.json");
        return f.exists() || new File(f + ".bak").exists() || new File(f + ".new").exists();
    }

    public final boolean hasFile() {
        File f = getFile();
        return f.exists() || new File(f + ".bak").exists() || new File(f + ".new").exists();
    }

    /**
     * Takes the shortest wait over entries with attempts left: time to nextAttemptAt with trusted
     * time, otherwise time to retryNotBefore, each raised to the route's retry delay. It posts
     * flushRunnable after at least 1000 ms, and not at all for the events-only outbox, when
     * nothing qualifies, or when the wait exceeds one day; waits of 0 and 30,000 ms with a 5,000
     * ms route delay give 5,000 ms.
     */
    public final void scheduleWake() {
        // Cancelled first so at most one wake is pending, even when no new one is posted.
        worker.cancelRunnable(flushRunnable);
        if (ApplicationLoader.adsDisabled || PushSettings.isSuspended()) return;
        if (eventsOnly) return;
        Long now = getServerTime();
        long delay = Long.MAX_VALUE;
        for (JSONObject entry : entries) {
            if (entry.optInt("attempts") >= 6) continue;
            long wait = now == null
                    ? Math.max(0, retryNotBefore - SystemClock.elapsedRealtime())
                    : Math.max(0, entry.optLong("nextAttemptAt") - now);
            OwnAdManager async = OwnAdManager.INSTANCE;
            String route = now == null ? "/health/" : buildRoute(entry.optString("route"));
            wait = Math.max(wait, async.retryDelay(PolicyWire.routeKey(route, true)));
            delay = Math.min(delay, wait);
        }
        if (delay != Long.MAX_VALUE && delay <= 86400000L)
            worker.postRunnable(flushRunnable, Math.max(1000, delay));
    }

    /**
     * suffix is the stored route name; the events-only outbox ignores it.
     */
    public final String buildRoute(String suffix) {
        if (scoped) return "/ads/v3/" + suffix;
        if (eventsOnly) return "/ads/v2/events";
        return "/ads/v1/" + suffix;
    }

    /**
     * Validates a stored body and returns it as a map; the events-only outbox first validates the
     * PolicyWire wrapper and then its inner event, which is where the eventId used for duplicate
     * checks comes from.
     */
    public final Map parseBody(Object value) {
        if (scoped) return AdDelegate.validateEvent(2, value);
        if (!eventsOnly) return AdDelegate.validateEvent(1, value);
        return AdDelegate.validateEvent(1, PolicyWire.validateEvent(value).get("event"));
    }

    /**
     * Matches parseBody: for events-only bodies the eventId sits inside the event object.
     */
    public final JSONObject unwrapEvent(JSONObject event) throws JSONException {
        return eventsOnly ? event.getJSONObject("event") : event;
    }

    /**
     * Moves each batch entry's nextAttemptAt out by the larger of the per-attempt table value and
     * the route's server backoff, plus jitter of up to a tenth of that capped at 1000 ms, measured
     * from server time or, without it, from max(queuedAt, nextAttemptAt), and never past
     * expiresAt.
     */
    public static void scheduleRetries(AdOutbox owner, List<JSONObject> batch, String route) {
        Long serverTime = getServerTime();
        OwnAdManager async = OwnAdManager.INSTANCE;
        long apiBackoff = async.retryDelay(PolicyWire.routeKey(route, true));
        ArrayList<Long> oldRetry = new ArrayList<>();
        long maxBackoff = 0;
        try {
            for (JSONObject entry : batch) {
                oldRetry.add(entry.getLong("nextAttemptAt"));
                int attempts = entry.getInt("attempts");
                // nextInt(1001) gives 0 to 1000 inclusive, used as thousandths of the jitter span.
                int jitter = ThreadLocalRandom.current().nextInt(1001);
                if (attempts < 1 || apiBackoff < 0 || jitter < 0 || jitter > 1000)
                    throw new IllegalArgumentException("Invalid retry state");
                long base, backoff;
                // With attempts used up the entry waits until expiresAt, leaving it for pruning
                // rather than resending.
                if (attempts >= 6) backoff = -1;
                else {
                    // Per-attempt delay, at least the server backoff, plus up to 10% jitter capped at one second.
                    base = Math.max(PolicyWire.retryDelays[attempts - 1], apiBackoff);
                    // Base 30,000 ms gives a span of min(1000, 3,000) = 1000, so jitter 500 adds
                    // 500 for 30,500 ms; base 5 ms gives a span of 1, adding 0 unless jitter is
                    // 1000.
                    backoff = PolicyWire.addSaturated(
                            base, Math.min(1000, Math.max(1, base / 10)) * jitter / 1000);
                }
                // Without server time the previous schedule is the baseline, so delays stack on
                // the stored time instead of an unknown clock.
                long baseline = serverTime == null
                        ? Math.max(
                        entry.getLong("queuedAt"), entry.getLong("nextAttemptAt"))
                        : serverTime;
                entry.put(
                        "nextAttemptAt",
                        backoff < 0 ? entry.getLong("expiresAt") : Math.min(entry.getLong("expiresAt"), PolicyWire.addSaturated(baseline, backoff)));
                if (backoff >= 0) maxBackoff = Math.max(maxBackoff, backoff);
            }
            // If the save fails the old times are restored and a storage loss is counted, so
            // memory keeps matching the file.
            if (!owner.persistLocked()) {
                for (int i = 0; i < oldRetry.size(); i++) batch.get(i).put("nextAttemptAt", oldRetry.get(i));
                recordLoss(1, "storage");
                return;
            }
        } catch (Exception ignored) {
            return;
        }
        // Without trusted time the health probe is held off by the longest backoff in the batch,
        // on the elapsed-realtime clock.
        if (serverTime == null) owner.retryNotBefore = PolicyWire.addSaturated(SystemClock.elapsedRealtime(), maxBackoff);
        owner.scheduleWake();
    }
}
