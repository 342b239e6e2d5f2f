/*
 * A z9.d encoder whose behavior depends on mode: 0 writes a Map.Entry's key under m0.g and then
 * its value under m0.h_2, while any other mode throws z9.b_2 naming the object's canonical class.
 * ENTRY_INSTANCE uses mode 0 and FALLBACK_INSTANCE uses mode 1.
 */
package app.ui.helpers;

import java.io.IOException;
import java.util.Map;

import app.ui.helpers.m0;

public final class MapEntryEncoder implements z9.d {
    public final int mode;

    public static final MapEntryEncoder ENTRY_INSTANCE;
    public static final MapEntryEncoder FALLBACK_INSTANCE;

    static {
        ENTRY_INSTANCE = new MapEntryEncoder(0);
        FALLBACK_INSTANCE = new MapEntryEncoder(1);
    }

    public MapEntryEncoder(int value) {
        this.mode = value;
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        switch (this.mode) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                z9.e encoderContext = (z9.e) context;
                encoderContext.a(m0.g, entry.getKey());
                encoderContext.a(m0.h_2, entry.getValue());
                return;
            default:
                z9.e fallbackContext = (z9.e) context;
                // A null obj raises NullPointerException here instead of z9.b_2, because
                // getClass() builds the message.
                throw new z9.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
