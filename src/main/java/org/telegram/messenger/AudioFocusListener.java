package org.telegram.messenger;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MediaController controller;

    public AudioFocusListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        MediaController controller = this.controller;
        // Every change but a gain, transient losses included, clears
        // hasAudioFocus, and nothing here sets it back.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            String[] tags = MediaController.unusedTags;
        } else {
            controller.hasAudioFocus = false;
        }
    }
}
