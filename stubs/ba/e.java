// Stands in for Firebase encoders-json's JsonValueObjectEncoderContext (obfuscated): f(value) writes value as JSON
// to b, h() ends the document. A BatchedLogRequest (n5.i_2) is written as {"logRequest":[...]}; maps, lists,
// strings, numbers and booleans as themselves; other objects fail with an EncodingException (z9.b_2).
package ba;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Ignores the registered object, value and fallback encoders and picks the JSON form from the
 * value's type itself, unlike the Firebase encoder, which looks up the encoder registered for each
 * type.
 */
public final class e {
    public final JsonWriter b;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public e(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public e f(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof n5.i_2) {
            b.beginObject();
            b.name("logRequest");
            f(((n5.i_2) value).a);
            b.endObject();
        } else if (value instanceof Map) {
            b.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                Object item = ((Map.Entry) entry).getValue();
                if (item == null && ignoreNullValues) {
                    continue;
                }
                b.name(String.valueOf(((Map.Entry) entry).getKey()));
                f(item);
            }
            b.endObject();
        } else if (value instanceof Iterable) {
            b.beginArray();
            for (Object item : (Iterable) value) {
                f(item);
            }
            b.endArray();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            b.value(value.toString());
        } else {
            throw new z9.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        return this;
    }

    public void h() throws IOException {
        b.flush();
    }
}
