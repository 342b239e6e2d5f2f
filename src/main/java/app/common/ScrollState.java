package app.common;

/** A list's scroll state: 0 idle, 1 dragged, 2 settling. */
public class ScrollState {
    public int state;
}
