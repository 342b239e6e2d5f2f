package app.ui.helpers;

import java.util.HashMap;
import java.util.List;

import com.google.common.collect.ImmutableMap;

import media.Period;
import media.Player;
import media.Timeline;

import source.MediaPeriodId;

/**
 * The periods the player has queued (queue), and which of them plays (playingPeriodId), is read
 * (readingPeriodId) and is current for events (currentPeriodId), with the timeline each was last
 * seen in (timelines).
 */
public final class MediaPeriodQueueTracker {
    public Object period;
    public Object queue;
    public Object timelines;
    public Object currentPeriodId;
    public Object playingPeriodId;
    public Object readingPeriodId;

    /**
     * The queued period that matches what the player plays now (its period uid and ad), or the
     * playing period when nothing is queued and it matches; else null.
     */
    public static MediaPeriodId findCurrentPeriodId(Player player, List queue, MediaPeriodId playingPeriodId, Period period) {
        Object periodUid = player.getCurrentTimeline().isEmpty() ? null : player.getCurrentPeriodUid();
        for (Object item : queue) {
            MediaPeriodId id = (MediaPeriodId) item;
            if (isMatching(id, periodUid, player)) {
                return id;
            }
        }
        if (queue.isEmpty() && playingPeriodId != null && isMatching(playingPeriodId, periodUid, player)) {
            return playingPeriodId;
        }
        return null;
    }

    private static boolean isMatching(MediaPeriodId id, Object periodUid, Player player) {
        return id.periodUid.equals(periodUid) && id.adGroupIndex == player.getCurrentAdGroupIndex() && id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup();
    }

    /** Records timeline for every tracked period it holds. */
    public void updateTimeline(Timeline timeline) {
        HashMap map = new HashMap();
        for (Object id : (List) queue) {
            addTimeline(map, (MediaPeriodId) id, timeline);
        }
        addTimeline(map, (MediaPeriodId) playingPeriodId, timeline);
        addTimeline(map, (MediaPeriodId) readingPeriodId, timeline);
        addTimeline(map, (MediaPeriodId) currentPeriodId, timeline);
        timelines = ImmutableMap.copyOf(map);
    }

    private static void addTimeline(HashMap map, MediaPeriodId id, Timeline timeline) {
        if (id != null && timeline.getIndexOfPeriod(id.periodUid) != -1) {
            map.put(id, timeline);
        }
    }
}
