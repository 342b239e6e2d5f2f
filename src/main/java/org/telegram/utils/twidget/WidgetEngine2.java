/*
 * Client side of one widget in the engine process. start creates the widget over Binder and
 * registers its handle in the shared WidgetEngineMap. setContent, setLayout, updateState and
 * setActive forward to that handle only once it is nonzero. Engine callbacks arrive on Binder
 * threads: the frame and merged state are held in pendingFrame and pendingState under lock, and
 * schedulePublish posts one PUBLISH WidgetRunnable while publishScheduled is unset. Outgoing
 * messages wait in outbox until pumpQueue sends them; pumpQueue also re-posts TICK runnables at
 * the display's frame interval while the widget is visible and a frame is wanted.
 */
package org.telegram.utils.twidget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;

/**
 * One widget's client of the engine process: creates the widget there, takes the frames and state
 * the engine calls back with (on a Binder thread) and publishes them on the UI thread, and paces
 * frame requests (WidgetRunnable).
 */
public final class WidgetEngine2 {
    /**
     * WidgetRunnable action code that requestFrame and pumpQueue post to pace frames.
     */
    static final int TICK = 4;
    /** Event types a widget sends (onEvent): a data query to its bot, and one that may use the wallet. */
    static final int EVENT_QUERY = 1;
    static final int EVENT_WALLET_QUERY = 2;
    /** How long saved states wait to be written together (ms). */
    static final int SAVE_DELAY = 2000;

    public static boolean disabled;

    /**
     * Guards pendingFrame, pendingState and publishScheduled, which the Binder-thread callbacks
     * write.
     */
    public final Object lock = new Object();
    public final WidgetEngineMap engines;
    public final WidgetHost host;
    public final Callback callback = new Callback();
    /**
     * Atomic because it is set and cleared from different threads; onFrame clears it when a frame
     * arrives.
     */
    public final AtomicBoolean frameInFlight = new AtomicBoolean();
    /**
     * Set by requestFrame and by a forced redraw; while it is set and the widget is visible,
     * pumpQueue keeps ticking.
     */
    public final AtomicBoolean frameRequested = new AtomicBoolean();
    /**
     * Read and cleared in one step by pumpQueue, where it becomes a frame request.
     */
    public final AtomicBoolean forceRedraw = new AtomicBoolean();
    public final long startTime = System.nanoTime();
    /**
     * Guarded by its own monitor, so postMessage and pumpQueue can run on different threads;
     * messages keep the order in which they were posted.
     */
    private final ArrayDeque<byte[]> outbox = new ArrayDeque<>();
    /**
     * Engine-side id of this widget; it stays 0 until start succeeds, and every forwarding method
     * skips the engine while it is 0.
     */
    public volatile long handle;
    public volatile boolean destroyed;
    public volatile boolean visible;
    public WidgetFrame pendingFrame;
    public JSONObject pendingState;
    public boolean publishScheduled;
    public WidgetFrame currentFrame;
    public WidgetFrame frame;
    /**
     * The last width given to start or setLayout.
     */
    public int expectedSize;
    public boolean waitingForFrame;
    public String statusMessage;
    public long lastFrameTime;

    public WidgetEngine2(WidgetEngineMap engines, WidgetHost host) {
        this.engines = engines;
        this.host = host;
        // Joins the map's list so binderDied can post ENGINE_DIED to it.
        engines.widgets.add(this);
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /** Hands the app's light or dark theme to the engine. */
    public static void update(Context context) {
        WidgetEngine engine = WidgetEngineMap.instance.engine;
        if (engine == null) {
            return;
        }
        // Only the night bits of uiMode are kept; the second argument is true unless they equal
        // UI_MODE_NIGHT_YES, so an undefined mode counts as light.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        try {
            engine.setPreferences(true, night != Configuration.UI_MODE_NIGHT_YES, null);
        } catch (RemoteException e) {
            FileLog.e(e);
        }
    }

    /** Creates the widget in the engine at the given width; false when there is no engine. */
    public boolean start(byte[] data, int width) {
        WidgetEngine engine = engines.engine;
        // Returns false without calling the engine when none is bound or after this widget is
        // destroyed.
        if (engine == null || destroyed) {
            return false;
        }
        try {
            long created = engine.createWidget(data, null, AndroidUtilities.density, 1f, width, null, null, null, null, false, callback);
            // The new handle is registered in the shared map under host.key before this object
            // stores it.
            engines.register(created, host.key);
            handle = created;
            expectedSize = width;
            // Set when the widget is created, before any frame has arrived.
            waitingForFrame = true;
            return true;
        } catch (RemoteException e) {
            FileLog.e(e);
            return false;
        }
    }

