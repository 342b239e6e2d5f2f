package app.recorder;

/** Plays the recorded audio back for preview; positions are in samples. */
public interface PreviewEngine {
    long currentPosition();

    void seekTo(int reason, long positionSamples);
}
