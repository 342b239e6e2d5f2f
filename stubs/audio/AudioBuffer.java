// Stands in for media3's audio byte buffer: size is the number of bytes it holds.
package audio;

public final class AudioBuffer {
    public int size;
}
