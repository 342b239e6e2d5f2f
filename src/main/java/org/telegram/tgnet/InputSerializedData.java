package org.telegram.tgnet;

/** Reads TL values in the wire's little-endian layout. */
public interface InputSerializedData {
    int readInt32(boolean exception);
    long readInt64(boolean exception);
    boolean readBool(boolean exception);
    double readDouble(boolean exception);
    byte[] readByteArray(boolean exception);
    String readString(boolean exception);
    int remaining();
}
