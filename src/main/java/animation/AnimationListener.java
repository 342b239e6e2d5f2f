package animation;

/** Hears the steps of the animated values it owns, told apart by their ids. */
public interface AnimationListener {
    /** A step of the value with this id: its current value and the fraction of the animation done. */
    void onAnimationStep(int id, float value, float fraction, AnimatedValue animatedValue);

    /** The sheet's slide offset changed. */
    void onSlideOffset(float offset, int id);
}
