package gate;

/** Whether finished loads may be taken: read under LOCK. */
public final class LoadGate {
    public static final Object LOCK = new Object();
    public static boolean open = true;

    private LoadGate() {
    }
}
