package app.bridge2;

/** Receives an audio waveform: samples and how many of them count. */
public interface WaveformReceiver {
    void onWaveform(short[] samples, int count);
}
