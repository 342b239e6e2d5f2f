// Stands in for media3's pending audio data queue of the sink: bytes per frame (-1 when unknown) and the buffer.
package queue;

import audio.AudioBuffer;

public final class BufferQueue {
    public int frameSize = -1;
    public Object buffer = new AudioBuffer();
}
