package app.search;

/** Asks for more rows of a list, at most once until done() is called. */
public final class LoadMoreRunnable implements Runnable {
    public final Runnable load;
    public boolean loading;

    public LoadMoreRunnable(Runnable load) {
        this.load = load;
    }

    @Override
    public void run() {
        if (!loading) {
            loading = true;
            load.run();
        }
    }

    public void done() {
        loading = false;
    }
}
