/*
 * Holds a byte array paired with a numeric file id.
 */
package org.telegram.messenger;

public final class RawData {
    public long fileId;

    public byte[] data;
}
