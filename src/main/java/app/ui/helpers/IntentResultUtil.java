/*
 * Reads the result Intent from a Bundle: on API 34 and later it defers to g0.a_2.e; earlier it
 * returns the "RESULT_DATA" parcelable only when it is an Intent, else null.
 */
package app.ui.helpers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class IntentResultUtil {

    public static Object getResultData(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return g0.a_2.e(bundle);
        }
        Parcelable tmpObject = bundle.getParcelable("RESULT_DATA");
        if (Intent.class.isInstance(tmpObject)) {
            return tmpObject;
        }
        return null;
    }
}
