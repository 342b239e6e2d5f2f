// Stands in for a Play services Cast helper (obfuscated): g shuts an executor down.
package com.google.android.gms.internal.cast;

import java.util.concurrent.ExecutorService;

public final class f4_2 {
    public static void g(ExecutorService executor) {
        executor.shutdown();
    }
}
