package app.search;

/** A menu whose state.alpha fades it in and out. */
public class MenuHolder {
    public final State state = new State();

    public static class State {
        public float alpha;
    }
}
