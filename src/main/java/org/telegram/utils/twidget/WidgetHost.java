/*
 * Runs one widget's engine connection and carries its state between engines. start() creates and
 * starts a WidgetEngine2 unless a shared-map bind takes the host. stop() schedules the engine's
 * destruction and detaches it. Data, content and width given while there is no loaded engine are
 * kept: data in pendingData until the first onFrameReady, content and width until the next
 * start().
 */
package org.telegram.utils.twidget;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.WidgetViewHolder;

/**
 * The view side of one widget: starts its engine client, shows the frames it publishes, hands the
 * widget its data once loaded, and counts engine deaths for the restart limit (WidgetRunnable).
 */
public class WidgetHost extends FrameLayout {
    public final String key;
    public final byte[] payload;
    public WidgetEngine2 engine;
    /** What the widget belongs to (its message's session); null for a standalone preview. */
    public Object owner;
    public String widgetId;
    /**
     * Goes up on every start() that creates an engine, whether or not that engine then starts.
     */
    public int generation;
    /**
     * Only the latest data is kept, since each setData before load overwrites it. It is pushed to
     * the engine on the first onFrameReady.
     */
    public String pendingData;
    public WidgetViewHolder viewHolder;
    public long lastDeathTime;
    public int deathCount;
    public boolean autoRestart = true;
    public boolean suspended;
    public boolean showing = true;
    public boolean loaded;
    public boolean ready;
    public int lastPosition;
    public int measuredWidth;
    public WidgetFrame pendingFrame;
    public byte[] content;
    public String localeTag;
    public String themeKey;
    public String stateJson;
    public org.telegram.messenger.CallbackAdapter refreshCallback;
    public String errorText;
    public int framesShown;

    public WidgetHost(Context context, String key, byte[] payload) {
        super(context);
        this.key = key;
        this.widgetId = key;
        this.payload = payload;
    }

    public WidgetHost(Context context, String key, String payload) {
        this(context, key, payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public void start() {
        // One engine per host: a host that has one, or is suspended, is left as it is.
        if (engine != null || suspended) {
            return;
        }
        // While the shared map has no connected engine, a bind(this) that returns true ends start
        // here and no engine is created now.
        if (WidgetEngineMap.instance.engine == null && WidgetEngineMap.instance.bind(this)) {
            return;
        }
        WidgetEngine2 created = new WidgetEngine2(WidgetEngineMap.instance, this);
        generation++;
        // On failure, engine stays null, the created object is taken out of the map's widgets, and
        // errorText is set for drawing.
        if (!created.start(payload, measuredWidth)) {
            WidgetEngineMap.instance.widgets.remove(created);
            showError("Widget engine unavailable");
            return;
        }
        engine = created;
        errorText = null;
        // Content given through setContent while there was no engine is replayed to the new one.
        if (content != null) {
            engine.setContent(content);
        }
        // suspended is false here because of the check at the top, so this comes down to whether
        // the host is showing.
        engine.setActive(showing && !suspended);
    }

    public void stop() {
        WidgetEngineMap.instance.waiting.remove(this);
        if (engine != null) {
            engine.destroyed = true;
            // The task captures the engine and its handle now, because detachEngine clears the
            // field on the next line.
            org.telegram.messenger.AndroidUtilities.runOnUIThread(new WidgetCallbackTask(engine, engine.handle, WidgetCallbackTask.DESTROY));
            detachEngine();
        }
    }

    public void restart() {
        stop();
        start();
    }

    public void detachEngine() {
        if (engine != null) {
            WidgetEngineMap.instance.widgets.remove(engine);
            engine = null;
        }
        // Clearing loaded makes setData buffer into pendingData until the next engine reports a
        // frame.
        loaded = false;
        ready = false;
    }

    public void showError(String text) {
        errorText = text;
        invalidate();
    }

    /** A published frame, or the engine reporting it has loaded; the pending data goes in first. */
    public void onFrameReady(WidgetEngine2 from) {
        // Reports from an engine that was replaced by a restart are ignored.
        if (from != engine) {
            return;
        }
        // The first report after a start finishes the session's load in WidgetCache. Later frames
        // skip this because loaded stays true.
        if (!loaded) { WidgetSession s = WidgetCache.findInfo(this); if (s != null) WidgetCache.finishLoad(s); }
        loaded = true;
        ready = true;
        // loaded is already true, so data arriving from here on goes straight to the engine.
        if (pendingData != null) {
            engine.updateState(pendingData);
            pendingData = null;
        }
        if (from.currentFrame != null) {
            framesShown++;
        }
        invalidate();
    }

    public void setData(String json) {
        if (engine != null && loaded) {
            engine.updateState(json);
        } else {
            pendingData = json;
        }
    }

    public void layout(int width) {
        // measuredWidth is what the next start() passes to the engine. For example, layout(320)
        // with no engine makes the next start use width 320.
        lastPosition = width;
        measuredWidth = width;
        if (engine != null) {
            engine.setLayout(width);
        }
    }

    public void setContent(byte[] content) {
        this.content = content;
        if (engine != null) {
            engine.setContent(content);
        }
    }
}
