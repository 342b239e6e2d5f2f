// Stands in for media3's LoadEventInfo: one load's id, elapsed time and bytes.
package source;

public final class LoadEventInfo {
    public final long loadTaskId;
    public final long elapsedRealtimeMs;
    public final long bytesLoaded;

    public LoadEventInfo(long loadTaskId, long elapsedRealtimeMs, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.bytesLoaded = bytesLoaded;
    }
}
