// Stands in for ML Kit's vision detector input (an image with its metadata).
package vision;

public class DetectionInput {
    public final Object image;

    public DetectionInput(Object image) {
        this.image = image;
    }
}
