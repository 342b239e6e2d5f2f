// Stands in for media3's DefaultAudioSink state read by its stream callbacks.
package audio;

import java.util.concurrent.atomic.AtomicInteger;

import queue.BufferQueue;

public final class AudioSink {
    /** Audio tracks whose release has not finished yet. */
    public static final AtomicInteger pendingReleaseCount = new AtomicInteger();

    public Object activeCallback;
    public AudioSinkListener listener;
    public BufferQueue bufferQueue = new BufferQueue();
    public AudioOutput output;
    public long lastFeedElapsedRealtimeMs;
    public boolean notifyEnabled;
    public boolean waiting;
    public boolean signalled;
}
