package org.telegram.utils.twidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;

/**
 * The connection to the widget engine process: the engine's proxy while bound, the widgets created
 * in it by handle, and the keys registered there. The engine service is bound on first use; the hosts
 * that wanted it start once it is connected. When the engine dies every widget is told.
 */
public final class WidgetEngineMap implements IBinder.DeathRecipient, ServiceConnection {
    public static final WidgetEngineMap instance = new WidgetEngineMap();

    public final Object lock = new Object();
    public final HashMap<Long, WidgetInstance> instances = new HashMap<>();
    public final HashSet<String> keys = new HashSet<>();
    public final ArrayList<WidgetEngine2> widgets = new ArrayList<>();
    public volatile WidgetEngineProxy engine;
    /** Hosts waiting for the engine to connect. */
    public final ArrayList<WidgetHost> waiting = new ArrayList<>();
    public boolean bound;

    /** Binds the engine service if not bound yet; the host starts once it is connected. False when it cannot be bound. */
    public boolean bind(WidgetHost host) {
        if (!bound) {
            Context context = ApplicationLoader.applicationContext;
            bound = context.bindService(new Intent(context, WidgetEngineService.class), this, Context.BIND_AUTO_CREATE);
        }
        if (bound && !waiting.contains(host)) {
            waiting.add(host);
        }
        return bound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        attach(binder);
        ArrayList<WidgetHost> hosts = new ArrayList<>(waiting);
        waiting.clear();
        for (WidgetHost host : hosts) {
            host.start();
        }
    }

    /** The engine's process is gone; binderDied tells the widgets, and the system binds it again. */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        engine = null;
    }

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
