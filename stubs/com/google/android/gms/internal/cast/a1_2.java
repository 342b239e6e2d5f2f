// Stands in for the Cast SDK's feature enum (zzln): the SDK features whose use is counted.
package com.google.android.gms.internal.cast;

public enum a1_2 {
    CAST_CONTEXT
}
