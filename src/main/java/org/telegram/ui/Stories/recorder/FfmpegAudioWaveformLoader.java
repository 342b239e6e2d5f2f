package org.telegram.ui.Stories.recorder;

import app.bridge2.WaveformReceiver;

/**
 * Loads an audio file's waveform for the story recorder: c starts loading path (request id), a
 * hands samples to the receiver. Decoding needs the native FFmpeg library, which this build has
 * not: loading keeps the path and delivers nothing by itself.
 */
public class FfmpegAudioWaveformLoader {
    public WaveformReceiver receiver;
    public String path;
    public int requestId;

    public FfmpegAudioWaveformLoader(WaveformReceiver receiver) {
        this.receiver = receiver;
    }

    public static void c(FfmpegAudioWaveformLoader loader, String path, int requestId) {
        loader.path = path;
        loader.requestId = requestId;
    }

    public static void a(FfmpegAudioWaveformLoader loader, short[] samples, int count) {
        if (loader.receiver != null) {
            loader.receiver.onWaveform(samples, count);
        }
    }
}
