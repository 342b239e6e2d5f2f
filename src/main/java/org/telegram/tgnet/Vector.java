package org.telegram.tgnet;

import java.util.ArrayList;

/** The TL vector: a bare list in a request's answer, and the wire form of a list field. */
public class Vector extends TLObject {
    public static final int constructor = 0x1cb5c415;

    public final ArrayList<Object> objects = new ArrayList<>();

    /** Reads one element whose constructor id has been read already. */
    public interface TLDeserializer<T extends TLObject> {
        T deserialize(InputSerializedData stream, int constructor, boolean exception);
    }

    /** Reads a vector of TL objects: its constructor id, the count, then each element with its own id. */
    public static <T extends TLObject> ArrayList<T> deserialize(InputSerializedData stream, TLDeserializer<T> deserializer, boolean exception) {
        ArrayList<T> result = new ArrayList<>();
        int magic = stream.readInt32(exception);
        if (magic != constructor) {
            if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
            }
            return result;
        }
        int count = stream.readInt32(exception);
        for (int a = 0; a < count; a++) {
            T object = deserializer.deserialize(stream, stream.readInt32(exception), exception);
            if (object == null) {
                return result;
            }
            result.add(object);
        }
        return result;
    }

    public static void serialize(OutputSerializedData stream, ArrayList<? extends TLObject> objects) {
        stream.writeInt32(constructor);
        stream.writeInt32(objects.size());
        for (TLObject object : objects) {
            object.serializeToStream(stream);
        }
    }
}
