/*
 * A Runnable with two modes chosen by kind. Kind 0 copies one captured chunk into the session's
 * in-memory PCM stream and returns the buffer to the recorder's pool. Any other kind takes a
 * snapshot of the whole PCM stream, writes it after a 44-byte WAV header to output.result, and
 * reports success or failure on the session's handler. Both modes lock session.pcm, so an append
 * and the snapshot never overlap.
 */
package org.telegram.utils.recorder.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.recorder.ActionTask;
import app.recorder.RecordingOutput;
import app.recorder.RecordingSession;

/** Kind 0 hands a captured chunk to the session; kind 1 writes the session's output as a WAV file. */
public final class RecorderTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RecorderTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AudioRecorder recorder = (AudioRecorder) target;
            ByteBuffer buffer = (ByteBuffer) argument;
            RecordingSession session = (RecordingSession) recorder.cache.owner;
            byte[] bytes = new byte[buffer.remaining()];
            // The absolute bulk get copies the remaining bytes starting at position and leaves
            // position unchanged.
            buffer.get(buffer.position(), bytes);
            synchronized (session.pcm) {
                session.pcm.write(bytes, 0, bytes.length);
            }
            // This runs only after the bytes are in session.pcm, and only then does the buffer go
            // back to the pool for reuse.
            recorder.buffersQueued.decrementAndGet();
            recorder.releaseBuffer(buffer);
            return;
        }
        RecordingSession session = (RecordingSession) target;
        RecordingOutput output = (RecordingOutput) argument;
        byte[] pcm;
        synchronized (session.pcm) {
            pcm = session.pcm.toByteArray();
        }
        // try-with-resources closes the file on both the success path and the error path.
        try (OutputStream out = new FileOutputStream((File) output.result)) {
            out.write(wavHeader(pcm.length));
            out.write(pcm);
        } catch (IOException e) {
            // After a write error the session fails on its own handler, and no completion is
            // posted.
            session.handler.post(() -> session.fail(e));
            return;
        }
        // The session is ended first, and then ActionTask runs with the output and the PCM length,
        // both on the session's handler.
        session.handler.post(() -> {
            session.endWith("completed");
            new ActionTask(session, output, 0L, pcm.length, 0).run();
        });
    }

    /** RIFF header of 16-bit mono PCM at 48 kHz. */
    static byte[] wavHeader(int dataBytes) {
        // All fields are little-endian. The RIFF size is 36 + dataBytes, which is the whole
        // 44-byte file minus the 8-byte RIFF tag and size field. The fmt chunk is 16 bytes, format
        // 1 (PCM), with 1 channel.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        // Byte rate is rate × 2 for one 2-byte channel, block align is 2, and sample width is 16
        // bits. For example, at 48000 Hz one second is 96000 data bytes, which gives a RIFF size
        // of 96036.
        header.putInt(RecordingSession.SAMPLE_RATE).putInt(RecordingSession.SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataBytes);
        return header.array();
    }
}
