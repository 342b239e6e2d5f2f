// Stands in for ML Kit's MobileVisionBase: holds the detector task that processes one input.
package com.google.mlkit.vision.common.internal;

import vision.DetectionInput;

public class MobileVisionBase {
    /** The detector task. */
    public interface Detector {
        Object e(DetectionInput input) throws errors.ProcessingException;
    }

    public final Detector b;

    public MobileVisionBase(Detector detector) {
        this.b = detector;
    }
}
