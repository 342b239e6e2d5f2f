// Stands in for Play services' GoogleApiClient statics: a is the set of every client built.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class m_2 {
    public static final Set a = Collections.newSetFromMap(new WeakHashMap<>());

    private m_2() {
    }
}
