// Stands in for Firebase encoders-json's JsonDataEncoderBuilder config (obfuscated): object encoders (a), value
// encoders (b), fallback encoder (c), ignoreNullValues (d).
package ba;

import java.util.Map;

public final class d {
    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public d(Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallbackEncoder;
        this.d = ignoreNullValues;
    }
}