    public void setContent(byte[] content) {
        WidgetEngine engine = engines.engine;
        if (engine != null && handle != 0) {
            try {
                engine.setContent(handle, content);
            } catch (RemoteException e) {
                FileLog.e(e);
            }
        }
    }

    public void setLayout(int width) {
        // Stored even when the engine call is skipped, so the width is remembered.
        expectedSize = width;
        WidgetEngine engine = engines.engine;
        if (engine != null && handle != 0) {
            try {
                engine.setLayout(handle, width, 1f, AndroidUtilities.density, AndroidUtilities.displaySize.x, true, true, 0, 0);
            } catch (RemoteException e) {
                FileLog.e(e);
            }
        }
    }

    public void updateState(String state) {
        WidgetEngine engine = engines.engine;
        if (engine != null && handle != 0) {
            try {
                // State text goes to the engine as UTF-8 bytes.
                engine.updateState(handle, state.getBytes(StandardCharsets.UTF_8));
            } catch (RemoteException e) {
                FileLog.e(e);
            }
        }
    }

    public void setActive(boolean active) {
        // Stored before anything else, so pumpQueue, which stops ticking when visible is false,
        // sees the new value.
        visible = active;
        WidgetEngine engine = engines.engine;
        if (engine != null && handle != 0) {
            try {
                engine.setVisible(handle, active);
            } catch (RemoteException e) {
                FileLog.e(e);
            }
        }
        // Becoming visible asks for a frame at once; becoming hidden just lets the tick loop stop
        // at its next pumpQueue.
        if (active) {
            requestFrame();
        }
    }

    /** Queues a message for the engine; it is sent by the next pumpQueue. */
    public void postMessage(byte[] payload) {
        synchronized (outbox) {
            outbox.add(payload);
        }
        AndroidUtilities.runOnUIThread(new WidgetRunnable(this, WidgetRunnable.DEFERRED));
    }

    public void requestFrame() {
        // The flag is set before posting, so the TICK runnable finds it set.
        frameRequested.set(true);
        AndroidUtilities.runOnUIThread(new WidgetRunnable(this, TICK));
    }

    /**
     * Sends the queued messages, then, while a frame is wanted and the widget is shown, ticks
     * again one frame interval later.
     */
    public void pumpQueue() {
        if (destroyed || handle == 0) {
            return;
        }
        WidgetEngine engine = engines.engine;
        synchronized (outbox) {
            // The loop does not start if there is no engine, and the messages stay queued for a
            // later pump.
            for (Iterator<byte[]> it = outbox.iterator(); engine != null && it.hasNext(); ) {
                try {
                    // A message whose send throws RemoteException is logged and still removed, so
                    // it is never retried.
                    engine.postMessage(handle, 0, 0, it.next());
                } catch (RemoteException e) {
                    FileLog.e(e);
                }
                it.remove();
            }
        }
        // A forced redraw is used up here and becomes an ordinary frame request.
        if (forceRedraw.getAndSet(false)) {
            frameRequested.set(true);
        }
        if (visible && frameRequested.get()) {
            // Frame interval in ms, floored at 30 Hz. For example, 60 Hz gives 1000/60 = 16
            // (truncated), 120 Hz gives 8, and any rate under 30 gives 33. Math.max(1, …) keeps
            // the delay above zero for very high rates.
            long interval = (long) (1000 / Math.max(30.0F, AndroidUtilities.refreshRate));
            AndroidUtilities.runOnUIThread(new WidgetRunnable(this, TICK), Math.max(1, interval));
        }
    }

    private void schedulePublish() {
        synchronized (lock) {
            // Only one PUBLISH runnable is outstanding at a time; later frames and states replace
            // or merge into the pending ones until it runs.
            if (publishScheduled) {
                return;
            }
            publishScheduled = true;
        }
        // Posted after the lock is released.
        AndroidUtilities.runOnUIThread(new WidgetRunnable(this, WidgetRunnable.PUBLISH));
    }

