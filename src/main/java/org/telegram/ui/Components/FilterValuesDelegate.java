/*
 * Gives the current filter settings, one getter per value: blur type, angle and exclusion area,
 * tone and colour adjustments, tint colours as packed ints with their intensities, and effects
 * such as grain and vignette; isFilterReady reports whether the settings may be read.
 */
package org.telegram.ui.Components;

import android.graphics.PointF;
import java.nio.ByteBuffer;

/** The photo filter shader values, mapped from the editor controls. */
public interface FilterValuesDelegate {
    ByteBuffer getBuffer();

    int getBlurType();

    float getBlurAngle();

    float getBlurExcludeSize();

    float getBlurExcludeBlurSize();

    PointF getBlurExcludePoint();

    float getSharpenValue();

    float getHighlightsValue();

    float getEnhanceValue();

    float getExposureValue();

    float getContrastValue();

    float getWarmthValue();

    float getSaturationValue();

    int getTintShadowsColor();

    int getTintHighlightsColor();

    float getTintShadowsIntensityValue();

    float getTintHighlightsIntensityValue();

    float getFadeValue();

    float getVignetteValue();

    float getGrainValue();

    float getShadowsValue();

    float getSoftenSkinValue();

    boolean isFilterReady();
}
