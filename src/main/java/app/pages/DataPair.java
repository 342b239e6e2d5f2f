/*
 * Immutable pair of two objects, used here to carry a frame.
 */
package app.pages;

/** Two values kept together. */
public final class DataPair {
    public final Object first;
    public final Object second;

    public DataPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
