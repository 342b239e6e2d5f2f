package effects;

/** A ripple wave growing from a touch point; endAction runs when it has finished. */
public class Wave {
    public Runnable endAction;
    public float centerX;
    public float centerY;
    public float maxRadius;
    public boolean expanding;

    /** Starts the wave growing from (x, y) up to maxRadius. */
    public void expand(float x, float y, float maxRadius, boolean animated) {
        this.centerX = x;
        this.centerY = y;
        this.maxRadius = maxRadius;
        this.expanding = true;
    }
}
