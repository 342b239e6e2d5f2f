/*
 * Helpers that turn numbers into bytes. ByteWriter appends ints and longs least significant byte
 * first into one buffer that grows on demand. reset only rewinds position, so the buffer and its
 * old bytes are kept for the next writes.
 */
package org.telegram.messenger;

/** Small serialization helpers. */
public final class Serialization {

    private Serialization() {
    }

    /** Writes little-endian ints into a growable byte array, reused between writes (reset). */
    public static final class ByteWriter {
        public byte[] buffer;
        public int position;

        public ByteWriter(int capacity) {
            buffer = new byte[capacity];
        }

        public void reset() {
            position = 0;
        }

        private void ensure(int bytes) {
            if (position + bytes > buffer.length) {
                // Doubles the buffer, or grows it to exactly what is needed when doubling is too
                // little. For example, a 4-byte buffer at position 3 that takes 8 bytes grows to
                // max(8, 11) = 11.
                buffer = java.util.Arrays.copyOf(buffer, Math.max(buffer.length * 2, position + bytes));
            }
        }

        public void writeInt32(int value) {
            ensure(4);
            for (int i = 0; i < 4; i++) {
                // Shifting by 8*i picks byte i, so 0x01020304 is stored as 04 03 02 01.
                buffer[position++] = (byte) (value >> (8 * i));
            }
        }

        public void writeInt64(long value) {
            ensure(8);
            for (int i = 0; i < 8; i++) {
                buffer[position++] = (byte) (value >> (8 * i));
            }
        }
    }
}
