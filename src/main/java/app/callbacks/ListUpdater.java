package app.callbacks;

/** Reloads a list after one of its filters changed. */
public interface ListUpdater extends Runnable {
}
