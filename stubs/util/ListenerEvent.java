// Stands in for media3's ListenerSet.Event: one event delivered to a listener.
package util;

public interface ListenerEvent {
    void invoke(Object listener);
}
