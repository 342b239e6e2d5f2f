// Stands in for ML Kit's ImageLabel: a label's text, its confidence (0..1) and its index in the label set.
package remotelabel;

public final class ImageLabel {
    public final String text;
    public final float confidence;
    public final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }
}
