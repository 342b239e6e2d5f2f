/*
 * Shows a short-duration toast with the given text through a static helper; the class is never
 * instantiated.
 */
package app.popups;

import android.content.Context;
import android.widget.Toast;

/** Short system toasts. */
public final class Toasts {

    private Toasts() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
