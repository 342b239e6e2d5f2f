package app.fragments;

/** An overlay shown while content loads; its progress runs from 0 to 1. */
public class LoadingOverlay {
    public float loadProgress;

    public void setLoadProgress(float progress) {
        loadProgress = progress;
    }
}
