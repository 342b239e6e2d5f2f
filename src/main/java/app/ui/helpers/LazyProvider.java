package app.ui.helpers;

/** Builds the inference record of a log: duration, result and whether the model was cold. */
public class LazyProvider {
    public long durationMs;
    public ErrorCode errorCode;
    public boolean coldStart;
    public Boolean inputReady;
    public Boolean modelReady;
    /** For a photo picked as a profile photo: the activity that picks it, the file it is saved to, and the ImageUpdater it goes to. */
    public Object activity;
    public Object outputFile;
    public Object imageUpdater;
}
