package org.telegram.messenger;

import android.util.AtomicFile;

import java.util.concurrent.Executor;

import app.bridge2.CallbackAdapter;
import app.messaging.MessageHolder;

/**
 * Writes the test-analytics state (payload) to its settings store on its own thread, one write at a time, the
 * latest payload winning; used as the monitor that guards its fields. A failed write stops nothing by itself:
 * failed stays set until the next payload. Once stopped it writes nothing more.
 */
public final class AnalyticsSyncWorker {
    public final CallbackAdapter callback;
    public final Executor executor;
    /** Whether consent to send was given (the store's "enabled" marker). */
    public boolean enabled;
    public boolean queued;
    public boolean failed;
    public boolean payloadForced;
    public String payload;
    public long revision;
    public boolean stopped;
    public boolean busy;

    public AnalyticsSyncWorker(CallbackAdapter callback, Executor executor, boolean hasStoredFile, boolean enabled) {
        this.callback = callback;
        this.executor = executor;
        this.enabled = enabled;
        this.failed = !hasStoredFile;
    }

    /** Queues a write of the current payload (called holding this monitor). */
    public void flush() {
        if (stopped || busy && queued) {
            return;
        }
        queued = true;
        executor.execute(this::write);
    }

    private void write() {
        String data;
        long written;
        synchronized (this) {
            if (stopped || payload == null) {
                queued = false;
                notifyAll();
                return;
            }
            busy = true;
            data = payload;
            written = revision;
        }
        MessageHolder store = store();
        boolean ok = MessageHolder.writeFile((AtomicFile) store.second, data);
        synchronized (this) {
            busy = false;
            failed = !ok;
            if (revision == written || !ok) {
                queued = false;
            } else {
                executor.execute(this::write);
            }
            notifyAll();
        }
    }

    /** The settings store of the client this worker writes for. */
    MessageHolder store() {
        return callback.target instanceof OperationsAnalytics ? ((OperationsAnalytics) callback.target).getStorage()
                : ((TestAnalytics) callback.target).settingsStore;
    }

    /**
     * Queues a delete-pending payload (null writes a stopped state): the consent marker is removed and the payload
     * written at once; a failed write stops the worker, and if the marker could not be removed the data file goes too.
     */
    public synchronized void submit(String data) {
        if (data == null) {
            data = "{\"mode\":\"STOPPED_UNCONFIRMED\"}";
        }
        if (queued && !failed && data.equals(payload)) {
            return;
        }
        failed = false;
        enabled = false;
        payloadForced = false;
        payload = data;
        revision++;
        queued = true;
        MessageHolder store = store();
        boolean consentRemoved = store.setEnabled(false);
        if (MessageHolder.writeFile((AtomicFile) store.second, data)) {
            flush();
            return;
        }
        stopped = true;
        notifyAll();
        if (!consentRemoved) {
            boolean interrupted = false;
            while (busy) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            ((AtomicFile) store.first).delete();
            store.setEnabled(false);
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Writes a collecting payload now, after any running write, then the consent marker; only when both are durable
     * does the worker own consent and may send. Returns false (nothing owned) otherwise.
     */
    public synchronized boolean commit(String data) {
        if (stopped || data == null) {
            return false;
        }
        try {
            while (busy) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        if (stopped) {
            return false;
        }
        MessageHolder store = store();
        if (!MessageHolder.writeFile((AtomicFile) store.second, data) || !store.setEnabled(true)) {
            failed = true;
            return false;
        }
        payload = data;
        revision++;
        payloadForced = true;
        enabled = true;
        failed = false;
        return true;
    }

    /** Whether a non-delete request may go out: consent given, the worker running and its state written. */
    public synchronized boolean canSend() {
        return enabled && !stopped && !failed && !queued && !busy;
    }

    /** Waits until no write is queued or running. */
    public synchronized void await() throws InterruptedException {
        while ((queued || busy) && !stopped) {
            wait();
        }
    }

    /**
     * One delete attempt of a DELETE_PENDING state (state 3), when due and outside the server's cooldown: the
     * server's confirmation stops the probe; a refusal backs off, never earlier than its Retry-After.
     */
    static void deletePending(TestAnalytics analytics) {
        String token;
        synchronized (analytics.lock) {
            long now = System.currentTimeMillis();
            analytics.state.expireIfStale(now);
            if (analytics.state.state != 3 || now < analytics.state.nextRetryAt || now < analytics.serverCooldownUntil) {
                analytics.deleteStarted = false;
                return;
            }
            token = analytics.state.activeToken;
        }
        String body;
        try {
            body = new org.json.JSONObject().put("instanceId", token).put("metricRevision", 2).toString();
        } catch (org.json.JSONException e) {
            synchronized (analytics.lock) {
                analytics.deleteStarted = false;
            }
            return;
        }
        BitmapFingerprint response = analytics.sendRequest("/v1/test-analytics/delete", body, true);
        synchronized (analytics.lock) {
            long now = System.currentTimeMillis();
            if (response.generationId > 0L) {
                analytics.serverCooldownUntil = Math.max(analytics.serverCooldownUntil, response.generationId);
            }
            analytics.state.onAttemptFinished(response.dirty, token, analytics.serverCooldownUntil, now);
            analytics.lastRetryAt = now;
            analytics.deleteStarted = false;
            analytics.syncState();
        }
    }
}
