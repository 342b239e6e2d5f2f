/*
 * Runs a small, persisted analytics state machine. The constructor loads a JSON snapshot through
 * MessageHolder, repairs or downgrades it, and hands a re-serialized copy to AnalyticsSyncWorker.
 * While an activity has focus, trackAppActive builds an app_active event when the ledger's
 * observedDay is behind today, queues it in AnalyticsLedger, and starts a daemon dispatch thread
 * through scheduleUpload. postRequest sends one POST under size, focus and mode checks and maps
 * the reply to a numeric status on BitmapFingerprint. State, queue and pendingCall change under
 * lock, and each persisted change goes through stateToJson into the scheduler.
 */
package org.telegram.messenger

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.util.AtomicFile
import app.bridge2.CallbackAdapter
import app.messaging.MessageHolder
import app.recorder.RejectionHandler
import helpers.SendPolicy
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.RealCall
import org.json.JSONArray
import org.json.JSONObject

/**
 * Construction reads files and may submit or sync a snapshot at once, so it does file I/O on the
 * calling thread.
 */
class OperationsAnalytics(appContext: ApplicationLoader) {

    val context: Context
    val storage: MessageHolder
    val scheduler: AnalyticsSyncWorker
    /**
     * Guards state, queue, pendingCall and the focus checks in trackAppActive, postRequest and
     * start; syncScheduler separately takes the scheduler's own monitor.
     */
    val lock = Any()

    // Modes: 1 paused, 2 collecting, 3 delete pending, 4 server opted out,
    // 5 stopped (confirmed), 6 stopped (unconfirmed)
    val state: ServerBackoff

    /**
     * Holds queued events plus attempts, observedDay and nextAttempt; these are restored and
     * persisted only while mode is 2.
     */
    val queue: AnalyticsLedger

    /**
     * Held weakly so a finished activity can be collected; isActivityFocused reads it, and
     * tracking and uploads do nothing while it is empty.
     */
    @Volatile
    var foregroundActivity: WeakReference<Activity?> = WeakReference<Activity?>(null)
    /**
     * token is the cooldown length in ms, deadline its end in elapsedRealtime, state the boot
     * count it belongs to, active the serverDisabled flag; a true checkDeadline result blocks
     * events and uploads.
     */
    val cooldown: SyncSlotState
    /**
     * Keeps at most one dispatch thread running; a request made while one runs only sets
     * rerunRequested.
     */
    val workerGate: PendingFlag

    /**
     * Left true by start when the first app_active could not be tracked because no activity had
     * focus.
     */
    @JvmField
    var refreshQueued = false
    var lastCheckedAt = 0L

    /**
     * Mirrors mode 2 after a successful commit; syncScheduler and postRequest require both this
     * and mode 2, and a failed sync clears it.
     */
    @Volatile
    var collecting = false

    /**
     * True only when no config, no stored migrated file and no ever-started marker existed at
     * construction.
     */
    var firstRun: Boolean
    /**
     * Set by start when it creates an id before the ever-started marker existed; it lets
     * trackAppActive report fresh_install or unconfirmed before firstObservedAt is known.
     */
    var freshCandidate = false

    /**
     * The in-flight call registered by postRequest, so resolvePendingDeletion can cancel it when a
     * pending deletion lapses.
     */
    @Volatile
    var pendingCall: TrustStore? = null


