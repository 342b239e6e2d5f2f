// Stands in for RecyclerView.ItemAnimator (androidx.recyclerview): the list keeps it; the plain list
// stand-in runs no animations. n sets the move duration, m whether changes are animated.
package v4;

public class l0_2 {
    public long moveDuration = 250;
    public boolean m = true;

    public final void n(long duration) {
        moveDuration = duration;
    }
}
