package app.ui.helpers;

/** Settings of the legacy labeler: mode, max results (-1: all), confidence threshold, classifier. */
public final class LabelerConfig {
    public final int mode;
    public final int maxResults;
    public final float threshold;
    public final int classifier;

    public LabelerConfig(int mode, int maxResults, float threshold, int classifier) {
        this.mode = mode;
        this.maxResults = maxResults;
        this.threshold = threshold;
        this.classifier = classifier;
    }
}
