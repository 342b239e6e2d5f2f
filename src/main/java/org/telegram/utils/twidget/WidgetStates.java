/*
 * Keeps each widget's state in memory by key and saves it to the "widget_states" preferences under
 * "stops_" and "stopped_" keys. Every method is synchronized on the class.
 */
package org.telegram.utils.twidget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.telegram.messenger.ApplicationLoader;

/**
 * The widgets' kept states by key; put() marks one changed and flush() writes the changed ones to
 * the "widget_states" preferences.
 */
public final class WidgetStates {
    /**
     * All states read or put. A key is loaded from preferences only on its first get.
     */
    private static final HashMap<String, WidgetState> states = new HashMap<>();
    /**
     * Holds only the states put since the last flush. A second put for the same key replaces the
     * first, so flush writes each key once.
     */
    private static final HashMap<String, WidgetState> changed = new HashMap<>();

    /**
     * On a miss, stopCount and stopped default to 0 and false when nothing is saved. Changes to
     * the returned object are written only after put().
     */
    public static synchronized WidgetState get(WidgetHost host) {
        WidgetState state = states.get(host.key);
        if (state == null) {
            state = new WidgetState(host.key);
            SharedPreferences prefs = preferences();
            state.stopCount = prefs.getInt("stops_" + host.key, 0);
            state.stopped = prefs.getBoolean("stopped_" + host.key, false);
            states.put(host.key, state);
        }
        return state;
    }

    public static synchronized void put(WidgetState state) {
        states.put(state.key, state);
        changed.put(state.key, state);
    }

    public static synchronized void flush() {
        if (changed.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit();
        for (WidgetState state : changed.values()) {
            editor.putInt("stops_" + state.key, state.stopCount);
            editor.putBoolean("stopped_" + state.key, state.stopped);
        }
        changed.clear();
        // One editor carries every changed key, and apply() writes them without blocking the
        // caller.
        editor.apply();
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("widget_states", Context.MODE_PRIVATE);
    }
}
