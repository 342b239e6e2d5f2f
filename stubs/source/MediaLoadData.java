// Stands in for media3's MediaLoadData: what a load was for (data and track type).
package source;

public final class MediaLoadData {
    public final int dataType;
    public final int trackType;

    public MediaLoadData(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
