/*
 * Holds the remote playback's pending listeners and status callbacks.
 */
package playback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Remote playback: its status callbacks. */
public class PlaybackController {
    public final List<Object> pendingListeners = new ArrayList<>();
    /**
     * Copy-on-write, so notifying by iteration stays valid while callbacks are added or removed.
     */
    public final CopyOnWriteArrayList<StatusCallback> callbacks = new CopyOnWriteArrayList<>();
}
