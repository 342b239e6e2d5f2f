package org.telegram.messenger;

/** The app's media player controller: one instance for the process. */
public class MediaController implements NotificationCenter.NotificationCenterDelegate {

    private static volatile MediaController instance;

    /** Static tables the player's callbacks read; nothing uses their contents. */
    public static final String[] projectionFields = new String[0];
    public static final String[] unusedTags = new String[0];
    public static final String[] sharedNames = new String[0];

    /** Whether the player holds the audio focus; any focus change but a gain clears it. */
    public boolean hasAudioFocus;

    /** Asks for the next page of the music list (through musicLoader), one page at a time. */
    public Runnable musicLoader;
    public boolean loadingMusic;

    public void loadMoreMusic() {
        if (loadingMusic || musicLoader == null) {
            return;
        }
        loadingMusic = true;
        musicLoader.run();
    }

    /** The message being played, or null. */
    public MessageObject playingMessage;
    /** The playing message's progress (0..1), as last sought to. */
    public float playingProgress;

    /** Seeks the playing message to progress (0..1); another message is not touched. */
    public boolean seekToProgress(MessageObject message, float progress) {
        if (message == null || message != playingMessage) {
            return false;
        }
        playingProgress = progress;
        return true;
    }

    /**
     * The playlist of the playing message's search (newest pages at the head), by id, the token
     * of its page request in flight, and its search state.
     */
    public final java.util.ArrayList<MessageObject> playlist = new java.util.ArrayList<>();
    public final java.util.HashMap<Integer, MessageObject> playlistMap = new java.util.HashMap<>();
    public java.util.ArrayList<MessageObject> shuffledPlaylist = new java.util.ArrayList<>();
    public int playlistRequestToken;
    public PlaylistSearch playlistSearch;
    public boolean loadingPlaylist;
    /** The playing message's place in the playlist (-1: not in it). */
    public int currentPlaylistNum = -1;

    /** A playlist built from a search: the next page's offset rate, how many there are, whether all are loaded. */
    public static class PlaylistSearch {
        public int nextRate;
        public int totalCount;
        public boolean endReached;
    }

    /** A playlist page was added: the playing message's place is found again. */
    public void onPlaylistLoaded() {
        currentPlaylistNum = playingMessage == null ? -1 : playlist.indexOf(playingMessage);
    }

    /** Shuffle order: the playing message first, the rest of the playlist in random order. */
    public void buildShuffledPlaylist() {
        java.util.ArrayList<MessageObject> rest = new java.util.ArrayList<>(playlist);
        rest.remove(playingMessage);
        java.util.Collections.shuffle(rest);
        shuffledPlaylist = new java.util.ArrayList<>();
        if (playingMessage != null && playlist.contains(playingMessage)) {
            shuffledPlaylist.add(playingMessage);
        }
        shuffledPlaylist.addAll(rest);
    }

    /** The audio player and the (round) video player; playerNum counts the players made, so a released one's events are ignored. */
    public org.telegram.ui.Components.VideoPlayer audioPlayer;
    public org.telegram.ui.Components.VideoPlayer videoPlayer;
    public int playerNum;
    /** A seek asked for before the player was ready, as a fraction of the duration (0: none). */
    public float seekToProgressPending;

    /** Where the video is shown: the layout keeping its aspect ratio, inside the container, and the view it is drawn on. */
    public org.telegram.ui.AspectRatioFrameLayout aspectRatioFrameLayout;
    public android.widget.FrameLayout textureViewContainer;
    public android.view.TextureView textureView;
    public boolean isDrawingReady;
    public float videoAspectRatio;
    /** The video's surface is moving: 1 into the round picture-in-picture view, 2 back into textureView (0: not moving). */
    public int pipSwitchingState;
    public android.app.Activity baseActivity;
    public org.telegram.ui.Components.PipRoundVideoView pipRoundVideoView;

    /** At the playlist's last message while its next page is loading: playback waits for the page (true). */
    public boolean checkPlaylistEnd() {
        return loadingPlaylist && currentPlaylistNum >= playlist.size() - 1;
    }

    /** Whether nothing is left to play after the playing message, so the player service may stop. */
    public boolean isServiceStopNeeded() {
        return currentPlaylistNum < 0 || currentPlaylistNum >= playlist.size() - 1;
    }

    /** Plays the playlist's next message, or stops when the playing one was the last. */
    public void playNextMessage(boolean byStop) {
        int next = currentPlaylistNum + 1;
        if (currentPlaylistNum < 0 || next >= playlist.size()) {
            cleanupPlayer(true, true, false, false);
            return;
        }
        currentPlaylistNum = next;
        playingMessage = playlist.get(next);
        playingProgress = 0;
        playingMessage.audioProgress = 0;
        seekToProgressPending = 0;
        if (audioPlayer != null) {
            audioPlayer.seekTo(0);
            audioPlayer.play();
        }
    }

    /**
     * Releases the players and forgets the playing message; notify and stopService say whether to
     * tell the UI and stop the player service, byVoiceEnd that a voice message ended, transferPlayers
     * that the players move to another view (they are kept then).
     */
    public void cleanupPlayer(boolean notify, boolean stopService, boolean byVoiceEnd, boolean transferPlayers) {
        if (!transferPlayers) {
            if (audioPlayer != null) {
                audioPlayer.releasePlayer(true);
                audioPlayer = null;
            }
            if (videoPlayer != null) {
                videoPlayer.releasePlayer(true);
                videoPlayer = null;
            }
            playerNum++;
            released = true;
        }
        isDrawingReady = false;
        pipSwitchingState = 0;
        pipRoundVideoView = null;
        seekToProgressPending = 0;
        playingMessage = null;
        playingProgress = 0;
        currentPlaylistNum = -1;
    }

    /**
     * A state change of the (round) video player playing message: when it ends (4) the message is
     * played to the end, then played again while playCount has repeats left, else the player is
     * released if destroyAtEnd.
     */
    public static void onPlayerStateChanged(MediaController m, MessageObject message, int[] playCount, boolean destroyAtEnd, boolean playWhenReady, int playbackState) {
        if (m.videoPlayer == null || playbackState != 4) {
            return;
        }
        if (message != null) {
            message.audioProgress = 1;
        }
        if (playCount != null && playCount[0] > 0) {
            playCount[0]--;
            m.videoPlayer.seekTo(0);
            m.videoPlayer.play();
        } else if (destroyAtEnd) {
            m.cleanupPlayer(true, m.isServiceStopNeeded(), false, false);
        }
    }

    /** The players were released (cleanupPlayer without a transfer): a seek does not resume them. */
    public boolean released;

    /** Whether message is the one being played. */
    public boolean isCurrentMessage(MessageObject message) {
        return message != null && message == playingMessage;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    public static MediaController getInstance() {
        MediaController local = instance;
        if (local == null) {
            synchronized (MediaController.class) {
                local = instance;
                if (local == null) {
                    instance = local = new MediaController();
                }
            }
        }
        return local;
    }
}
