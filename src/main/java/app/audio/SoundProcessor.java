package app.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** One step of the audio processing chain. */
public interface SoundProcessor {
    /** The buffer a processor hands out while it has no output. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
