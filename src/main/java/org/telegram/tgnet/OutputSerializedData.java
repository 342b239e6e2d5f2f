package org.telegram.tgnet;

/** Writes TL values in the wire's little-endian layout. */
public interface OutputSerializedData {
    void writeInt32(int x);
    void writeInt64(long x);
    void writeBool(boolean value);
    void writeDouble(double d);
    void writeByteArray(byte[] b);
    void writeString(String s);
}
