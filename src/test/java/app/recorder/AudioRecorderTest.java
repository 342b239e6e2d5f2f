/*
 * Drives a recording session on the main looper with a Robolectric audio source that fills every
 * read with one constant sample value. Tasks are stepped one at a time to check device setup, the
 * 20 ms read cadence, level updates and the file written on stop. Further tests cover a failing
 * read, a stale end followed by a cancel, a maximum-duration stop that fires once, and the preview
 * loop seeking back to its start. Results are observed through the session's state number, the
 * collected log lines and the outputs the listener records.
 */
package app.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import app.multiplex.MultiplexHandler;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    private final List<Object> outputs = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * All three handlers post to the main looper and the executor runs work inline, so the order
     * of looper tasks is the whole schedule the tests step through.
     */
    private RecordingSession session(long maxDurationMs) {
        looper.idle(); // start-up tasks the app posted run first, so the session's tasks come next
        Handler main = new Handler(Looper.getMainLooper());
        LogSink sink = new LogSink() {
            @Override
            public void write(String line) {
                log.add(line);
            }

            @Override
            public void logError(String line, Throwable throwable) {
                log.add(line + ": " + throwable);
            }
        };
        // Every result the session reports is appended to outputs, which the tests compare with
        // the expected file or expect to stay empty.
        MultiplexHandler listener = new MultiplexHandler(null, null, (id, result) -> outputs.add(result));
        return new RecordingSession(main, main, main, sink, Runnable::run, listener, maxDurationMs);
    }

    /** Fills each read with a constant sample value. */
    private static void source(short value, int result) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                buffer.order(ByteOrder.nativeOrder());
                // Writes one 16-bit sample every two bytes in native order; an odd final byte is
                // left unwritten.
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    buffer.putShort(i, value);
                }
                // A negative result is passed through as a read error; otherwise each read claims
                // the full requested size.
                return result < 0 ? result : sizeInBytes;
            }
        });
    }

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void capturesMonoAt48kHzWithLevelEvery32msThenWritesOutput() throws Exception {
        source((short) 1000, 0);
        RecordingSession session = session(60000);
        File out = File.createTempFile("voice", ".wav");
        session.start(new RecordingOutput(7, out));
        looper.runOneTask(); // open the device
        AudioRecord record = session.recorder.audioRecord;
        assertEquals(48000, record.getSampleRate());
        assertEquals(1, record.getChannelCount());
        looper.runOneTask(); // session start
        assertEquals(3, session.state);
        looper.runOneTask(); // first 20 ms read, before the level is due
        // At 48 kHz a 20 ms read is 48000 × 0.02 = 960 samples.
        assertEquals(960, session.recorder.samplesWritten);
        // Advancing the clock 32 ms makes the next read the one at which a level is due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(32));
        looper.runOneTask(); // chunk to the session
        looper.runOneTask(); // second read: level due
        looper.runOneTask(); // chunk to the session
        looper.runOneTask(); // level update
        // With every sample at 1000 the measured level is 1000.
        assertEquals(1000.0, session.level, 0.001);
        assertEquals(1920, session.capturedSamples);

        session.stop();
        assertEquals(4, session.state);
        looper.idle();
        assertEquals(11, session.state);
        // Two reads give 1920 samples, and 1920 / 48 samples per ms = 40 ms.
        assertEquals(40, session.durationMs());
        assertEquals(List.of(out), outputs);
        // A 44-byte WAV header plus two bytes per 16-bit sample: 44 + 3840 = 3884 bytes.
        assertEquals(44 + 2 * 1920, out.length());
        assertTrue(log.get(0).startsWith("AudioRecorder[" + session.logger.id + "] t+"));
    }

    @Test
    public void readErrorFailsSessionAndStaleOrCancelledEndsAreHandled() {
        source((short) 0, AudioRecord.ERROR_INVALID_OPERATION);
        RecordingSession session = session(60000);
        session.start(new RecordingOutput(1, new File("unused")));
        looper.runOneTask();
        looper.runOneTask();
        looper.runOneTask(); // the failing read
        looper.idle();
        assertEquals(12, session.state);
        // ERROR_INVALID_OPERATION is -3, the code the error message reports.
        assertTrue(session.error.getMessage().contains("AudioRecord read failed: -3"));

        source((short) 0, 0);
        RecordingSession cancelled = session(60000);
        cancelled.start(new RecordingOutput(2, new File("unused")));
        looper.runOneTask();
        looper.runOneTask();
        // A generation end with an old token is dropped.
        new DeferredTask(new AdSessionCache(cancelled, 0), 0, 480, 1).run();
        assertEquals(3, cancelled.state);
        cancelled.cancel();
        looper.idle();
        assertEquals("cancelled", cancelled.endReason);
        // Neither the failed session nor the cancelled one added a result.
        assertTrue(outputs.isEmpty());
    }

    @Test
    public void maximumDurationStopsOnce() {
        source((short) 0, 0);
        RecordingSession session = session(100);
        session.start(new RecordingOutput(3, new File("unused")));
        looper.runOneTask();
        looper.runOneTask();
        // Running the maximum-duration task directly sets maxReached and moves the state to 4, as
        // stop() does.
        session.maxDurationRunnable.run();
        assertTrue(session.maxReached);
        assertEquals(4, session.state);
        int lines = log.size();
        // The second run adds no log line, so the stop happens only once.
        session.maxDurationRunnable.run();
        assertEquals(lines, log.size());
        assertTrue(log.get(lines - 1).endsWith("maximum duration reached: durationMs=0"));
        assertFalse(outputs.contains(null));
        assertNull(session.error);
    }

    @Test
    public void previewLoopKeepsItsRangeInSamples() throws Exception {
        RecordingSession session = session(60000);
        session.state = 4;
        session.output = new RecordingOutput(4, File.createTempFile("voice", ".wav"));
        // 96000 samples at 48 kHz is 2 s of recording.
        new DeferredTask(new AdSessionCache(session, 0), 0, 96000, 1).run(); // 2 s recorded
        long[] position = {60000};
        List<Long> seeks = new ArrayList<>();
        session.engine = new PreviewEngine() {
            @Override
            public long currentPosition() {
                return position[0];
            }

            @Override
            public void seekTo(int reason, long positionSamples) {
                seeks.add(positionSamples);
            }
        };
        session.seekable = true;
        session.state = 5;
        // 1000 ms at 48 samples per ms puts the loop start at 48000 samples.
        session.lastTickMs = 1000; // loop from 1 s to the end
        session.tickRunnable.run();
        // Position 60000 lies inside 48000..96000, so there is no seek.
        assertTrue(seeks.isEmpty());
        position[0] = 96000;
        session.tickRunnable.run();
        // At position 96000, the end of the recording, the tick seeks back to the loop start of
        // 48000.
        assertEquals(List.of(48000L), seeks);
    }
}
