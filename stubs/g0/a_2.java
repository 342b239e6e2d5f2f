// Stands in for androidx.core's BundleCompat (typed getParcelable on API 33+).
package g0;

import android.content.Intent;
import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    /** The activity result's data Intent stored under "RESULT_DATA", or null. */
    public static Intent e(Bundle bundle) {
        return bundle.getParcelable("RESULT_DATA", Intent.class);
    }
}
