/*
 * Each name maps to one shared counter, created on first get and never removed from the map, so
 * later gets for that name return the same object.
 */
package app.logging;

import java.util.HashMap;

/** Named latency counters: how many samples were recorded and their total, in milliseconds. */
public final class Counters {
    private static final HashMap<String, Counters> counters = new HashMap<>();

    public final String name;
    public long count;
    public long totalMs;

    private Counters(String name) {
        this.name = name;
    }

    public static synchronized Counters get(String name) {
        Counters counter = counters.get(name);
        if (counter == null) {
            counter = new Counters(name);
            counters.put(name, counter);
        }
        return counter;
    }

    /**
     * An average is totalMs / count: samples of 30 and 50 ms give count 2, total 80, so 40 ms.
     */
    public synchronized void record(long elapsedMs) {
        count++;
        totalMs += elapsedMs;
    }
}
