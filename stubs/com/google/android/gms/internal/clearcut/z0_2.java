// Stands in for a WebSocket handshake response (obfuscated name shared with Play services' clearcut): the
// status code and headers the server answered with.
package com.google.android.gms.internal.clearcut;

import java.util.List;
import java.util.TreeMap;

public class z0_2 {
    public final int code;
    public final TreeMap<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public z0_2(int code) {
        this.code = code;
    }
}
