/*
 * Drives the small player task objects by calling run() directly on the current thread, each built
 * from a target and an integer that selects which action it performs. The first test threads one
 * VideoPlayerHolderBase through prepare, play with a speed, volume, position updates from the
 * holder and from its listener, first frame, pause, a reset to zero, release and a refused
 * re-prepare. Each step depends on the state the step before left. The second test checks
 * one-second rewind steps, the stop flag, a clamp at zero and frame stepping, and the third sorts
 * samples and frames by time.
 */
package org.telegram.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.telegram.ui.Components.VideoPlayer;

public class PlayerDispatchersTest {

    @Test
    public void holderTasksDrivePlayer() {
        VideoPlayerHolderBase holder = new VideoPlayerHolderBase();
        // startPosition is where the prepare action (selector 0) seeks the new player, so 1500
        // should read back as the player's position.
        holder.startPosition = 1500L;
        new PlayerHolderTask(holder, 0).run();
        assertEquals(1500L, holder.videoPlayer.getCurrentPosition());
        // The speed set here must still be on the player after the volume task below runs, so the
        // two float actions must not overwrite each other.
        new PlayerHolderFloatTask(holder, 1.5f, 2).run();
        assertTrue(holder.playing);
        assertEquals(1.5f, holder.speed, 0f);
        new PlayerHolderFloatTask(holder, 0.25f, 1).run();
        assertEquals(0.25f, holder.volume, 0f);
        assertEquals(1.5f, holder.videoPlayer.playbackSpeed, 0f);
        assertEquals(0.25f, holder.videoPlayer.volume, 0f);
        new PlayerHolderLongTask(holder, 4000L, 1).run();
        assertEquals(4000L, holder.currentPosition);
        // The same long action is reached through holder.listener instead of the holder, and it is
        // expected to land in the same currentPosition field.
        new PlayerHolderLongTask(holder.listener, 4200L, 0).run();
        assertEquals(4200L, holder.currentPosition);
        new PlayerHolderCallbackTask(holder.listener, 1).run();
        assertTrue(holder.firstFrameRendered);
        new PlayerHolderTask(holder, 2).run();
        assertFalse(holder.playing);
        // Selector 4 is expected to bring currentPosition from 4200 back to 0.
        new PlayerHolderTask(holder, 4).run();
        assertEquals(0L, holder.currentPosition);
        new PlayerHolderTask(holder, 3).run();
        assertTrue(holder.released);
        // A released holder is not prepared again.
        new PlayerHolderTask(holder, 0).run();
        assertEquals(null, holder.videoPlayer);
    }

    @Test
    public void rewindersStepBackUntilCancelledOrAtStart() {
        VideoPlayerRewinder rewinder = new VideoPlayerRewinder();
        rewinder.player = new VideoPlayer();
        rewinder.player.seekTo(2500L);
        rewinder.rewinding = true;
        // Each step goes back 1000 ms, so 2500 becomes 1500.
        new VideoPlayerRewinderTask(rewinder, 0).run();
        assertEquals(1500L, rewinder.player.getCurrentPosition());
        // Selector 1 is expected to end rewinding, so the step that follows leaves the position at
        // 1500.
        new VideoPlayerRewinderTask(rewinder, 1).run();
        new VideoPlayerRewinderTask(rewinder, 0).run();
        assertEquals(1500L, rewinder.player.getCurrentPosition());

        OldVideoPlayerRewinder old = new OldVideoPlayerRewinder();
        old.player = new VideoPlayer();
        old.player.seekTo(400L);
        old.rewinding = true;
        // From 400, one step would go below zero; the expected 0 shows the result is clamped, and
        // reaching the start also clears rewinding.
        new RunnableDispatcher(old, 0).run();
        assertEquals(0L, old.player.getCurrentPosition());
        assertFalse(old.rewinding);

        VideoFramesRewinder frames = new VideoFramesRewinder();
        frames.frames.addAll(Arrays.asList(new VideoFramesRewinder.Frame(100L), new VideoFramesRewinder.Frame(300L),
                new VideoFramesRewinder.Frame(200L)));
        // The frames are listed out of time order (100, 300, 200); from 300, selector 2 is
        // expected to reach 200, the nearest earlier time, not 100, the entry before it in the
        // list.
        frames.position = 300L;
        new RunnableDispatcher(frames, 2).run();
        assertEquals(200L, frames.position);
    }

    @Test
    public void comparatorsOrderByTime() {
        ArrayList<Object> samples = new ArrayList<>(Arrays.asList(new Track.SamplePresentationTime(0, 90L),
                new Track.SamplePresentationTime(1, 30L)));
        // Selector 0 compares SamplePresentationTime entries in ascending order: 30 sorts before
        // 90, so index 1 comes first.
        samples.sort(new TrackTimeComparator(0));
        assertEquals(1, ((Track.SamplePresentationTime) samples.get(0)).index);

        VideoFramesRewinder.Frame late = new VideoFramesRewinder.Frame(50L);
        VideoFramesRewinder.Frame early = new VideoFramesRewinder.Frame(10L);
        ArrayList<Object> frames = new ArrayList<>(Arrays.asList(late, early));
        // Selector 1 compares Frame times the same way, so 10 sorts before 50.
        frames.sort(new TrackTimeComparator(1));
        assertSame(early, frames.get(0));
    }
}
