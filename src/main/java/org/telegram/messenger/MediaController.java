package org.telegram.messenger;

/** The app's media player controller: one instance for the process. */
public class MediaController {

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
