package app.clock;

/** The transport's clock: kind 1 is the uptime clock, kind 2 the wall clock. */
public class ClockImpl {
    public final int kind;

    public ClockImpl(int kind) {
        this.kind = kind;
    }
}
