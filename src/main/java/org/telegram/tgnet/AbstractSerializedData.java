/*
 * Single base type that a caller can pass as both reader and writer.
 */
package org.telegram.tgnet;

public abstract class AbstractSerializedData implements InputSerializedData, OutputSerializedData {
}
