package app.ui.helpers;

/** Builds the inference record of a log: duration, result and whether the model was cold. */
public class LazyProvider {
    public long durationMs;
    public ErrorCode errorCode;
    public boolean coldStart;
    public Boolean inputReady;
    public Boolean modelReady;
}
