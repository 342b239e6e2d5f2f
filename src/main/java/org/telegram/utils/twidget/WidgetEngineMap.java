package org.telegram.utils.twidget;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;

/**
 * The connection to the widget engine process: the engine's proxy while bound, the widgets created
 * in it by handle, and the keys registered there. When the engine dies every widget is told.
 */
public final class WidgetEngineMap implements IBinder.DeathRecipient {
    public static final WidgetEngineMap instance = new WidgetEngineMap();

    public final Object lock = new Object();
    public final HashMap<Long, WidgetInstance> instances = new HashMap<>();
    public final HashSet<String> keys = new HashSet<>();
    public final ArrayList<WidgetEngine2> widgets = new ArrayList<>();
    public volatile WidgetEngineProxy engine;

    /** Takes the engine service's binder once it is bound. */
    public void attach(IBinder binder) {
        WidgetEngineProxy proxy = new WidgetEngineProxy();
        proxy.remote = binder;
        try {
            binder.linkToDeath(this, 0);
        } catch (Exception ignored) {
        }
        engine = proxy;
    }

    public WidgetInstance register(long handle, String key) {
        WidgetInstance instance = new WidgetInstance(this, handle, key);
        synchronized (lock) {
            instances.put(handle, instance);
            keys.add(key);
        }
        return instance;
    }

    public void unregister(String key) {
        keys.remove(key);
    }

    @Override
    public void binderDied() {
        engine = null;
        synchronized (lock) {
            instances.clear();
        }
        for (WidgetEngine2 widget : new ArrayList<>(widgets)) {
            AndroidUtilities.runOnUIThread(new WidgetRunnable(widget, WidgetRunnable.ENGINE_DIED));
        }
    }
}
