package callbacks;

/** An action with no arguments. */
public interface Action {
    void run();
}
