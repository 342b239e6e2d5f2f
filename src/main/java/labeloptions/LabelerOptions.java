package labeloptions;

/** Image labeling options: labels below the confidence threshold are dropped. */
public class LabelerOptions {
    public final float threshold;

    public LabelerOptions(float threshold) {
        this.threshold = threshold;
    }
}
