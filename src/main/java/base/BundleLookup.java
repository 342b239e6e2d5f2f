package base;

import android.os.Bundle;

public final class BundleLookup {
    private BundleLookup() {
    }

    /** The value under key, or null when the bundle is null or lacks it. */
    public static Object read(String key, Bundle bundle) {
        return bundle == null ? null : bundle.get(key);
    }
}
