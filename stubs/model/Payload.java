// Stands in for a library log payload written by the proto encoder (encoding.Encoders).
package model;

public final class Payload {
    public final byte[] bytes;

    public Payload(byte[] bytes) {
        this.bytes = bytes;
    }
}
