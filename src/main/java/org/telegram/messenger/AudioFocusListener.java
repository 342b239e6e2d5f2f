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
        // 1 is AudioManager.AUDIOFOCUS_GAIN; every other change, transient losses included, clears
        // hasAudioFocus, and nothing here sets it back.
        if (focusChange == 1) {
            String[] tags = MediaController.unusedTags;
        } else {
            controller.hasAudioFocus = false;
        }
    }
}
