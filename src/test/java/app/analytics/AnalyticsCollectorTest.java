/*
 * Checks how AnalyticsCollector stamps events with an EventTime and passes them to its listeners.
 * setUp builds a PlayerImpl on a fixed two-window timeline at position 700 and content position
 * 650, attaches it on the main looper, and registers a Recorder that logs the event codes and
 * errors it receives. The tests call collector callbacks directly and then read the EventTime
 * stored in eventTimes under an event code. Fields of mediaPeriodQueue are set by hand before
 * onTimelineChanged so that periods become known to the collector.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import media.Period;
import media.PlaybackException;
import media.PlaybackParameters;
import media.Player;
import media.Timeline;
import media.Window;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import player.PeriodPlaybackException;
import player.PlayerImpl;
import player.VideoSize;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaPeriodId;

import util.HandlerWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnalyticsCollectorTest {
    /** Two windows of one period each ("p0", "p1"); window 1 starts at 1.5 s. */
    static final class TwoWindows extends Timeline {
        /**
         * The window and period counts match, and getPeriod maps period i to window i, so each
         * window holds exactly one period.
         */
        @Override
        public int getWindowCount() {
            return 2;
        }

        @Override
        public int getPeriodCount() {
            return 2;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            // 1500000 µs becomes the 1500 ms position asserted for window 1 in
            // positionFollowsWindowAndAd.
            window.defaultPositionUs = windowIndex == 1 ? 1500000 : 0;
            return window;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period) {
            period.windowIndex = periodIndex;
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Any uid other than p0 or p1 maps to -1, the not-found index.
            return "p0".equals(uid) ? 0 : "p1".equals(uid) ? 1 : -1;
        }
    }

    /**
     * The empty overrides cover events these tests do not check. Only event codes, errors and the
     * last playback parameters are recorded.
     */
    static final class Recorder implements AnalyticsListener {
        final List<Integer> events = new ArrayList<>();
        final List<Object> errors = new ArrayList<>();
        PlaybackParameters parameters;

        public void onAudioSessionIdChanged(EventTime events, int audioSessionId) {}
        public void onDroppedVideoFrames(EventTime events, int droppedFrames, long elapsedMs) {}
        /**
         * The kind of the ErrorInfo is the event code, the same number the collector uses as its
         * key into eventTimes.
         */
        public void onEvents(Player player, ErrorInfo events) {
            this.events.add(events.kind);
        }
        public void onLoadCompleted(EventTime events, MediaLoadData loadEventInfo) {}
        public void onMediaLoadData(MediaLoadData loadEventInfo) {}
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            parameters = playbackParameters;
        }
        public void onPlayerError(PlaybackException error) {
            errors.add(error);
        }
        public void onRenderedFirstFrame(EventTime events) {}
        public void onSeekStarted(EventTime events) {}
        public void onVideoSizeChanged(VideoSize videoSize) {}
    }

    AnalyticsCollector collector;
    PlayerImpl player;
    Recorder recorder;
    final Timeline timeline = new TwoWindows();

    @Before
    public void setUp() {
        // The factory ignores the callback and wraps a plain Handler on whatever looper setPlayer
        // passes in.
        collector = new AnalyticsCollector((looper, callback) -> new HandlerWrapper(new Handler(looper)));
        recorder = new Recorder();
        collector.listeners.add(recorder);
        player = new PlayerImpl();
        player.timeline = timeline;
        player.periodUid = "p0";
        player.position = 700;
        player.contentPosition = 650;
        player.totalBufferedDuration = 3000;
        collector.setPlayer(player, Looper.getMainLooper());
    }

    @Test
    public void playerEventIsStampedStoredAndSent() {
        // The state passed is 3, but the EventTime is stored under code 4, the code for this kind
        // of event, not under the state value.
        collector.onPlaybackStateChanged(3);

        EventTime time = (EventTime) collector.eventTimes.get(4);
        assertSame(timeline, time.timeline);
        assertEquals(0, time.windowIndex);
        // Content of the current window: the content position.
        assertEquals(650, time.eventPlaybackPositionMs);
        assertEquals(700, time.currentPlaybackPositionMs);
        assertEquals(3000, time.totalBufferedDurationMs);
        // The listeners kept across setPlayer get the iteration-finished call with the code.
        assertEquals(List.of(4), recorder.events);
    }

    @Test
    public void positionFollowsWindowAndAd() {
        MediaPeriodId ad = new MediaPeriodId("p0", 1, 0, 0);
        // While the player is not in that ad, the ad period's position is 0.
        assertEquals(0, collector.createEventTime(timeline, 0, ad).eventPlaybackPositionMs);
        player.adGroupIndex = 1;
        player.adIndexInAdGroup = 0;
        // Once the player's ad group and index match the ad's (1, 0), the player's current
        // position of 700 is used.
        assertEquals(700, collector.createEventTime(timeline, 0, ad).eventPlaybackPositionMs);
        // Another window: its default position in ms.
        assertEquals(1500, collector.createEventTime(timeline, 1, null).eventPlaybackPositionMs);
        // An empty timeline drops the period id and has no position.
        EventTime empty = collector.createEventTime(Timeline.empty, 1, ad);
        assertNull(empty.mediaPeriodId);
        assertEquals(0, empty.eventPlaybackPositionMs);
    }

    @Test
    public void periodEventsUseTheRecordedTimeline() {
        MediaPeriodId p1 = new MediaPeriodId("p1", 1);
        LoadEventInfo info = new LoadEventInfo(1, 0, 0);
        MediaLoadData data = new MediaLoadData(1, 2);
        // Unknown period: stamped with the empty timeline, period dropped.
        collector.onLoadStarted(1, p1, info, data, 0);
        // A load that has started is stored under key 1000, and the later completion is stored
        // under 1001.
        EventTime unknown = (EventTime) collector.eventTimes.get(1000);
        assertSame(Timeline.empty, unknown.timeline);
        assertNull(unknown.mediaPeriodId);

        // The queue has to be filled before onTimelineChanged, which picks the current period from
        // it.
        collector.mediaPeriodQueue.queue = ImmutableList.of(new MediaPeriodId("p0", 0), p1);
        collector.onTimelineChanged(timeline, 0);
        // The queued period matching the player's period and ad becomes current.
        assertEquals(new MediaPeriodId("p0", 0), collector.mediaPeriodQueue.currentPeriodId);

        collector.onLoadCompleted(1, p1, info, data);
        EventTime known = (EventTime) collector.eventTimes.get(1001);
        assertSame(timeline, known.timeline);
        // Period p1 resolves to window 1 through getIndexOfPeriod and then TwoWindows.getPeriod.
        assertEquals(1, known.windowIndex);
        assertEquals(p1, known.mediaPeriodId);
        assertEquals(new MediaPeriodId("p0", 0), known.currentMediaPeriodId);

        PeriodPlaybackException error = new PeriodPlaybackException("decoder", null, 4001, p1);
        // A PeriodPlaybackException carries its own period id, so the error stored under code 10
        // is stamped with p1 rather than the current p0.
        collector.onPlayerError(error);
        assertEquals(p1, ((EventTime) collector.eventTimes.get(10)).mediaPeriodId);
        assertEquals(List.of(error), recorder.errors);

        // A player can't be swapped while periods are queued.
        try {
            collector.setPlayer(new PlayerImpl(), Looper.getMainLooper());
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void readingPeriodStampsPlaybackParameters() {
        MediaPeriodId p1 = new MediaPeriodId("p1", 1);
        // Playback parameter changes are stamped with the reading period, stored under code 25,
        // rather than with the current period.
        collector.mediaPeriodQueue.readingPeriodId = p1;
        collector.mediaPeriodQueue.queue = ImmutableList.of(p1);
        collector.onTimelineChanged(timeline, 0);
        PlaybackParameters parameters = new PlaybackParameters(1.5f, 1f);
        collector.onPlaybackParametersChanged(parameters);
        EventTime time = (EventTime) collector.eventTimes.get(25);
        assertEquals(p1, time.mediaPeriodId);
        assertEquals(1, time.windowIndex);
        // The listener receives the same parameters object and also finds code 25 among its event
        // codes.
        assertSame(parameters, recorder.parameters);
        assertTrue(recorder.events.contains(25));
    }
}
