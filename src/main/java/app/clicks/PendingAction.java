package app.clicks;

/** An action that waits for a request's answer before it runs. */
public interface PendingAction extends Runnable {
}
