package app.ui.helpers;

import java.util.Collections;

import z9.c;

/** Field descriptors of a map entry: the key under tag 1, the value under tag 2. */
public final class m0 {
    public static final c g = new c("key", Collections.singletonMap(k0_2.class, new h0_2(1)));
    public static final c h_2 = new c("value", Collections.singletonMap(k0_2.class, new h0_2(2)));

    private m0() {
    }
}
