package app.castfeatures;

import gmscommon.ApiFeature;

/** The Cast service features calls can require. */
public final class CastFeatures {
    public static final ApiFeature ANALYTICS = new ApiFeature("analytics", 1);

    private CastFeatures() {
    }
}
