// Stands in for the app's fork of androidx.recyclerview's DefaultItemAnimator: it adds the
// delayAnimations switch, setInterpolator and one duration for all animations. Kept by the list
// stand-in, not run.
package v4;

import android.animation.TimeInterpolator;

public class ListItemAnimator extends j_2 {
    public boolean delayAnimations = true;
    public boolean supportsChangeAnimations = true;
    public long duration = 250;

    public void setInterpolator(TimeInterpolator interpolator) {
        o(interpolator);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        n(duration);
    }
}
