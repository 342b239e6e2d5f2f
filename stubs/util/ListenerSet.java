// Stands in for media3's ListenerSet: listeners that events are sent to in order, each followed by the
// iteration-finished event for that listener.
package util;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    /** Called for each listener after the events of one send. */
    public interface IterationFinishedEvent {
        void invoke(Object listener, int eventFlag);
    }

    public final CopyOnWriteArraySet<Object> listeners;
    public final Looper looper;
    public final Thread thread;
    public final Clock clock;
    public final IterationFinishedEvent iterationFinishedEvent;
    public final boolean threadChecks;

    public ListenerSet(Thread thread) {
        this(new CopyOnWriteArraySet<>(), null, thread, null, null, true);
    }

    public ListenerSet(CopyOnWriteArraySet<Object> listeners, Looper looper, Thread thread, Clock clock, IterationFinishedEvent iterationFinishedEvent, boolean threadChecks) {
        this.listeners = listeners;
        this.looper = looper;
        this.thread = thread;
        this.clock = clock;
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.threadChecks = threadChecks;
    }

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    /** Delivers event to every listener now; eventFlag is the event's code. */
    public void send(int eventFlag, ListenerEvent event) {
        for (Object listener : listeners) {
            event.invoke(listener);
            if (iterationFinishedEvent != null) {
                iterationFinishedEvent.invoke(listener, eventFlag);
            }
        }
    }
}
