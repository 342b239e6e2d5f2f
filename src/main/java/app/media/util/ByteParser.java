package app.media.util;

/** Reads through a byte array from position up to limit. */
public final class ByteParser {
    public final byte[] data;
    public int position;
    public int limit;

    public ByteParser(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /** Copies length bytes into target at offset and moves past them. */
    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
