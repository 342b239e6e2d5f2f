/*
 * Two-way conversion between byte arrays and strings; implementations decide the encoding.
 */
package org.telegram.messenger;

public interface StringCodec {
    String bytesToString(byte[] bytes);

    byte[] stringToBytes(String s);
}
