package queue;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** An item of a cast queue: the media, where to start, how long to play and when to preload. */
public class QueueEntry {
    public MediaInfo media;
    public int itemId;
    public boolean autoplay;
    public double startTime;
    public double playbackDuration;
    public double preloadTime;
    public Object activeTrackIds;
    public Object customData;

    public QueueEntry(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration, double preloadTime, Object activeTrackIds, Object customData) {
        this.media = media;
        this.itemId = itemId;
        this.autoplay = autoplay;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    /** Reads an entry from its JSON form (media content id, itemId, autoplay, times). */
    public QueueEntry(JSONObject json) throws JSONException {
        JSONObject media = json.optJSONObject("media");
        this.media = media == null ? null : new MediaInfo(media.getString("contentId"));
        this.itemId = json.optInt("itemId", 0);
        this.autoplay = json.optBoolean("autoplay", true);
        this.startTime = json.optDouble("startTime", Double.NaN);
        this.playbackDuration = json.optDouble("playbackDuration", Double.POSITIVE_INFINITY);
        this.preloadTime = json.optDouble("preloadTime", 0.0d);
        this.customData = json.optJSONObject("customData");
    }
}
