package app.resources;

import android.util.TypedValue;

/** Resource helpers: a TypedValue per thread for lookups. */
public final class ResourceUtil {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    private ResourceUtil() {
    }
}
