/*
 * Keeps the entry being edited, its players and collage view, and records what was last asked of
 * it. Its update, seek, track, selection and round video calls only store values or bump counters,
 * so callers can read back the latest request.
 */
package editor;

import app.media.util.TimeAdjuster;

import java.util.ArrayList;

/** The story editor's timeline: the entry edited and the players previewing it. */
public class TimelineController {

    /** A player previewing the timeline. */
    public static class Player {
        /**
         * TIME_UNSET until a duration is assigned.
         */
        public long duration = TimeAdjuster.TIME_UNSET;
        public long position;
        public boolean fast;

        public long getDuration() {
            return duration;
        }

        public void seekTo(long position, boolean fast) {
            this.position = position;
            this.fast = fast;
        }
    }

    /** The collage preview: its parts, seekable like a player. */
    public static class CollageView extends Player {
        public final ArrayList<CollagePart> parts = new ArrayList<>();
        public int invalidations;

        public void invalidate() {
            invalidations++;
        }
    }

    public EditEntry entry;
    public Player videoPlayer;
    public Player roundPlayer;
    public CollageView collageView;
    /**
     * -1 until seek is first called.
     */
    public long seekPosition = -1;
    public Object selectedPart;
    public int videoUpdates;
    public int roundUpdates;
    public int audioUpdates;
    public final ArrayList<Object> roundVideo = new ArrayList<>();
    public int disabledTrack;

    /**
     * Each update call only increments its own counter; the changed flag of the round and audio
     * forms is not kept.
     */
    public void updateVideoPlayer() {
        videoUpdates++;
    }

    public void updateRoundPlayer(boolean changed) {
        roundUpdates++;
    }

    public void updateAudioPlayer(boolean changed) {
        audioUpdates++;
    }

    public void seek(long position) {
        seekPosition = position;
    }

    /**
     * True only when an entry is set and it has a collage parts list, even if that list is empty.
     */
    public boolean hasCollage() {
        return entry != null && entry.collageParts != null;
    }

    public void updateTrack(int track, boolean enabled) {
        // Only one disabled track is recorded: enabling any track resets it to 0. For example,
        // updateTrack(2, false) then updateTrack(3, true) leaves 0.
        disabledTrack = enabled ? 0 : track;
    }

    public void selectPart(Object part) {
        selectedPart = part;
    }

    public void setRoundVideo(Object entry, Object file, boolean animated) {
        // Holds at most one entry; a null entry just clears the list, and file and animated are
        // not stored.
        roundVideo.clear();
        if (entry != null) {
            roundVideo.add(entry);
        }
    }
}
