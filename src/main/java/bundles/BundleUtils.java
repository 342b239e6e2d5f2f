package bundles;

import android.os.Bundle;

/** Small argument bundles of screens. */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** A bundle holding value under key. */
    public static Bundle bundleOf(long value, String key) {
        Bundle bundle = new Bundle();
        bundle.putLong(key, value);
        return bundle;
    }
}
