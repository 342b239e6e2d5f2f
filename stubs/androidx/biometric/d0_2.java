// Stands in for androidx.biometric's animation helper: a starts an animated drawable.
package androidx.biometric;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class d0_2 {
    public static void a(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