    init {
        // Defaults before loading: paused, with no pending-deletion clock (-1 elapsed and boot).
        state = ServerBackoff().apply {
            mode = 1
            pendingElapsed = -1L
            pendingBoot = -1
        }
        queue = AnalyticsLedger()
        // -1 leaves the cooldown's boot count unknown until the loaded config sets it.
        cooldown = SyncSlotState().apply { state = -1 }
        workerGate = PendingFlag()

        context = appContext.applicationContext
        storage = MessageHolder(context, 25)
        scheduler = AnalyticsSyncWorker(
            CallbackAdapter(this, 9),
            Executors.newSingleThreadExecutor(RejectionHandler(7)),
            storage.hasStoredFile(),
            storage.readJsonFile(storage.third as AtomicFile).opt("enabled") == java.lang.Boolean.TRUE
        )
        // The second file is read when hasStoredFile is true, otherwise the first; whether the
        // result has any keys decides hadConfig.
        var config = storage.readJsonFile((if (storage.hasStoredFile()) storage.second else storage.first) as AtomicFile)
        // A COLLECTING snapshot is honoured only when the third file holds enabled=true; otherwise
        // it is downgraded to STOPPED_UNCONFIRMED.
        if ("COLLECTING" == config.optString("mode")
            && java.lang.Boolean.TRUE != storage.readJsonFile(storage.third as AtomicFile).opt("enabled")
        ) {
            config = JSONObject().apply { put("mode", "STOPPED_UNCONFIRMED") }
        }
        val hadConfig = config.length() != 0
        val migrated = storage.hasStoredFile()
        val everStarted = storage.wasEverStarted()
        // Example: an empty config, no stored file and no ever marker give firstRun true; any one
        // of them present makes it false.
        firstRun = !hadConfig && !migrated && !everStarted
        val now = System.currentTimeMillis()
        run {
            try {
                // Absent mode defaults to PAUSED; negative timestamps clamp to 0 and
                // deleteAttempts to 0..20, e.g. a stored 35 becomes 20.
                state.mode = UiUtils.analyticsModeFromName(config.optString("mode", "PAUSED"))
                state.installationId = config.optString("installation", null)
                state.firstObservedAt = max(0L, config.optLong("firstObservedAt", 0L))
                state.lastReceivedAt = max(0L, config.optLong("lastReceivedAt", 0L))
                state.pendingId = config.optString("pendingId", null)
                state.pendingStarted = config.optLong("pendingStarted", 0L)
                state.pendingElapsed = config.optLong("pendingElapsed", -1L)
                state.pendingBoot = config.optInt("pendingBoot", -1)
                state.deleteNext = config.optLong("deleteNext", 0L)
                state.deleteAttempts = max(0, min(20, config.optInt("deleteAttempts", 0)))
                freshCandidate = config.optBoolean("freshCandidate", false)
                val cooldownDuration = config.optLong("cooldownDuration", 0L)
                val cooldownElapsedUntil = config.optLong("cooldownElapsedUntil", 0L)
                val cooldownBoot = config.optInt("cooldownBoot", -1)
                val serverDisabled = config.optBoolean("serverDisabled", false)
                val elapsed = SystemClock.elapsedRealtime()
                val boot = getBootCount()
                // Clamped to 0..one day, so a stored 90_000_000 becomes 86_400_000 and a negative
                // value disables the cooldown.
                val duration = min(86_400_000L, max(0L, cooldownDuration))
                cooldown.token = duration
                cooldown.active = serverDisabled
                cooldown.state = boot
                // Zero means no cooldown; otherwise an unknown or different boot restarts the full
                // duration from now, e.g. duration 60_000 at elapsed 10_000 gives deadline 70_000.
                if (duration == 0L) {
                    cooldown.deadline = 0L
                } else {
                    // A stored deadline is only meaningful within the same boot
                    cooldown.deadline =
                        if (cooldownBoot < 0 || boot != cooldownBoot || cooldownElapsedUntil < 0L) elapsed + duration else cooldownElapsedUntil
                    cooldown.checkDeadline(elapsed)
                }
                // Collecting without a valid installation id could never produce valid events, so
                // it falls to mode 6.
                if (state.mode == 2 && !AnalyticsLedger.isValidInstallation(state.installationId)) {
                    state.mode = 6
                }
                // Resolved before the queue is restored, so an expired deletion becomes mode 6 and
                // no queue is loaded for it.
                resolvePendingDeletion(now)
                if (state.mode == 2) {
                    val string = config.optJSONArray("queue")
                    val events = ArrayList<OperationEvent>()
                    if (string != null) {
                        for (i in 0 until string.length()) {
                            // Only the first four stored entries are considered, each revalidated
                            // against the current installation id; an unparsable entry throws into
                            // the catch below.
                            if (i < 4) {
                                val raw = string.getString(i)
                                val event = JSONObject(raw)
                                if (isValidEvent(event)) {
                                    events.add(
                                        OperationEvent(
                                            event.getLong("occurredAt"),
                                            event.getString("eventId"),
                                            raw
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // refresh runs with the same now right after restore, so ledger timing is
                    // brought up to date before any tracking.
                    queue.restore(
                        config.optInt("attempts", 0),
                        config.optLong("observedDay", -1L),
                        config.optLong("nextAttempt", 0L),
                        now,
                        events
                    )
                    queue.refresh(now)
                }
            } catch (ignore: Exception) {
                // Any load failure drops the queue and falls back to paused, but delete-pending
                // (3) and server-opted-out (4) are kept.
                if (state.mode != 3 && state.mode != 4) {
                    state.mode = 1
                    state.clockSampled = false
                }
                queue.clear()
            }
        }
        collecting = state.mode == 2
        // A paused state that came from no stored config is not written at all; mode 3 is
        // submitted directly instead of going through syncScheduler.
        if (hadConfig || state.mode != 1) {
            if (state.mode == 3) {
                scheduler.submit(stateToJson())
            } else {
                syncScheduler()
            }
        }
    }

    /**
     * Returns -1 below API 24 or on failure; -1 never matches a stored boot count, so stored
     * elapsed-time deadlines are then discarded.
     */
    fun getBootCount(): Int {
        if (Build.VERSION.SDK_INT < 24) {
            return -1
        }

        return try {
            Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1)
        } catch (ignore: Exception) {
            -1
        }
    }

    /**
     * require throws when Android's major version can't be parsed into 5..40, e.g. RELEASE "14"
     * gives 14 but "4.4" gives 4 and fails; trackAppActive's catch then skips the event.
     */
    fun buildEventJson(now: Long): JSONObject {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        var major = 0
        try {
            val parsed = Build.VERSION.RELEASE.split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt()
            if (parsed in 5..40) {
                major = parsed
            }
        } catch (ignore: RuntimeException) {
        }
        require(major != 0)
        var language = "unknown"
        try {
            // Locale codes like en_US become en-US; a value isValidLanguage rejects stays
            // "unknown".
            var appLanguage = LocaleController.getInstance().currentLocale.langCode
            appLanguage = appLanguage.replace('_', '-')
            if (AnalyticsLedger.isValidLanguage(appLanguage)) {
                language = appLanguage
            }
        } catch (ignore: Exception) {
        }
        // isValidEvent compares the full key set with EventSchema.baseKeys plus the keys
        // trackAppActive adds, so a field added here needs a matching schema change.
        return JSONObject()
            .put("schemaVersion", 3)
            .put("environment", "live")
            .put("source", "android")
            .put("instanceId", state.installationId)
            .put("eventId", UUID.randomUUID().toString())
            .put("occurredAt", now)
            .put("appLanguage", language)
            .put("versionCode", packageInfo.versionCode)
            .put("androidMajor", major)
            .put("collectionPolicy", "default_basic_v1")
            .put("noticeVersion", 1)
    }

    /**
     * Keeps a mode-3 deletion only while its recorded boot matches and under a week of
     * elapsedRealtime has passed; otherwise all pending fields reset and mode drops to 6. Example:
     * pendingElapsed 1_000 with elapsed 700_000_000 is past 604_800_000, so it expires.
     */
    fun resolvePendingDeletion(now: Long) {
        if (state.mode == 3) {
            val pending = state
            val elapsed = SystemClock.elapsedRealtime()
            val boot = getBootCount()
            if (pending.mode == 3) {
                val pendingElapsed = pending.pendingElapsed
                // A pending deletion survives only within the same boot and for at most a week
                if (pendingElapsed >= 0L && pending.pendingBoot >= 0 && boot == pending.pendingBoot
                    && elapsed >= pendingElapsed && elapsed - pendingElapsed < 604_800_000L
                ) {
                    pending.updatePending(now)
                } else {
                    pending.mode = 6
                    pending.pendingId = null
                    pending.deleteNext = 0L
                    pending.pendingStarted = 0L
                    pending.pendingElapsed = -1L
                    pending.pendingBoot = -1
                    pending.deleteAttempts = 0
                }
            } else {
                pending.updatePending(now)
            }
            // Once the deletion has ended, the in-flight call is flagged available and cancelled,
            // which postRequest's catch reports as status 6.
            if (state.mode != 3) {
                pendingCall?.let { it.available = true; (it.prefs as RealCall).cancel() }
            }
        }
    }

    /**
     * Needs an activity that still exists, has window focus and is not finishing; tracking,
     * sending and scheduling all check this.
     */
    fun isActivityFocused(): Boolean {
        val activity = foregroundActivity.get()
        return activity != null && activity.hasWindowFocus() && !activity.isFinishing
    }

    /**
     * Under the scheduler monitor, stores a new payload and bumps revision only when the snapshot
     * or forced flag changed. A null snapshot or a stopped scheduler ends collection: mode 6 and
     * an empty queue. Returns whether the scheduler still runs.
     */
    fun syncScheduler(): Boolean {
        val snapshot = stateToJson()
        val owner = collecting && state.mode == 2
        var synced = true
        synchronized(scheduler) {
            if (snapshot == null) {
                scheduler.stopped = true
                scheduler.payloadForced = false
                (scheduler as java.lang.Object).notifyAll()
                synced = false
            } else {
                if (!scheduler.stopped &&
                    (snapshot != scheduler.payload || scheduler.payloadForced != owner)
                ) {
                    scheduler.payload = snapshot
                    scheduler.payloadForced = owner
                    scheduler.revision += 1L
                    scheduler.flush()
                }
                synced = !scheduler.stopped
            }
        }
        if (!synced) {
            collecting = false
            state.mode = 6
            queue.clear()
        }
        return synced
    }

    /**
     * Runs only for a focused activity; in mode 2 it samples clocks, maybe queues one daily event
     * and syncs, then schedules an upload if anything is due.
     */
    fun trackAppActive() {
        synchronized(lock) {
            if (!isActivityFocused()) {
                return
            }
            val now = System.currentTimeMillis()
            resolvePendingDeletion(now)
            queue.refresh(now)
            if (state.mode == 2) {
                val elapsed = SystemClock.elapsedRealtime()
                // The wall clock must be plausible and must agree with the monotonic clock
                var timeUsable = now >= 1_577_836_800_000L && now <= 253_402_300_799_000L
                // Example: 600_000 ms elapsed between samples while the wall clock moved 1_000_000
                // ms is a 400_000 ms mismatch, over 300_000, so nothing is recorded.
                if (state.clockSampled) {
                    val gap = elapsed - state.lastElapsed
                    timeUsable = timeUsable and (gap >= 0 && abs(now - state.lastWallClock - gap) <= 300_000L)
                }
                // The sample is stored even when rejected, so the next call compares against the
                // latest readings.
                state.lastWallClock = now
                state.lastElapsed = elapsed
                state.clockSampled = true
                if (!timeUsable || cooldown.checkDeadline(SystemClock.elapsedRealtime())) {
                    return
                }
                try {
                    // Day numbers are ms since the epoch divided by one day; now 172_800_000 is
                    // day 2, so observedDay 1 allows a new event.
                    if (queue.observedDay < now / 86_400_000L) {
                        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                        var firstObservation = "unknown"
                        // A known firstObservedAt means existing_install. For a fresh candidate, a
                        // package never updated and installed within five minutes is
                        // fresh_install, one updated since install is existing_install, and
                        // inconsistent or older times stay unknown.
                        if (state.firstObservedAt > 0) {
                            firstObservation = "existing_install"
                        } else if (freshCandidate) {
                            if (packageInfo.firstInstallTime <= 0 || packageInfo.lastUpdateTime < packageInfo.firstInstallTime || now < packageInfo.firstInstallTime) {
                                firstObservation = "unknown"
                            } else if (packageInfo.lastUpdateTime > packageInfo.firstInstallTime) {
                                firstObservation = "existing_install"
                            } else if (now - packageInfo.firstInstallTime <= 300_000L) {
                                firstObservation = "fresh_install"
                            }
                        }
                        val observationState = if (state.firstObservedAt > 0) {
                            "confirmed"
                        } else if (freshCandidate)
                            "unconfirmed"
                        else
                            "unknown"
                        val event = buildEventJson(now)
                            .put("kind", "app_active")
                            .put("firstObservation", firstObservation)
                            .put("observationState", observationState)
                        if (state.firstObservedAt > 0) {
                            event.put("firstObservedAt", state.firstObservedAt)
                        }
                        // A failed check or any exception just skips the event; syncScheduler
                        // below still persists the clock sample.
                        if (isValidEvent(event)) {
                            queue.enqueue(
                                OperationEvent(
                                    event.getLong("occurredAt"),
                                    event.getString("eventId"),
                                    event.toString()
                                ),
                                now
                            )
                        }
                    }
                } catch (ignore: Exception) {
                }
                if (!syncScheduler()) {
                    return
                }
            }
            // Outside mode 2 the state is synced first and uploading goes ahead only if the
            // scheduler still runs; in mode 2 that sync already happened.
            if (state.mode == 2 || syncScheduler()) {
                scheduleUpload(now)
            }
        }
    }

    /**
     * Status stays 2 on transport errors and on 429 or 5xx, where generationId carries the
     * Retry-After deadline in wall-clock ms. Otherwise 1 means accepted, 3 rejected or not
     * allowed, 4 disabled, 5 opted out, 6 cancelled or unfocused. With a pendingToken the call is
     * a deletion, and dirty reports whether every confirmation field is true.
     */
    fun postRequest(url: String, body: String, pendingToken: String?, expectedPolicy: SendPolicy?): BitmapFingerprint {
        val result = BitmapFingerprint(0)
        result.status = 2
        var control: TrustStore? = null
        try {
            val bytes = body.toByteArray(StandardCharsets.UTF_8)
            // Bodies over 2048 UTF-8 bytes are refused before any network work, leaving status 2.
            if (bytes.size > 2048) {
                return result
            }
            val request = Request.Builder()
                .url("https://api.nimbus.example" + url)
                .header("User-Agent", "Nimbus-Operations-Analytics/2")
                .header("Cache-Control", "no-store")
                .header("Accept", "application/json")
                .header("Accept-Encoding", "identity")
                .method("POST", bytes.toRequestBody("application/json".toMediaType()))
                .build()
            val call = httpClient.newCall(request) as RealCall
            control = TrustStore(call)
            // Preconditions are checked and pendingCall registered under the lock
            // resolvePendingDeletion also takes, so a lapse either comes before the check or
            // cancels this call.
            synchronized(lock) {
                resolvePendingDeletion(System.currentTimeMillis())
                if (!isActivityFocused()) {
                    result.cancelled = true
                    result.status = 6
                    return result
                }
                // A deletion proceeds only in mode 3, with the matching pending id and once
                // isDeletionDue reports it due.
                if (pendingToken != null) {
                    if (state.mode != 3 || pendingToken != state.pendingId || !state.isDeletionDue(
                            System.currentTimeMillis()
                        )
                    ) {
                        return result
                    }
                } else {
                    if (!scheduler.canSend()) {
                        result.status = 6
                        return result
                    }
                    if (!collecting || !queue.acceptsPolicy(expectedPolicy) || state.mode != 2 || cooldown.checkDeadline(
                            SystemClock.elapsedRealtime()
                        ) || !isValidEvent(JSONObject(body))
                    ) {
                        result.status = 3
                        return result
                    }
                }
                pendingCall = control
            }
            // execute runs outside the lock, so tracking and state changes can go on during the
            // network wait.
            call.execute().use { response ->
                val status = response.code
                if (status == 429 || status >= 500) {
                    val retryAfter = response.header("Retry-After")
                    var backoffUntil = 0L
                    if (retryAfter != null) {
                        try {
                            val seconds = retryAfter.trim { it <= ' ' }.toLong()
                            if (seconds >= 0) {
                                // Example: Retry-After 120 gives now + 120_000 ms, 200000 is
                                // capped at 86_400 seconds, and a non-numeric value leaves 0.
                                backoffUntil = System.currentTimeMillis() + min(
                                    seconds,
                                    86_400L
                                ) * 1_000L
                            }
                        } catch (ignore: NumberFormatException) {
                        }
                    }
                    result.generationId = backoffUntil
                    return result
                }
                if (status != 200) {
                    result.status = 3
                    return result
                }
                val contentType = response.header("Content-Type")
                val contentEncoding = response.header("Content-Encoding")
                // Replies that are not JSON or are compressed are dropped with status 2.
                if (contentType == null || !contentType.startsWith("application/json")) {
                    return result
                }
                if (contentEncoding != null && !"identity".equals(
                        contentEncoding,
                        ignoreCase = true
                    )
                ) {
                    return result
                }
                val responseBody = response.body ?: return result
                // The body is read in 256-byte chunks and abandoned as soon as it would exceed
                // 1024 bytes.
                val buffer = ByteArrayOutputStream()
                responseBody.source().inputStream().use { input ->
                    val chunk = ByteArray(256)
                    var read: Int
                    while (input.read(chunk).also { read = it } != -1) {
                        if (buffer.size() + read > 1024) {
                            return result
                        }
                        buffer.write(chunk, 0, read)
                    }
                }
                val responseJson = JSONObject(String(buffer.toByteArray(), StandardCharsets.UTF_8))
                result.bitmapRef = responseJson
                if (pendingToken != null) {
                    result.dirty =
                        EventSchema.isDeletionConfirmed(responseJson) &&
                                java.lang.Boolean.TRUE == responseJson.opt("deleted") &&
                                java.lang.Boolean.TRUE == responseJson.opt("acknowledged") &&
                                java.lang.Boolean.TRUE == responseJson.opt("historicalCountsRetained")
                    return result
                }
                if (EventSchema.isAccepted(responseJson)) {
                    result.status = 1
                    return result
                }
                if ("opted_out" == EventSchema.statusOf(responseJson)) {
                    result.status = 5
                    return result
                }
                if ("disabled" == EventSchema.statusOf(responseJson)) {
                    result.status = 4
                    return result
                }
                // An unrecognised non-empty status counts as a rejection; an empty one leaves 2.
                if (EventSchema.statusOf(responseJson)
                        .isNotEmpty()
                ) result.status = 3
            }
        } catch (ignore: Exception) {
            // Only a cancellation made through pendingCall (available set true) turns an exception
            // into status 6; other errors keep 2.
            if (control != null && control.available) {
                result.cancelled = true
                result.status = 6
            }
        } finally {
            // The call is cancelled in every case, and pendingCall is cleared only if no newer
            // call has replaced it.
            control?.let { (it.prefs as RealCall).cancel() }
            synchronized(lock) {
                if (pendingCall === control) pendingCall = null
            }
        }
        return result
    }

    /**
     * Any exception, including error() for an unknown mode, returns null, which syncScheduler
     * treats as a stop. Mode 3 stores only deletion fields; other modes store installation and
     * cooldown data only with a valid id, and the queue only in mode 2.
     */
    fun stateToJson(): String? {
        try {
            resolvePendingDeletion(System.currentTimeMillis())
            val config = JSONObject().put(
                "mode", when (state.mode) {
                    1 -> "PAUSED"
                    2 -> "COLLECTING"
                    3 -> "DELETE_PENDING"
                    4 -> "SERVER_OPTED_OUT"
                    5 -> "STOPPED_CONFIRMED"
                    6 -> "STOPPED_UNCONFIRMED"
                    else -> error("Unknown mode")
                }
            )
            if (state.mode == 3) {
                config.put("pendingId", state.pendingId)
                    .put("pendingStarted", state.pendingStarted)
                    .put("pendingElapsed", state.pendingElapsed)
                    .put("pendingBoot", state.pendingBoot)
                    .put("deleteNext", state.deleteNext)
                    .put("deleteAttempts", state.deleteAttempts)
            } else if (AnalyticsLedger.isValidInstallation(state.installationId)) {
                config.put("installation", state.installationId)
                    .put("freshCandidate", freshCandidate)
                    .put("firstObservedAt", state.firstObservedAt)
                    .put("lastReceivedAt", state.lastReceivedAt)
                    .put("cooldownDuration", cooldown.token)
                    .put("cooldownElapsedUntil", cooldown.deadline)
                    .put("cooldownBoot", cooldown.state)
                    .put("serverDisabled", cooldown.active)
                if (state.mode == 2) {
                    val events = JSONArray()
                    // Iterates a copy of the event list, not the live list.
                    for (event in ArrayList(queue.events)) {
                        events.put((event as OperationEvent).payload)
                    }
                    config.put("queue", events)
                        .put("observedDay", queue.observedDay)
                        .put("attempts", queue.attempts)
                        .put("nextAttempt", queue.nextAttempt)
                }
            }
            return config.toString()
        } catch (ignore: Exception) {
        }
        return null
    }

    /**
     * Starts a dispatch thread when focused and either a queued event is due (mode 2, no cooldown,
     * nextAttempt reached) or a deletion is due.
     */
    fun scheduleUpload(now: Long) {
        val hasDueQueuedEvent = state.mode == 2 &&
                queue.events.isNotEmpty() &&
                !cooldown.checkDeadline(SystemClock.elapsedRealtime()) &&
                now >= queue.nextAttempt
        if (!isActivityFocused() || !hasDueQueuedEvent && !state.isDeletionDue(now)) {
            return
        }
        // A second request while a thread runs is folded into one rerun flag instead of starting
        // another thread.
        if (workerGate.running) {
            workerGate.rerunRequested = true
            return
        }
        workerGate.running = true
        val thread = Thread(DispatchRunnable(this, 19), "NimbusOperationsAnalytics")
        thread.isDaemon = true
        thread.start()
    }

    /**
     * Checks an event against the exact schema and the current installation id; any missing, extra
     * or mistyped field, or an exception, returns false.
     */
    fun isValidEvent(event: JSONObject): Boolean {
        val expectedInstallation = state.installationId
        val allowed = EventSchema.baseKeys
        try {
            for (key in arrayOf(
                "environment", "source", "instanceId", "eventId",
                "kind", "appLanguage", "firstObservation", "observationState"
            )
            ) {
                // Text fields must be real strings, so a numeric or null value fails here before
                // any comparison.
                if (event.opt(key) !is String) {
                    return false
                }
            }
            val required = HashSet(allowed)
            required.add("firstObservation")
            required.add("observationState")
            if ("app_active" != event.getString("kind")) {
                return false
            }
            val firstObservation = event.getString("firstObservation")
            val observationState = event.getString("observationState")
            if (Arrays.asList("fresh_install", "existing_install", "unknown")
                    .contains(firstObservation) &&
                Arrays.asList("unconfirmed", "confirmed", "unknown")
                    .contains(observationState)
            ) {
                if ("confirmed" == observationState) {
                    required.add("firstObservedAt")
                    // A confirmed event must carry a positive firstObservedAt no later than
                    // occurredAt.
                    if (!TestAnalytics.isIntegral(event.get("firstObservedAt")) ||
                        event.getLong("firstObservedAt") <= 0 ||
                        event.getLong("firstObservedAt") > event.getLong("occurredAt")
                    ) {
                        return false
                    }
                }
                val keys = HashSet<String>()
                val iterator = event.keys()
                while (iterator.hasNext()) keys.add(iterator.next())
                // The key set must match exactly, e.g. firstObservedAt present with
                // observationState unknown fails.
                if (keys != required) {
                    return false
                }
                for (key in arrayOf(
                    "schemaVersion", "noticeVersion", "occurredAt", "versionCode", "androidMajor"
                )
                ) {
                    // isIntegral runs before getLong because getLong would otherwise coerce
                    // strings or fractions into numbers.
                    if (!TestAnalytics.isIntegral(event.get(key))) {
                        return false
                    }
                }
                // versionCode must fit a signed 32-bit int, and androidMajor uses the same 5..40
                // range buildEventJson accepts.
                return event.getLong("schemaVersion") == 3L &&
                        event.getLong("noticeVersion") == 1L &&
                        "default_basic_v1" == event.get("collectionPolicy") &&
                        "live" == event.get("environment") &&
                        "android" == event.get("source") &&
                        AnalyticsLedger.isValidInstallation(expectedInstallation) &&
                        expectedInstallation == event.get("instanceId") &&
                        AnalyticsLedger.isValidInstallation(event.getString("eventId")) &&
                        AnalyticsLedger.isValidLanguage(event.getString("appLanguage")) &&
                        event.getLong("occurredAt") > 0 &&
                        event.getLong("occurredAt") <= 253_402_300_799_000L &&
                        event.getLong("versionCode") > 0 &&
                        event.getLong("versionCode") <= 2_147_483_647L &&
                        event.getLong("androidMajor") >= 5L &&
                        event.getLong("androidMajor") <= 40L
            }
            return false
        } catch (ignore: Exception) {
        }
        return false
    }

    companion object {
        val listeners = CopyOnWriteArrayList<Any>()
        var instance: OperationsAnalytics? = null
        /**
         * One client for all calls: no redirects or retries, three-second connect, read and write
         * timeouts, and nine seconds for a whole call.
         */
        val httpClient: OkHttpClient =
            OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .callTimeout(9, TimeUnit.SECONDS)
                .build()

        fun startAsync() {
            AndroidUtilities.runOnUIThread(StartupTask(5))
        }

        /**
         * Does nothing when there is no instance or mode is 2 or 3. Otherwise it creates an
         * installation id if needed, sets mode 2 and commits the snapshot, reverting to paused on
         * failure unless mode is 3 or 4. After the lock, it tracks at once if focused, or leaves
         * refreshQueued set.
         */
        fun start() {
            val analytics = instance ?: return
            synchronized(analytics.lock) {
                analytics.resolvePendingDeletion(System.currentTimeMillis())
                if (analytics.state.mode == 3) return
                if (analytics.state.mode == 2) return
                if (!AnalyticsLedger.isValidInstallation(analytics.state.installationId)) {
                    val creatingFreshInstallation = !analytics.storage.wasEverStarted()
                    // The marker is written before an id is created, so a failed write leaves no
                    // new id; creatingFreshInstallation is sampled before the write.
                    if (!MessageHolder.writeFile(
                            analytics.storage.everFile,
                            "{\"ever\":true}"
                        )
                    ) {
                        return
                    }
                    val installation = analytics.state
                    val newId = UUID.randomUUID().toString()
                    if (installation.mode == 2 || installation.mode == 3 || installation.mode == 4
                        || !AnalyticsLedger.isValidInstallation(newId)
                    ) {
                        return
                    }
                    installation.installationId = newId
                    installation.firstObservedAt = 0L
                    analytics.freshCandidate = creatingFreshInstallation
                }
                val current = analytics.state
                if (current.mode == 3 || current.mode == 4 || !AnalyticsLedger.isValidInstallation(current.installationId)) return
                current.mode = 2
                // Collection begins only when the scheduler accepts the committed snapshot; only
                // then is collecting set.
                if (!analytics.scheduler.commit(analytics.stateToJson())) {
                    if (analytics.state.mode != 3 && analytics.state.mode != 4) {
                        analytics.state.mode = 1
                        analytics.state.clockSampled = false
                    }
                    return
                }
                analytics.collecting = true
            }
            analytics.refreshQueued = true
            if (analytics.isActivityFocused()) {
                analytics.refreshQueued = false
                analytics.trackAppActive()
            }
        }

        /**
         * On API 28+ compares Application.getProcessName; before that it looks up this pid among
         * running processes and returns false if it is not found.
         */
        fun isMainProcess(appContext: ApplicationLoader): Boolean {
            if (Build.VERSION.SDK_INT >= 28) {
                return appContext.packageName == Application.getProcessName()
            }
            val activityManager =
                appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val processes = activityManager.runningAppProcesses
                if (processes != null) {
                    for (process in processes) {
                        if (process.pid == Process.myPid()) {
                            return appContext.packageName == process.processName
                        }
                    }
                }
            }
            return false
        }
    }
}
