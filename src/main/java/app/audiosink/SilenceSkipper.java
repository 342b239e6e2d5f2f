package app.audiosink;

import app.audio.SoundProcessor;

/** Skips silent stretches of the audio; off until enabled. */
public final class SilenceSkipper implements SoundProcessor {
    public boolean enabled;
}
