package org.telegram.tgnet;

/** Base of every TL object: its constructor id, its fields and their wire form. */
public class TLObject {

    public int networkType;

    public void readParams(InputSerializedData stream, boolean exception) {
    }

    public void serializeToStream(OutputSerializedData stream) {
    }

    /** Reads the answer to this request, a TL object that starts with its constructor id. */
    public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
        return null;
    }

    public int getObjectSize() {
        SerializedData data = new SerializedData();
        serializeToStream(data);
        return data.toByteArray().length;
    }

    public void freeResources() {
    }
}
