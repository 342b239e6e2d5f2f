// Stands in for com.google.gson.internal.Excluder under its obfuscated name; hands on to the real one.
package ua;

import com.google.gson.internal.Excluder;

public final class g_2 {
    public static final g_2 c = new g_2(Excluder.DEFAULT);

    public final Excluder excluder;

    public g_2(Excluder excluder) {
        this.excluder = excluder;
    }
}
