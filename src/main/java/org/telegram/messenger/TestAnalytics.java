/*
 * Keeps a five-mode analytics state in ProbeState and AnalyticsLedger, persists it as JSON through
 * MessageHolder files and an AnalyticsSyncWorker, and sends delete requests. The constructor
 * restores stored JSON, stops collection when the stored consent flag is not true, may adopt a
 * legacy SharedPreferences installation, and then writes the result back. buildStateJson
 * serializes the state after normalizeState has dropped stale deletes, and syncState hands that
 * text to the worker, falling back to STOPPED_UNCONFIRMED when it cannot. startDeleteIfDue starts
 * a background thread once a delete is due, and sendRequest posts only delete requests and reports
 * whether the server confirmed them.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge2.CallbackAdapter;
import app.messaging.MessageHolder;
import app.recorder.RejectionHandler;

public final class TestAnalytics {
	private static final String INSTALLATION_KEY = "instanceId";
	private static final String GLOBAL_QUEUE_KEY = "queue";
	/**
	 * Longest elapsed-realtime age, seven days, that a pending delete may reach before
	 * normalizeState abandons it.
	 */
	private static final long WATCHDOG_EXPIRY_MS = 7L * 24L * 60L * 60L * 1000L;
	private static final long DELETE_CONNECT_TIMEOUT_MS = 3_000L;
	private static final long DELETE_READ_TIMEOUT_MS = 3_000L;
	/**
	 * Upper bound for the restored deleteAttempts count.
	 */
	private static final int DELETE_MAX_ATTEMPTS = 20;
	/**
	 * Splits wall time into day numbers for startDeleteIfDue, e.g. now = 1,728,000,000,000 gives
	 * day 20,000.
	 */
	private static final long DAY_MS = 24L * 60L * 60L * 1000L;
	/**
	 * Cap on a 2xx response body in sendRequest; a longer body makes it return without parsing.
	 */
	private static final int MAX_200_RESPONSE_BYTES = 1024;
	/**
	 * Cap on the UTF-8 request body; a larger body is never sent.
	 */
	private static final int MAX_UPLOAD_BYTES = 2048;

	// Values of ProbeState.state, as written by buildStateJson()
	private static final int PAUSED = 1;
	private static final int COLLECTING = 2;
	private static final int DELETE_PENDING = 3;
	private static final int STOPPED_CONFIRMED = 4;
	private static final int STOPPED_UNCONFIRMED = 5;

	public static TestAnalytics instance;

	public final Context appContext;
	/**
	 * Monitor held by startDeleteIfDue, and by sendRequest while it checks the request kind and
	 * registers activeConnection.
	 */
	public final Object lock = new Object();
	public final MessageHolder settingsStore;
	public final AnalyticsSyncWorker syncWorker;
	public final ProbeState state;
	public final AnalyticsLedger ledger;
	public volatile WeakReference<Activity> activityRef;
	/**
	 * Set when startDeleteIfDue launches the delete thread; while it is true, no further thread is
	 * started.
	 */
	public boolean deleteStarted;
	public long lastRetryAt;
	public boolean freshCandidate;
	public long serverCooldownUntil;
	/**
	 * Connection of the delete request in flight. It is set under lock and cleared in
	 * sendRequest's finally only if it still refers to that request.
	 */
	public volatile HttpsURLConnection activeConnection;

	static {
		new HashSet<>(Arrays.asList(new String[]{"schemaVersion", "environment", "source", "instanceId", "eventId",
				"kind", "occurredAt", "appLanguage", "versionCode", "androidMajor"}));
	}

	/**
	 * Order matters: stored JSON is read and validated first, and legacy preferences are
	 * considered only when nothing was restored. The final state is written back last, directly
	 * for DELETE_PENDING and through syncState otherwise.
	 */
	public TestAnalytics(ApplicationLoader context) {
		state = new ProbeState();
		state.state = PAUSED;
		state.pendingSince = -1L;
		state.pendingBoot = -1;
		ledger = new AnalyticsLedger();
		activityRef = new WeakReference<>(null);
		appContext = context.getApplicationContext();
		settingsStore = new MessageHolder(appContext, 25);
		// The last argument is the consent flag from the third file. Only a stored Boolean true
		// counts, so a missing key or the string "true" reads as false.
		syncWorker = new AnalyticsSyncWorker(
				new CallbackAdapter(this, 6),
				Executors.newSingleThreadExecutor(new RejectionHandler(9)),
				settingsStore.hasStoredFile(),
				Boolean.TRUE.equals(settingsStore.readJsonFile((AtomicFile) settingsStore.third).opt("enabled"))
		);
		// The second file holds the state once a stored file exists; otherwise the first file is
		// read.
		JSONObject root = settingsStore.readJsonFile((AtomicFile) (settingsStore.hasStoredFile() ? settingsStore.second : settingsStore.first));
		boolean collectingWithoutConsent = "COLLECTING".equals(root.optString("mode"))
				&& !Boolean.TRUE.equals(settingsStore.readJsonFile((AtomicFile) settingsStore.third).opt("enabled"));
		// Collecting without consent discards every restored field and keeps only mode
		// STOPPED_UNCONFIRMED.
		if (collectingWithoutConsent) {
			root = new JSONObject();
			try {
				root.put("mode", "STOPPED_UNCONFIRMED");
			} catch (Exception ignored) {
			}
		}
		long now = System.currentTimeMillis();
		try {
			state.state = UiUtils.testModeFromName(root.optString("mode", "PAUSED"));
			state.pendingToken = root.optString("installation", null);
			// Negative timestamps clamp to 0. Missing pending fields default to -1, which fails
			// normalizeState's validity check.
			state.windowStart = Math.max(0L, root.optLong("firstObservedAt", 0L)); state.lastSuccess = Math.max(0L, root.optLong("lastReceivedAt", 0L));
			state.activeToken = root.optString("pendingId", null); state.expiresAt = root.optLong("pendingStarted", 0L);
			state.pendingSince = root.optLong("pendingElapsed", -1L); state.pendingBoot = root.optInt("pendingBoot", -1);
			// deleteAttempts is clamped into 0..20, so a stored 35 becomes 20 and -3 becomes 0.
			state.nextRetryAt = root.optLong("deleteNext", 0L); state.failureCount = Math.max(0, Math.min(DELETE_MAX_ATTEMPTS, root.optInt("deleteAttempts", 0)));
			freshCandidate = root.optBoolean("freshCandidate", false); serverCooldownUntil = Math.max(0L, root.optLong("serverCooldownUntil", 0L));
			// COLLECTING needs a valid installation token; without one it is downgraded to
			// STOPPED_UNCONFIRMED.
			if (state.state == COLLECTING && !AnalyticsLedger.isValidInstallation(state.pendingToken)) state.state = STOPPED_UNCONFIRMED;
			normalizeState(now);
		} catch (Exception ignored) {
			// Any exception while restoring re-records the pending marker from wall time, boot
			// count and elapsed realtime, and empties the ledger. Fields set before the failure
			// keep the values that were read.
			long monotonicNow = SystemClock.elapsedRealtime();
			state.recordPending(now, getBootCount(), monotonicNow);
			ledger.clear();
		}
		SharedPreferences oldPreferences = appContext.getSharedPreferences("rove_test_analytics_v1", Context.MODE_PRIVATE);
		if (oldPreferences.contains(INSTALLATION_KEY) || oldPreferences.contains(GLOBAL_QUEUE_KEY)) {
			String legacyToken = oldPreferences.getString(INSTALLATION_KEY, null);
			// A legacy installation is adopted only into a PAUSED state with no stored file and no
			// tokens. Its "enabled" preference then picks COLLECTING or PAUSED.
			if (state.state == PAUSED && !settingsStore.hasStoredFile()
					&& state.pendingToken == null && state.activeToken == null
					&& AnalyticsLedger.isValidInstallation(legacyToken)) {
				state.pendingToken = legacyToken; freshCandidate = false; state.state = oldPreferences.getBoolean("enabled", false) ? COLLECTING : PAUSED;
				ledger.clear();
				long monotonicNow = SystemClock.elapsedRealtime();
				state.recordPending(now, getBootCount(), monotonicNow);
			}
			// Whether or not the token was adopted, the current state is persisted before the
			// migration thread gets the legacy preferences.
			syncState();
			Thread migrationThread = new Thread(new SwitchTask(29, this, oldPreferences), "ExamplechatAnalyticsMigration");
			migrationThread.setDaemon(true);
			migrationThread.start();
		}
		// Every start in COLLECTING begins with an empty ledger and a fresh pending marker.
		if (state.state == COLLECTING) {
			long monotonicNow = SystemClock.elapsedRealtime();
			state.recordPending(now, getBootCount(), monotonicNow);
			ledger.clear();
		}
		// Nothing is written on a run that restored no JSON and stayed PAUSED.
		if (root.length() != 0 || state.state != PAUSED) {
			// DELETE_PENDING is written straight to the second file with the worker disabled,
			// instead of going through syncState. A null payload falls back to a minimal
			// STOPPED_UNCONFIRMED document.
			if (state.state == DELETE_PENDING) {
				AnalyticsSyncWorker worker = syncWorker;
				String payload = buildStateJson();
				synchronized (worker) {
					if (payload == null) {
						payload = "{\"mode\":\"STOPPED_UNCONFIRMED\"}";
					}
					// Skips the write when the same payload is already queued and the last attempt
					// did not fail.
					if (!worker.queued || worker.failed || !payload.equals(worker.payload)) {
						worker.failed = false;
						worker.enabled = false;
						worker.payloadForced = false;
						worker.payload = payload;
						worker.revision++;
						worker.queued = true;
						boolean settingsClosed = ((TestAnalytics) worker.callback.target).settingsStore.setEnabled(false);
						boolean written = MessageHolder.writeFile((AtomicFile) ((TestAnalytics) worker.callback.target).settingsStore.second, payload);
						// On a failed write the worker is stopped and waiters are woken. If
						// setEnabled returned false, this waits for the worker to stop being busy
						// before deleting the first file.
						if (!written) {
							worker.stopped = true;
							worker.notifyAll();
							if (!settingsClosed) {
								boolean interrupted = false;
								while (worker.busy) {
									try {
										worker.wait();
									} catch (InterruptedException e) {
										interrupted = true;
									}
								}
								MessageHolder holder = ((TestAnalytics) worker.callback.target).settingsStore;
								((AtomicFile) holder.first).delete();
								holder.setEnabled(false);
								// Interrupts do not end the wait; the flag is restored afterwards
								// so the caller still sees it.
								if (interrupted) {
									Thread.currentThread().interrupt();
								}
							}
						} else worker.flush();
					}
				}
			} else syncState();
		}
	}

	/**
	 * Rejects non-integer JSON numbers; without this check, a metricRevision of 2.5 would pass
	 * optInt(...) == 2.
	 */
	public static boolean isIntegral(Object value) {
		return value instanceof Integer || value instanceof Long;
	}

	/**
	 * From API 28 the name comes from Application.getProcessName. Earlier versions scan running
	 * processes for this pid and return false if the list is unavailable or the pid is absent.
	 */
	public static boolean isMainProcess(ApplicationLoader context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return context.getPackageName().equals(Application.getProcessName());
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null || manager.getRunningAppProcesses() == null) return false;
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == android.os.Process.myPid()) return context.getPackageName().equals(process.processName);
		}
		return false;
	}

	/**
	 * Returns an absolute wall-clock time in ms: "120" at now = 1,000,000 gives 1,120,000, "0"
	 * gives now, negatives give 0, and overflow saturates at Long.MAX_VALUE. A non-numeric value
	 * is parsed as an HTTP date and gives 0 if that fails; a missing header also gives 0.
	 */
	public static long parseRetryAfter(HttpsURLConnection response) {
		String value = response.getHeaderField("Retry-After");
		try {
			if (value == null) return 0L;
			long seconds = Long.parseLong(value.trim());
			long now = System.currentTimeMillis();
			if (seconds < 0L) return 0L;
			if (seconds > (Long.MAX_VALUE - now) / 1000L) return Long.MAX_VALUE;
			return seconds > 0 ? now + seconds * 1000L : now;
		} catch (NumberFormatException ignored) {
			return Math.max(0L, response.getHeaderFieldDate("Retry-After", 0L));
		}
	}

	/**
	 * Returns -1 below API 24 or when the setting cannot be read. If both this and pendingBoot are
	 * -1, normalizeState's same-boot check passes only through hasPending.
	 */
	public final int getBootCount() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return -1;
		try {
			return Settings.Global.getInt(appContext.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
		} catch (Exception ignored) {
			return -1;
		}
	}

	/**
	 * Only a DELETE_PENDING state is checked; any other state returns unchanged.
	 */
	public final void normalizeState(long now) {
		if (state.state != DELETE_PENDING) {
			return;
		}
		long monotonicNow = SystemClock.elapsedRealtime();
		int bootCount = getBootCount();
		if (state.state == DELETE_PENDING) {
			// A pending delete is only trusted within the same boot and for a limited time
			boolean pendingIsValid = state.pendingSince >= 0L
					&& (state.pendingBoot >= 0 || state.hasPending)
					&& bootCount == state.pendingBoot
					&& monotonicNow >= state.pendingSince
					&& monotonicNow - state.pendingSince < WATCHDOG_EXPIRY_MS;
			// For example, pendingSince 1,000 and elapsed realtime 604,801,000 differ by exactly
			// seven days, so the delete is dropped. A reboot fails through the boot count or
			// through the elapsed clock going backwards. Every pending field is cleared so the
			// abandoned delete is not reloaded.
			if (!pendingIsValid) {
				state.state = STOPPED_UNCONFIRMED;
				state.activeToken = null;
				state.nextRetryAt = 0L;
				state.expiresAt = 0L;
				state.pendingSince = -1L;
				state.pendingBoot = -1;
				state.failureCount = 0;
				return;
			}
		}
		// expireIfStale is reached only for a pending delete that passed the check above.
		state.expireIfStale(now);
	}

	public final boolean hasFocusedActivity() {
		Activity activity = activityRef.get();
		return activity != null && activity.hasWindowFocus() && !activity.isFinishing();
	}

	/**
	 * A null payload means serialization failed and stops the worker. A changed payload or an
	 * earlier failure queues a new revision and flushes, while an unchanged one just reports
	 * whether the worker is running. A false result sets STOPPED_UNCONFIRMED and empties the
	 * ledger without writing that state.
	 */
	public final boolean syncState() {
		AnalyticsSyncWorker worker = syncWorker;
		String payload = buildStateJson();
		boolean activeAndDurable;
		synchronized (worker) {
			if (payload == null) { worker.stopped = true; worker.failed = false; worker.notifyAll(); activeAndDurable = false; }
			else if (!worker.stopped && (!payload.equals(worker.payload) || worker.failed)) { worker.payload = payload; worker.failed = false; worker.revision++; worker.flush(); activeAndDurable = true; }
			else activeAndDurable = !worker.stopped;
		}
		if (!activeAndDurable) { state.state = STOPPED_UNCONFIRMED; ledger.clear(); }
		return activeAndDurable;
	}

	/**
	 * Does nothing unless an activity has window focus and is not finishing. All checks run under
	 * lock, so two callers cannot both launch a thread before deleteStarted is set.
	 */
	public final void startDeleteIfDue() {
		synchronized (lock) {
			if (!hasFocusedActivity()) return;
			long now = System.currentTimeMillis();
			normalizeState(now);
			long day = now / DAY_MS;
			// A ledger day later than today means the clock moved back, and it is reset to -1,
			// e.g. observedDay 20,005 with today 20,000.
			if (ledger.observedDay > day) ledger.observedDay = -1L; if (ledger.positiveLoginDay > day) ledger.positiveLoginDay = -1L;
			// In COLLECTING, syncState is skipped by short-circuit; in any other state, a failed
			// sync aborts.
			if (!(state.state == COLLECTING || syncState())) return;
			if (!deleteStarted) {
				state.expireIfStale(now);
				// A nextRetryAt of 0 makes a pending delete due at once.
				boolean deleteDue = state.state == DELETE_PENDING && now >= state.nextRetryAt;
				if (deleteDue) {
					deleteStarted = true;
					Thread thread = new Thread(new CacheExpiryTask(this, 22), "ExamplechatTestAnalytics");
					thread.setDaemon(true);
					thread.start();
				}
			}
		}
	}

	/**
	 * Every early exit or exception returns a default BitmapFingerprint. generationId is set only
	 * for 429 or 5xx replies, and dirty is true only for a confirmed delete. Redirects are not
	 * followed, and finally disconnects the connection on every path.
	 */
	public final BitmapFingerprint sendRequest(String path, String body, boolean deleteRequest) {
		HttpsURLConnection connection = null;
		BitmapFingerprint response = new BitmapFingerprint(0);
		try {
			connection = (HttpsURLConnection) new URL("https://api.examplechat.example".concat(path)).openConnection();
			// Only delete requests go out; any other request returns before sending
			synchronized (lock) {
				if (!deleteRequest && !syncWorker.canSend()) return response;
				if (!deleteRequest) return response;
				activeConnection = connection;
			}
			connection.setInstanceFollowRedirects(false);
			connection.setConnectTimeout((int) DELETE_CONNECT_TIMEOUT_MS);
			connection.setReadTimeout((int) DELETE_READ_TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("User-Agent", "Examplechat-Test-Analytics/2");
			connection.setRequestProperty("Cache-Control", "no-store");
			connection.setDoOutput(true);
			byte[] payloadBytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is measured in UTF-8 bytes, so 1,000 two-byte characters (2,000 bytes)
			// fit but 1,100 do not.
			if (payloadBytes.length > MAX_UPLOAD_BYTES) return response;
			connection.setFixedLengthStreamingMode(payloadBytes.length);
			if (!deleteRequest && !syncWorker.canSend()) return response;
			if (!deleteRequest) return response;
			try (OutputStream output = connection.getOutputStream()) {
				output.write(payloadBytes);
			}
			int code = connection.getResponseCode();
			// Rate limiting or server errors store the retry time from Retry-After, which is 0
			// when the header is absent or unreadable.
			if (code == 429 || code >= 500) {
				response.generationId = parseRetryAfter(connection);
			} else if (code >= 200 && code < 300) {
				ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
				try (InputStream input = connection.getInputStream()) {
					byte[] buffer = new byte[256];
					int read;
					while ((read = input.read(buffer)) != -1) {
						// An oversized body returns before bitmapRef is set, so the reply counts
						// as unconfirmed.
						if (responseBytes.size() + read > MAX_200_RESPONSE_BYTES) return response;
						responseBytes.write(buffer, 0, read);
					}
				}
				JSONObject json = new JSONObject(new String(responseBytes.toByteArray(), StandardCharsets.UTF_8));
				response.bitmapRef = json;
				if (deleteRequest) {
					// A delete is confirmed only when deleted and acknowledged are Boolean true
					// and metricRevision is the integer 2.
					response.dirty = Boolean.TRUE.equals(json.opt("deleted"))
							&& Boolean.TRUE.equals(((JSONObject) response.bitmapRef).opt("acknowledged"))
							&& isIntegral(((JSONObject) response.bitmapRef).opt("metricRevision"))
							&& ((JSONObject) response.bitmapRef).optInt("metricRevision", 0) == 2;
				} else if (!(Boolean.TRUE.equals(json.opt("accepted"))
						&& isIntegral(((JSONObject) response.bitmapRef).opt("metricRevision"))
						&& ((JSONObject) response.bitmapRef).optInt("metricRevision", 0) == 2
						&& isIntegral(((JSONObject) response.bitmapRef).opt("receivedAt"))
						&& ((JSONObject) response.bitmapRef).optLong("receivedAt", 0L) > 0L
						|| "opted_out".equals(((JSONObject) response.bitmapRef).optString("reason"))
						|| "disabled".equals(((JSONObject) response.bitmapRef).optString("reason")))) {
					// The outcome of this check is not used.
				}
			}
		} catch (Exception ignored) {
		} finally {
			if (connection != null) connection.disconnect();
			if (activeConnection == connection) activeConnection = null;
		}
		return response;
	}

	/**
	 * Returns null when serialization fails, including on an unknown mode, and syncState treats
	 * null as a reason to stop.
	 */
	public final String buildStateJson() {
		try {
			long now = System.currentTimeMillis();
			// Normalizing first keeps an expired pending delete from being written back as
			// DELETE_PENDING.
			normalizeState(now);
			JSONObject json = new JSONObject();
			String mode;
			switch (state.state) {
				case PAUSED:
					mode = "PAUSED";
					break;
				case COLLECTING:
					mode = "COLLECTING";
					break;
				case DELETE_PENDING:
					mode = "DELETE_PENDING";
					break;
				case STOPPED_CONFIRMED:
					mode = "STOPPED_CONFIRMED";
					break;
				case STOPPED_UNCONFIRMED:
					mode = "STOPPED_UNCONFIRMED";
					break;
				default:
					throw new NullPointerException();
			}
			json.put("mode", mode);
			if (state.state == DELETE_PENDING) {
				// These keys mirror the ones the constructor reads, so a stored delete reloads
				// with the same token, clocks and attempt count.
				json.put("pendingId", state.activeToken).put("pendingStarted", state.expiresAt).put("pendingElapsed", state.pendingSince).put("pendingBoot", state.pendingBoot).put("deleteNext", state.nextRetryAt).put("deleteAttempts", state.failureCount);
			} else if (AnalyticsLedger.isValidInstallation(state.pendingToken)) {
				json.put("installation", state.pendingToken).put("freshCandidate", freshCandidate)
						.put("firstObservedAt", state.windowStart).put("lastReceivedAt", state.lastSuccess);
				if (state.state == COLLECTING) {
					JSONArray events = new JSONArray();
					ArrayList<?> snapshot = new ArrayList<>(ledger.events);
					// Each queued event is written as a null entry
					for (int i = 0; i < snapshot.size(); i++) {
						events.put(null);
					}
					JSONObject quality = new JSONObject();
					// Quality counts are copied into a new EnumMap before iteration and keyed by
					// enum name.
					for (OutboxDropReason reason : new EnumMap<>(ledger.quality).keySet()) quality.put(reason.name(), new EnumMap<>(ledger.quality).get(reason));
					json.put("queue", events).put("quality", quality).put("observedDay", ledger.observedDay).put("positiveLoginDay", ledger.positiveLoginDay).put("attempts", ledger.attempts).put("nextAttempt", ledger.nextAttempt).put("serverCooldownUntil", serverCooldownUntil);
				}
			}
			return json.toString();
		} catch (Exception ignored) {
			return null;
		}
	}
}
