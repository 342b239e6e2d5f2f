package app.stepper;

/** A stepper whose state.level animates between steps. */
public class StepperHolder {
    public final State state = new State();

    public static class State {
        public float level;
    }
}
