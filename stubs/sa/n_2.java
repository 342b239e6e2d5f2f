// Stands in for com.google.gson.Gson under its obfuscated name; hands on to the real Gson.
package sa;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Excluder;

import java.util.List;
import java.util.Map;

public final class n_2 {
    // Default formatting style, naming policy and number strategies (opaque to callers).
    public static final Object l = "compact";
    public static final Object m = "identity";
    public static final Object n = "double";
    public static final Object o = "lazily-parsed";

    private final Gson gson;

    public n_2(Excluder excluder, Object naming, Map instanceCreators, boolean serializeNulls, boolean htmlSafe,
            Object formattingStyle, boolean specialFloats, int longPolicy, List factories, List hierarchyFactories,
            List allFactories, Object objectToNumber, Object numberToNumber, List reflectionFilters) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (specialFloats) {
            builder.serializeSpecialFloatingPointValues();
        }
        gson = builder.create();
    }

    // toJson
    public String e(Object value) {
        return gson.toJson(value);
    }
}
