package countdown;

/** Shows a countdown's remaining ticks. */
public interface CountdownHost {
    void setRemaining(long remaining);
}
