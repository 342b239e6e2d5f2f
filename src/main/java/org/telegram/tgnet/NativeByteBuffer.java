package org.telegram.tgnet;

/** The connection layer's buffer type; here a SerializedData over a byte array. */
public class NativeByteBuffer extends SerializedData {

    public NativeByteBuffer() {
    }

    public NativeByteBuffer(int size) {
        super(size);
    }

    public NativeByteBuffer(byte[] data) {
        super(data);
    }

    public void reuse() {
    }
}
