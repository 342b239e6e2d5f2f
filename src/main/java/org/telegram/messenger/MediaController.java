package org.telegram.messenger;

/** The app's media player controller: one instance for the process. */
public class MediaController {

    private static volatile MediaController instance;

    /** Static tables the player's callbacks read; nothing uses their contents. */
    public static final String[] projectionFields = new String[0];
    public static final String[] unusedTags = new String[0];

    /** Whether the player holds the audio focus; any focus change but a gain clears it. */
    public boolean hasAudioFocus;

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
