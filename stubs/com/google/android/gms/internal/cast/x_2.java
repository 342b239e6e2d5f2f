// Stands in for the Cast SDK's log event transformer: turns an analytics event into the bytes the
// transport sends (here the event's text form).
package com.google.android.gms.internal.cast;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class x_2 implements Function<Object, byte[]> {
    public static final x_2 a = new x_2();

    @Override
    public byte[] apply(Object event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
