// Stands in for com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType under its obfuscated name.
package va;

import java.util.Date;

public class g_2 {
    public static final g_2 b = new g_2(Date.class);

    public final Class a;

    public g_2(Class type) {
        a = type;
    }
}
