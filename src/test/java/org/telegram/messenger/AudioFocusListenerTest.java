package org.telegram.messenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;

import org.junit.Test;

/** The player's audio focus: a gain keeps it, any other change (transient losses too) clears it. */
public class AudioFocusListenerTest {
    @Test
    public void onlyAGainKeepsTheFocus() {
        MediaController controller = MediaController.getInstance();
        AudioFocusListener listener = new AudioFocusListener(controller);
        controller.hasAudioFocus = true;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(controller.hasAudioFocus);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(controller.hasAudioFocus);
        // a later gain does not take it back
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(controller.hasAudioFocus);
    }
}
