/*
 * Carries out one step for a WidgetEngine2, chosen by kind. PUBLISH takes the pending frame and
 * state out under widget.lock and applies them to the host and its view. ENGINE_DIED clears the
 * handle and decides whether to restart within a rate limit. DEFERRED and GRACE pump the widget's
 * queue, with GRACE first setting forceRedraw. Any other kind asks the remote engine for a frame
 * when the refresh interval allows it and pumps the queue otherwise. All state lives in fields of
 * WidgetEngine2 and WidgetHost that the posting code shares.
 */
package org.telegram.utils.twidget;

import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.ui.Components.WidgetContainerView;
import org.telegram.ui.Components.WidgetView;
import org.telegram.ui.Components.WidgetViewHolder;

import logging.DebugLog;

/**
 * Runs one of several tasks, selected by kind, for a widget engine host.
 */
public final class WidgetRunnable implements Runnable {
    /**
     * Any kind other than these four values runs the frame-request branch.
     */
    static final int ENGINE_DIED = 1;
    static final int DEFERRED = 2;
    static final int GRACE = 3;
    static final int PUBLISH = 0;

    public final WidgetEngine2 widget;
    public final int kind;

    public WidgetRunnable(WidgetEngine2 widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case PUBLISH -> {
                WidgetFrame frame;
                JSONObject state;
                // The frame and state are moved to locals and publishScheduled is cleared in one
                // locked block; after the block, this run works only on the locals.
                synchronized (widget.lock) {
                    frame = widget.pendingFrame;
                    widget.pendingFrame = null;
                    state = widget.pendingState;
                    widget.pendingState = null;
                    widget.publishScheduled = false;
                }
                // On a destroyed widget the frame's buffer is released and any pending state is
                // dropped unread.
                if (widget.destroyed) {
                    if (frame != null) {
                        frame.buffer.release();
                    }
                } else {
                    if (frame != null) {
                        int expectedSize = widget.expectedSize;
                        // A frame whose size is more than 1 away from a nonzero expectedSize is
                        // discarded: with 400 expected, 401 is kept and 402 is released; an
                        // expectedSize of 0 turns the check off.
                        if (expectedSize != 0 && Math.abs(frame.size - expectedSize) > 1) {
                            frame.buffer.release();
                            widget.waitingForFrame = false;
                            frame = null;
                        }
                    }
                    if (frame != null) {
                        widget.currentFrame = frame;
                        widget.waitingForFrame = false;
                        WidgetHost host = widget.host;
                        if (host != null) {
                            host.onFrameReady(widget);
                        }
                    }
                    if (state != null) {
                        WidgetHost host = widget.host;
                        if (host != null) {
                            if (host.owner != null) {
                                // A non-empty "dead" string marks the widget stopped, at most once
                                // per host generation.
                                String reason = state.optString("dead");
                                if (!TextUtils.isEmpty(reason)) {
                                    WidgetState widgetState = WidgetStates.get(host);
                                    if (widgetState != null) {
                                        int lastGeneration = widgetState.lastGeneration;
                                        int generation = host.generation;
                                        // The generation check keeps repeated dead reports from
                                        // counting twice: with generation 3 and lastGeneration 2,
                                        // stopCount goes from 0 to 1 and lastGeneration becomes 3,
                                        // so a second report in generation 3 changes nothing.
                                        if (lastGeneration != generation) {
                                            widgetState.lastGeneration = generation;
                                            widgetState.stopCount++;
                                            widgetState.stopped = true;
                                            FileLog.d("widget " + host.widgetId + " stopped (" + widgetState.stopCount + "): " + reason);
                                            // The updated record is stored and then flushed so the
                                            // stop count persists.
                                            WidgetStates.put(widgetState);
                                            WidgetStates.flush();
                                        }
                                    }
                                }
                            }
                            // When the state reports loaded and the host holds pending data, the
                            // host's own engine is handed to onFrameReady and run returns,
                            // skipping the view refresh below.
                            if (state.optBoolean("loaded") && host.pendingData != null) {
                                WidgetEngine2 engine = host.engine;
                                if (engine != null) {
                                    host.onFrameReady(engine);
                                    return;
                                }
                            }
                            // The view is refreshed and redrawn only while the host is shown.
                            if (host.isShown()) {
                                WidgetViewHolder viewHolder = host.viewHolder;
                                if (viewHolder != null) {
                                    WidgetView view = viewHolder.view;
                                    view.refreshContent();
                                    view.redraw();
                                }
                            }
                        }
                    }
                }
            }
            case ENGINE_DIED -> {
                // Zeroing the handle makes this branch run once per engine death; a repeated
                // ENGINE_DIED finds handle 0 and does nothing.
                if (!widget.destroyed && widget.handle != 0L) {
                    widget.handle = 0L;
                    AtomicBoolean frameInFlight = widget.frameInFlight;
                    boolean restart = false;
                    // Clearing frameInFlight keeps a frame request sent before the death from
                    // blocking the compareAndSet in the frame branch.
                    frameInFlight.set(false);
                    widget.statusMessage = "Widget engine stopped";
                    WidgetHost host = widget.host;
                    if (host != null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // At most two automatic restarts within a minute
                        if (elapsedRealtime - host.lastDeathTime > 60000L) {
                            host.lastDeathTime = elapsedRealtime;
                            host.deathCount = 0;
                        }
                        // deathCount is post-incremented, so counts 0 and 1 allow a restart and
                        // the third death sees 2. lastDeathTime moves only when the window resets,
                        // so deaths at 0 s, 10 s and 20 s give restart, restart, no restart, and a
                        // death at 70 s resets the count and restarts.
                        if (host.autoRestart && host.deathCount++ < 2) {
                            restart = true;
                        }
                        // The engine is detached before any restart, so the restart path begins
                        // without the dead engine.
                        host.detachEngine();
                        // With an owner, restarting means detaching and reattaching the container,
                        // and that happens only when the container is attached and has a surface;
                        // without an owner, host.restart is called.
                        if (host.owner != null) {
                            WidgetState widgetState = WidgetStates.get(host);
                            DebugLog.log(new StringBuilder("widget ").append(host.widgetId).append(": engine process died"),
                                    restart ? ", restarting" : "");
                            if (restart && widgetState != null) {
                                WidgetContainerView container = widgetState.container;
                                if (container != null && container.attached && container.surface != null) {
                                    container.detach();
                                    container.attach();
                                }
                            }
                        } else if (restart) {
                            host.restart();
                        }
                        // The error is shown only when no restart was chosen.
                        if (!restart) {
                            host.showError("Widget engine stopped");
                        }
                    }
                }
            }
            case DEFERRED -> widget.pumpQueue();
            case GRACE -> {
                widget.forceRedraw.set(true);
                widget.pumpQueue();
            }
            default -> {
                long handle = widget.handle;
                long nanoTime = System.nanoTime();
                // Frame interval in nanoseconds from the display refresh rate, floored at 30 Hz:
                // at 60 Hz it is 16,666,666 ns, and below 30 Hz it stays 33,333,333 ns.
                long frameInterval = (long) (1E09 / Math.max(30.0F, AndroidUtilities.refreshRate));
                // A frame is sent only when 90 percent of the interval has passed (14,999,999 ns
                // at 60 Hz); compareAndSet comes last so frameInFlight is claimed only after every
                // other check passes.
                if (!widget.destroyed && handle != 0L && widget.visible && widget.frameRequested.get()
                        && nanoTime - widget.lastFrameTime >= frameInterval * 9L / 10L
                        && widget.frameInFlight.compareAndSet(false, true)) {
                    widget.frameRequested.set(false);
                    widget.lastFrameTime = nanoTime;
                    WidgetEngineMap engines = widget.engines;
                    // Milliseconds since startTime as a float, so 2,500,000,000 ns elapsed gives
                    // 2500.0.
                    float timestampMs = (nanoTime - widget.startTime) / 1E06F;
                    // The instance is found by the widget's handle, and the engine call uses the
                    // instance's own handle field, as the DESTROY task does.
                    WidgetInstance instance = engines.instances.get(handle);
                    WidgetEngine remote = instance == null ? null : instance.getEngine();
                    if (remote != null) {
                        try {
                            // requestFrame is true and flush and force are false; a failed call is
                            // swallowed, and frameInFlight stays set here.
                            remote.renderFrame(instance.handle, timestampMs, true, false, false);
                        } catch (RemoteException ignored) {
                        }
                    }
                } else {
                    // When a frame cannot be sent yet, the queue is pumped instead.
                    widget.pumpQueue();
                }
            }
        }
    }
}
