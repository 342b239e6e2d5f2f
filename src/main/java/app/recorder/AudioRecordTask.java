/*
 * Drives 16-bit mono PCM capture at 48 kHz as a chain of steps posted to the recorder's handler.
 * Kind 0 opens and starts the AudioRecord, notifies the session and posts the first read. Each
 * read step reposts itself, so capture keeps looping until the recorder is stopped, released or
 * fails. Filled buffers go to the callback handler, and level updates go to the session's handler.
 * Buffers come from the recorder's pool and return to it only when they never reached the callback
 * handler.
 */
package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.telegram.utils.recorder.audio.AudioRecorder;
import org.telegram.utils.recorder.audio.RecorderTask;

/** Recorder step posted on the recording handler: start capture, finish, or read the next chunk. */
public final class AudioRecordTask implements Runnable {
    public final int kind;
    public final AudioRecorder recorder;

    public AudioRecordTask(AudioRecorder recorder, int kind) {
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRecordTask.start(this.recorder);
                return;
            case 1:
                AudioRecordTask.finish(this.recorder);
                return;
            default:
                AudioRecordTask.readNext(this.recorder);
                return;
        }
    }

    static void start(AudioRecorder recorder) {
        try {
            // A stop requested before capture began ends the recorder without an error.
            if (recorder.stopped) {
                recorder.finish(null);
                return;
            }
            int audioRecordBufSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize returns a non-positive error code when the format is unsupported,
            // so a fixed size of 7680 bytes is used instead.
            if (audioRecordBufSize <= 0) {
                audioRecordBufSize = 7680;
            }
            // The buffer is twice the minimum size and never below 7680 bytes. For example, a
            // minimum of 3840 gives 7680, and a minimum of 5000 gives 10000.
            int audioFormat = Math.max(audioRecordBufSize * 2, 7680);
            AudioRecord begin = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, audioFormat);
            recorder.audioRecord = begin;
            // Any failure here or at startRecording is caught below and reported through finish
            // with the wrapped error.
            if (begin.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("Unable to initialize AudioRecord");
            }
            recorder.audioRecord.startRecording();
            if (recorder.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("Unable to start AudioRecord");
            }
            recorder.logger.logInfo("AudioRecord started: minBufferBytes=" + audioRecordBufSize +
                    ", bufferBytes=" + audioFormat +
                    ", sessionId=" + recorder.audioRecord.getAudioSessionId());
            // Resetting the tick clock makes the first level update wait at least 32 ms after
            // capture starts.
            recorder.lastTickMs = SystemClock.elapsedRealtime();
            AdSessionCache cache = recorder.cache;
            ((RecordingSession) cache.owner).handler.post(new SessionStartTask(cache, cache.token, 0));
            // This schedules the first read. From then on, each read step schedules the next one.
            recorder.handler.post(new AudioRecordTask(recorder, 2));
        } catch (Throwable throwable) {
            recorder.finish(AudioRecorder.wrapError(throwable));
        }
    }

    static void finish(AudioRecorder recorder) {
        recorder.finish(null);
    }

    static void readNext(AudioRecorder recorder) {
        // Once the recorder is released, the loop ends quietly without calling finish.
        if (!recorder.released) {
            if (recorder.stopped) {
                recorder.finish(null);
                return;
            }
            ByteBuffer buffer = recorder.bufferPool.poll();
            if (buffer == null) {
                // 1920 bytes hold 960 samples, which is 20 ms at 48 kHz mono. Native byte order
                // matches how AudioRecord writes PCM.
                buffer = ByteBuffer.allocateDirect(1920).order(ByteOrder.nativeOrder());
            }
            buffer.clear();
            boolean queued = false;
            try {
                int read = recorder.audioRecord.read(buffer, buffer.capacity());
                // A read of zero bytes or a negative error code is treated as a failure.
                if (read <= 0) {
                    throw new IllegalStateException("AudioRecord read failed: " + read);
                }
                buffer.limit(read);
                int frames = read / 2;
                long energy = 0L;
                // This sums the squares of the samples in this chunk only. Any odd trailing byte
                // is skipped, so frames equals read / 2.
                for (int i = 0; i + 1 < read; i += 2) {
                    short sample = buffer.getShort(i);
                    energy += sample * sample;
                }
                recorder.samplesWritten += frames;
                recorder.buffersQueued.incrementAndGet();
                // The buffer now belongs to the callback task, and the queued flag keeps the catch
                // block from returning it to the pool as well.
                recorder.callbackHandler.post(new RecorderTask(0, recorder, buffer));
                queued = true;
                long now = SystemClock.elapsedRealtime();
                // Level updates are throttled to at most one per 32 ms. The level is the RMS of
                // the current chunk: samples 3 and -4 give energy 25 and sqrt(25 / 2) ≈ 3.54.
                if (now - recorder.lastTickMs >= 32L) {
                    double energyLevel = frames == 0 ? 0.0 : Math.sqrt(energy / (double) frames);
                    AdSessionCache cache = recorder.cache;
                    long progress = recorder.samplesWritten;
                    ((RecordingSession) cache.owner).handler.post(new LevelUpdateTask(cache, cache.token, progress, energyLevel));
                    recorder.lastTickMs = now;
                }
                recorder.handler.post(new AudioRecordTask(recorder, 2));
                return;
            } catch (Throwable throwable) {
                if (!queued) {
                    recorder.releaseBuffer(buffer);
                }
                // A failure that happens after a stop request counts as a normal finish.
                recorder.finish(recorder.stopped ? null : AudioRecorder.wrapError(throwable));
                return;
            }
        }
    }
}
