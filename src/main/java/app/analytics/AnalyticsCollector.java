/*
 * Turns player, media-source and DRM callbacks into analytics events. Most callbacks build an
 * EventTime that says when the event happened and where in the playlist, then call sendEvent,
 * which records that time under an event id and passes an event object to the listener set. The
 * MediaPeriodQueueTracker supplies the current, playing and reading period ids and a map from
 * period id to timeline, and the createEventTime helpers use these to pick a timeline, window and
 * position. setPlayer must run before any callback, because every EventTime is read from the
 * player. Player-state callbacks use the current period; surface, volume and audio callbacks use
 * the reading period; source and DRM callbacks use the window index and period id they are given.
 */
package app.analytics;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import app.callbacks.MultiCallback;
import app.chat.ui.PositionCallback;
import app.clicks.PairCallback;
import app.reveals.EventInvoker;
import app.ui.helpers.MediaPeriodQueueTracker;

import checks.Checks;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import drm.DrmEventListener;

import java.io.IOException;
import java.util.List;

import media.AudioAttributes;
import media.Commands;
import media.MediaItem;
import media.MediaMetadata;
import media.Metadata;
import media.Period;
import media.PlaybackException;
import media.PlaybackParameters;
import media.PlaybackSettings;
import media.Player;
import media.PlayerEvents;
import media.PlayerListener;
import media.PositionInfo;
import media.Timeline;
import media.TrackSelectionParameters;
import media.Tracks;
import media.Window;

import org.telegram.messenger.SessionInfo;

import player.ListEvent;
import player.ParametersEvent;
import player.PeriodPlaybackException;
import player.PlayerImpl;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

import text.CueGroup;

import util.Clock;
import util.HandlerWrapper;
import util.ListenerEvent;
import util.ListenerSet;
import util.MediaUtil;

public final class AnalyticsCollector implements PlayerListener, MediaSourceEventListener, DrmEventListener {
    /**
     * Only null-checked and passed to createHandler; event timestamps are read from SystemClock
     * directly, not from this clock.
     */
    public final Clock clock;
    /**
     * Scratch Period shared with the tracker; each getPeriodByUid call overwrites it, so read its
     * fields only right after that call.
     */
    public final Period periodInfo;
    /**
     * Bound to the constructing thread's looper, or to the main looper, until setPlayer replaces
     * it with a set bound to the player's looper.
     */
    public ListenerSet listeners;
    /**
     * Last EventTime sent for each event id; every sendEvent with the same id replaces the earlier
     * entry.
     */
    public final SparseArray eventTimes;
    /**
     * Null until setPlayer; every EventTime helper dereferences it, so a callback that arrives
     * earlier throws NullPointerException.
     */
    public Player player;
    /**
     * Holds the queue, the current, playing and reading period ids and the period-to-timeline map;
     * currentPeriodId is recomputed on timeline changes and position discontinuities.
     */
    public final MediaPeriodQueueTracker mediaPeriodQueue;
    /**
     * Scratch Window that getWindow overwrites whenever createEventTime needs a window's default
     * position.
     */
    public final Window windowInfo;
    /**
     * Cleared by onPositionDiscontinuity when the reason is 1.
     */
    public boolean positionResetPending;
    public HandlerWrapper handler;