    /** The engine's calls back to this widget. */
    public final class Callback extends WidgetEngineCallbackStub {
        @Override
        public void onFrame(byte[] payload, byte[] metadata, double imageDirtyX, int imageDirtyY, int imageWidth, float align, float layoutWidth, int layoutHeight, int minLines) {
            synchronized (lock) {
                // An older frame that was never published is dropped and its buffer released, so
                // only the latest frame is published.
                if (pendingFrame != null) {
                    pendingFrame.buffer.release();
                }
                pendingFrame = new WidgetFrame(payload, imageWidth);
            }
            // Cleared only after the new frame is held in pendingFrame.
            frameInFlight.set(false);
            schedulePublish();
        }

        @Override
        public void onStateChanged(byte[] state) {
            try {
                // State arrives as UTF-8 JSON; malformed JSON is logged and dropped.
                JSONObject update = new JSONObject(new String(state, StandardCharsets.UTF_8));
                synchronized (lock) {
                    if (pendingState == null) {
                        pendingState = update;
                    } else {
                        for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            pendingState.put(key, update.get(key));
                        }
                    }
                }
                schedulePublish();
            } catch (JSONException e) {
                FileLog.e(e);
            }
        }

        @Override
        public void onError(int message) {
            // Only records the text in statusMessage; nothing is scheduled or published from here.
            statusMessage = "Widget error " + message;
        }

        @Override
        public float[] computeVertices(int laneCount, byte[] vertices, float canvasScale, int widgetWidth, boolean virtualChatSelected, byte[] chatData) {
            // The stub writes this null, and measureText's 0, back to the engine as the reply.
            return null;
        }

        @Override
        public float measureText(int fontKey, byte[] text) {
            return 0;
        }

        @Override
        public void onBitmap(int sourceKey, Bitmap bitmap) {
        }

        /** A query the widget sends to its bot: the answer goes back to it under requestInstance. */
        @Override
        public void onEvent(int requestInstance, int type, byte[] data) {
            // All other event types are ignored.
            if (type != EVENT_QUERY && type != EVENT_WALLET_QUERY) {
                return;
            }
            // The session lookup and the query run on the UI thread; the query is dropped if the
            // session is gone or this widget has been destroyed.
            AndroidUtilities.runOnUIThread(() -> {
                WidgetSession widget = WidgetCache.findInfo(host);
                if (widget == null || destroyed) {
                    return;
                }
                TLRPC.TL_widgetQueryTypeData query = new TLRPC.TL_widgetQueryTypeData();
                // with_wallet is true only for EVENT_WALLET_QUERY.
                query.with_wallet = type == EVENT_WALLET_QUERY;
                WidgetCache.queryWidget(widget, host, requestInstance, query, data);
            });
        }

        /** The widget's state to keep for its message ("local"), written a little later by WidgetCache.flushPending. */
        @Override
        public void onSave(byte[] state) {
            JSONObject saved;
            try {
                // Parsed on the Binder thread; invalid JSON is logged and nothing is saved.
                saved = new JSONObject(new String(state, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                FileLog.e(e);
                return;
            }
            AndroidUtilities.runOnUIThread(() -> {
                WidgetSession widget = WidgetCache.findInfo(host);
                // Preview widgets never keep saved state.
                if (widget == null || widget.preview) {
                    return;
                }
                // For each cacheKey the latest state wins, and the widget is marked as waiting to
                // be sent.
                WidgetCache.localStates.put(widget.cacheKey(), saved);
                WidgetCache.pendingSends.put(widget.cacheKey(), widget);
                // Cancel-then-post debounces the write: each save pushes cleanupTask to SAVE_DELAY
                // (2000 ms) after the latest save, so a burst of saves is written once.
                AndroidUtilities.cancelRunOnUIThread(WidgetCache.cleanupTask);
                AndroidUtilities.runOnUIThread(WidgetCache.cleanupTask, SAVE_DELAY);
            });
        }

        @Override
        public void onDataReady(int kind, byte[] returnsPayload) {
        }

        @Override
        public void onFlush(int index, int layoutY, int renderedWidth, int[] renderedHeight) {
        }

        @Override
        public byte[] requestImage(int actionType, int imageWidthPx, int layoutReflow, int imageHeightPx, int interpolation) {
            return null;
        }

        @Override
        public void onClosed(int closeMode) {
        }
    }
}
