package workers;

/** Identifies a piece of background work. */
public class WorkerToken {
}
