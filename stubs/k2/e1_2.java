// Stands in for media3's MediaSourceList.ForwardingEventListener: b is the media source list, whose
// h is the player's event listener; M(windowIndex, mediaPeriodId, state) is onDrmSessionAcquired.
package k2;

public final class e1_2 {

    /** The player's DRM event listener. */
    public interface Listener {
        void M(int windowIndex, w2.f0_2 mediaPeriodId, int state);
    }

    /** The media source list: h gets the events. */
    public static final class SourceList {
        public Listener h;
    }

    public final SourceList b;

    public e1_2(SourceList sourceList) {
        b = sourceList;
    }
}
