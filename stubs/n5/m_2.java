// Stands in for datatransport's LogResponse (obfuscated): a is nextRequestWaitMillis, read from the JSON response.
package n5;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class m_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    /** Parses {"nextRequestWaitMillis": n} (a number or a string); a missing field gives 0. */
    public static m_2 a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0;
        try {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    wait = Long.parseLong(json.nextString());
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        } finally {
            json.close();
        }
        return new m_2(wait);
    }
}
