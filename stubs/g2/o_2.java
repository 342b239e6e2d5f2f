// Stands in for media3's ListenerSet.Event: invoke(listener) delivers the event to one listener.
package g2;

public interface o_2 {
    void invoke(Object listener);
}
