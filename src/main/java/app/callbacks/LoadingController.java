package app.callbacks;

/** A button's pending request: while loading, its progress shows. */
public class LoadingController {

    /** The button that shows the progress. */
    public interface ProgressButton {
        void setProgress(boolean loading);
    }

    public boolean loading;
    public final ProgressButton progressButton;

    public LoadingController(ProgressButton progressButton) {
        this.progressButton = progressButton;
    }
}
