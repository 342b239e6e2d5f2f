// Stands in for androidx.recyclerview's DefaultItemAnimator: o sets the interpolator, C whether
// removals are delayed. Kept by the list stand-in, not run.
package v4;

import android.animation.TimeInterpolator;

public class j_2 extends l0_2 {
    public TimeInterpolator interpolator;
    public boolean C = true;

    public final void o(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
