package adapters;

/** Maps the result of a finished step (which may be Void) to the next value. */
public interface ValueAdapter {
    Object onVoid(Object value);
}