    public AnalyticsCollector(Clock clock) {
        // Fails fast with NullPointerException on a null clock.
        clock.getClass();
        this.clock = clock;
        String buildInfo = MediaUtil.buildInfo;
        Looper myLooper = Looper.myLooper();
        // If the calling thread has no looper, listener thread checks are tied to the main thread
        // instead.
        Thread thread = (myLooper == null ? Looper.getMainLooper() : myLooper).getThread();
        this.listeners = new ListenerSet(thread);
        this.periodInfo = new Period();
        this.windowInfo = new Window();
        // The tracker starts with an empty queue and an empty timeline map, and it shares
        // periodInfo, so lookups from either side overwrite the same object.
        MediaPeriodQueueTracker tracker = new MediaPeriodQueueTracker();
        tracker.period = this.periodInfo;
        tracker.queue = ImmutableList.of();
        tracker.timelines = ImmutableMap.of();
        this.mediaPeriodQueue = tracker;
        this.eventTimes = new SparseArray();
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        EventTime currentEventTime = getCurrentEventTime();
        // This ListenerCallback overload takes its tag from the last argument, here 22.
        sendEvent(currentEventTime, 19, new ListenerCallback(currentEventTime, parameters, 22));
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 15, new ListenerCallback(currentEventTime, mediaMetadata, 29));
    }

    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId mediaPeriodId, Exception exc) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        sendEvent(createEventTimeForWindow, 1024, new ListenerCallback(createEventTimeForWindow, exc, 11));
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        sendEvent(createEventTimeForWindow, 1005, new ListenerCallback(createEventTimeForWindow, mediaLoadData, 19));
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player currentPlayer = this.player;
        currentPlayer.getClass();
        MediaPeriodQueueTracker tracker = this.mediaPeriodQueue;
        // The current period is recomputed and the timeline map updated before
        // getCurrentEventTime, so the event reads the refreshed id and map rather than the values
        // from before the change.
        tracker.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(currentPlayer, (ImmutableList) tracker.queue, (MediaPeriodId) tracker.playingPeriodId, (Period) tracker.period);
        tracker.updateTimeline(currentPlayer.getCurrentTimeline());
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 0, new EventCallback(currentEventTime, i));
    }

    @Override
    public final void onCues(List list) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 27, new ListEvent(currentEventTime, list));
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean muted) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, -1, new EventInvoker(currentEventTime, muted, i, 14));
    }

    @Override
    public final void onPlaybackSettingsChanged(PlaybackSettings playbackSettings) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 12, new EventInvoker(currentEventTime, playbackSettings, 12));
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodId mediaPeriodId) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        sendEvent(createEventTimeForWindow, 1025, new ListenerCallback(createEventTimeForWindow, 28));
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i5) {
        EventTime createLastPeriodEventTime = createLastPeriodEventTime();
        // The (EventTime, int, int) overload fixes the tag at 1, whatever the sizes are.
        sendEvent(createLastPeriodEventTime, 24, new ListenerCallback(createLastPeriodEventTime, i, i5));
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i5) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        // Overload resolution picks the LoadEventInfo/MediaLoadData constructor, which fixes the
        // tag at 2; the trailing int is not used as a tag, unlike the casts in onLoadCompleted.
        sendEvent(createEventTimeForWindow, 1000, new ListenerCallback(createEventTimeForWindow, loadEventInfo, mediaLoadData, i5));
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 14, new ListenerCallback(currentEventTime, mediaMetadata, 5));
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId, int i5) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        // The byte marker selects the constructor that takes its tag from the third argument (10);
        // without it, (EventTime, int, int) would match and fix the tag at 1.
        sendEvent(createEventTimeForWindow, 1022, new ListenerCallback(createEventTimeForWindow, i5, 10, (byte) 0));
    }

    @Override
    public final void onAvailableCommandsChanged(Commands commands) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 13, new EventCallback(currentEventTime, commands, 2));
    }

    @Override
    public final void onEvents(PlayerEvents playerEvents) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 7, new EventInvoker(currentEventTime, isPlaying));
    }

    /**
     * Builds an EventTime for the given timeline, window index and period id, plus a snapshot of
     * the player's own current timeline, window, current period id, position and total buffered
     * duration.
     */
    public final EventTime createEventTime(Timeline timeline, int i, MediaPeriodId mediaPeriodId) {
        // A period id is dropped when the timeline is empty, since such a timeline cannot contain
        // it.
        MediaPeriodId currentMediaPeriodId = timeline.isEmpty() ? null : mediaPeriodId;
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The event counts as in the playing window only when the timeline equals the player's and
        // the index equals the player's window index.
        boolean isCurrentWindow = timeline.equals(this.player.getCurrentTimeline()) && i == this.player.getCurrentWindowIndex();
        long position = 0;
        // An ad period gets the player's current position only if it is the ad being played: for
        // ad group 1 index 0, the player must be in group 1 index 0 of that window, otherwise the
        // position is 0; a content period or no period in the playing window takes the content
        // position; another window of a non-empty timeline takes that window's default position
        // via usToMs; anything else stays 0.
        if (currentMediaPeriodId != null && currentMediaPeriodId.isAd()) {
            if (isCurrentWindow && this.player.getCurrentAdGroupIndex() == currentMediaPeriodId.adGroupIndex && this.player.getCurrentAdIndexInAdGroup() == currentMediaPeriodId.adIndexInAdGroup) {
                position = this.player.getCurrentPosition();
            }
        } else if (isCurrentWindow) {
            position = this.player.getContentPosition();
        } else if (!timeline.isEmpty()) {
            position = MediaUtil.usToMs(timeline.getWindow(i, this.windowInfo, 0L).defaultPositionUs);
        }
        return new EventTime(elapsedRealtime, timeline, i, currentMediaPeriodId, position, this.player.getCurrentTimeline(), this.player.getCurrentWindowIndex(), (MediaPeriodId) this.mediaPeriodQueue.currentPeriodId, this.player.getCurrentPosition(), this.player.getTotalBufferedDuration());
    }

    /**
     * When the tracker knows the period id, this uses the recorded timeline and the window index
     * of the period found by uid; otherwise it falls back to the player's current window with no
     * period id.
     */
    public final EventTime createEventTimeForMediaPeriod(MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        Timeline timeline = null;
        if (mediaPeriodId != null) {
            timeline = (Timeline) ((ImmutableMap) this.mediaPeriodQueue.timelines).get(mediaPeriodId);
        }
        if (mediaPeriodId != null && timeline != null) {
            // getPeriodByUid fills the shared periodInfo, and windowIndex is read from it at once.
            return createEventTime(timeline, timeline.getPeriodByUid(mediaPeriodId.periodUid, this.periodInfo).windowIndex, mediaPeriodId);
        }
        int windowIndex = this.player.getCurrentWindowIndex();
        Timeline currentTimeline = this.player.getCurrentTimeline();
        // An out-of-range window index, e.g. index 3 in a 3-window timeline, is paired with
        // Timeline.empty rather than the player's timeline.
        if (windowIndex >= currentTimeline.getWindowCount()) {
            currentTimeline = Timeline.empty;
        }
        return createEventTime(currentTimeline, windowIndex, null);
    }

    /**
     * Entry point for source and DRM callbacks, which report a window index and an optional period
     * id.
     */
    public final EventTime createEventTimeForWindow(int i, MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            // A period the tracker knows resolves through its recorded timeline, and the passed
            // window index is not used.
            if (((Timeline) ((ImmutableMap) this.mediaPeriodQueue.timelines).get(mediaPeriodId)) != null) {
                return createEventTimeForMediaPeriod(mediaPeriodId);
            }
            // A period id the tracker does not know is paired with Timeline.empty and the given
            // index.
            return createEventTime(Timeline.empty, i, mediaPeriodId);
        }
        // With no period id, the player's timeline is used when the index fits in it, otherwise
        // Timeline.empty.
        Timeline currentTimeline = this.player.getCurrentTimeline();
        if (i >= currentTimeline.getWindowCount()) {
            currentTimeline = Timeline.empty;
        }
        return createEventTime(currentTimeline, i, null);
    }

    public final EventTime createLastPeriodEventTime() {
        // Attributes the event to the tracker's readingPeriodId; used by the surface, volume,
        // audio-attribute, audio-session, skip-silence and playback-parameter callbacks.
        return createEventTimeForMediaPeriod((MediaPeriodId) this.mediaPeriodQueue.readingPeriodId);
    }

    public final EventTime getCurrentEventTime() {
        // Attributes the event to the tracker's currentPeriodId; most player-state callbacks go
        // through here.
        return createEventTimeForMediaPeriod((MediaPeriodId) this.mediaPeriodQueue.currentPeriodId);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 27, new EventInvoker(currentEventTime, cueGroup, 28));
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        // A PeriodPlaybackException that names a period is attributed to that period; other
        // errors, and period exceptions with a null id, use the current period.
        if ((error instanceof PeriodPlaybackException) && (mediaPeriodId = ((PeriodPlaybackException) error).mediaPeriodId) != null) {
            eventTime = createEventTimeForMediaPeriod(mediaPeriodId);
        } else {
            eventTime = getCurrentEventTime();
        }
        sendEvent(eventTime, 10, new EventInvoker(eventTime, error, 21));
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 28, new EventInvoker(currentEventTime, metadata, 16));
    }

    @Override
    public final void onMediaItemTransition(int i, MediaItem mediaItem) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 1, new EventCallback(currentEventTime, mediaItem, i));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        // Same attribution as onPlayerError; only the event object differs (MultiCallback with tag
        // 23).
        if ((error instanceof PeriodPlaybackException) && (mediaPeriodId = ((PeriodPlaybackException) error).mediaPeriodId) != null) {
            eventTime = createEventTimeForMediaPeriod(mediaPeriodId);
        } else {
            eventTime = getCurrentEventTime();
        }
        sendEvent(eventTime, 10, new MultiCallback(eventTime, error, 23));
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 3, new ListenerCallback(currentEventTime, isLoading, 16));
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i) {
        // Reason 1 clears positionResetPending before the current period is recomputed.
        if (i == 1) {
            this.positionResetPending = false;
        }
        Player currentPlayer = this.player;
        currentPlayer.getClass();
        MediaPeriodQueueTracker tracker = this.mediaPeriodQueue;
        // Only currentPeriodId is recomputed here; unlike onTimelineChanged, the timeline map is
        // left as it is.
        tracker.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(currentPlayer, (ImmutableList) tracker.queue, (MediaPeriodId) tracker.playingPeriodId, (Period) tracker.period);
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 11, new PositionCallback(currentEventTime, i, oldPosition, newPosition));
    }

    @Override
    public final void onPlayWhenReadyChanged(int i, boolean playWhenReady) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 5, new EventInvoker(currentEventTime, playWhenReady, i, 23));
    }

    @Override
    public final void onVolumeChanged(float f) {
        EventTime createLastPeriodEventTime = createLastPeriodEventTime();
        sendEvent(createLastPeriodEventTime, 22, new EventCallback(createLastPeriodEventTime, f));
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        // PairCallback takes its tag as the first argument, ahead of the EventTime.
        sendEvent(createEventTimeForWindow, 1004, new PairCallback(23, createEventTimeForWindow, mediaLoadData));
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        EventTime createLastPeriodEventTime = createLastPeriodEventTime();
        sendEvent(createLastPeriodEventTime, 20, new EventInvoker(createLastPeriodEventTime, audioAttributes, 15));
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 2, new EventInvoker(currentEventTime, tracks, 22));
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 4, new EventInvoker(currentEventTime, i, 26));
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        sendEvent(createEventTimeForWindow, 1003, new MultiCallback(createEventTimeForWindow, loadEventInfo, mediaLoadData, iOException, wasCanceled));
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 9, new EventCallback(currentEventTime, enabled));
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        // The (Object) casts select the constructor that takes its tag from the last argument
        // (12); without them, the LoadEventInfo/MediaLoadData overload would win and fix the tag
        // at 2.
        sendEvent(createEventTimeForWindow, 1001, new ListenerCallback(createEventTimeForWindow, (Object) loadEventInfo, (Object) mediaLoadData, 12));
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        // Same cast reasoning as onLoadCompleted, with tag 8.
        sendEvent(createEventTimeForWindow, 1002, new ListenerCallback(createEventTimeForWindow, (Object) loadEventInfo, (Object) mediaLoadData, 8));
    }

    /**
     * Records the EventTime under eventType first, replacing any earlier entry with that id, then
     * hands the event to whichever listener set is current, with the same id.
     */
    public final void sendEvent(EventTime eventTime, int eventType, ListenerEvent event) {
        this.eventTimes.put(eventType, eventTime);
        ListenerSet listenerSet = this.listeners;
        listenerSet.send(eventType, event);
    }

    /**
     * Attaches the player and moves the listener set onto the given looper; the first checkState
     * allows this only when no player is set yet or the tracker's queue is empty, and throws
     * otherwise.
     */
    public final void setPlayer(PlayerImpl playerImpl, Looper looper) {
        int i = 1;
        Checks.checkState(this.player == null || ((ImmutableList) this.mediaPeriodQueue.queue).isEmpty());
        // A null player fails here, before any field is assigned.
        playerImpl.getClass();
        this.player = playerImpl;
        // The handler is created from the clock on the same looper that the new listener set uses.
        this.handler = this.clock.createHandler(looper, null);
        ListenerSet oldListeners = this.listeners;
        PairCallback callback = new PairCallback(22, this, playerImpl);
        oldListeners.getClass();
        Clock currentClock = this.clock;
        if (currentClock == null) {
            i = 0;
        }
        Checks.checkState(i != 0);
        // The existing listeners and the threadChecks setting carry over; the new set runs on the
        // looper's thread and gets a PairCallback holding this collector and the player.
        this.listeners = new ListenerSet(oldListeners.listeners, looper, looper.getThread(), currentClock, callback, oldListeners.threadChecks);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 8, new EventInvoker(currentEventTime, i, 27));
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        EventTime createLastPeriodEventTime = createLastPeriodEventTime();
        // The (EventTime, int, int, byte) overload keeps 15 as the tag instead of fixing it at 1.
        sendEvent(createLastPeriodEventTime, 21, new ListenerCallback(createLastPeriodEventTime, i, 15, (byte) 0));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        EventTime createLastPeriodEventTime = createLastPeriodEventTime();
        sendEvent(createLastPeriodEventTime, 23, new ListenerCallback(createLastPeriodEventTime, enabled, 23));
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        EventTime createLastPeriodEventTime = createLastPeriodEventTime();
        sendEvent(createLastPeriodEventTime, 25, new ParametersEvent(createLastPeriodEventTime, playbackParameters));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        EventTime currentEventTime = getCurrentEventTime();
        sendEvent(currentEventTime, 6, new EventInvoker(currentEventTime, i, 19));
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onStateChanged(int i) {
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId mediaPeriodId) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        sendEvent(createEventTimeForWindow, 1027, new ListenerCallback(createEventTimeForWindow, 20));
    }

    @Override
    public final void onDrmKeysLoaded(int i, MediaPeriodId mediaPeriodId, SessionInfo sessionInfo) {
        EventTime createEventTimeForWindow = createEventTimeForWindow(i, mediaPeriodId);
        sendEvent(createEventTimeForWindow, 1023, new ListenerCallback(createEventTimeForWindow, sessionInfo, 27));
    }
}
