package playback;

/** Told when the playback status changed. */
public interface StatusCallback {
    void onStatusUpdated();
}
