/*
 * Defines two ApiFeature constants named EXECUTE and INIT, each built with 1L, and lists them in
 * phases in that order.
 */
package credential.parcel;

import gmscommon.ApiFeature;

public abstract class RunPhase {
    public static final ApiFeature executePhase;
    public static final ApiFeature initPhase;
    public static final ApiFeature[] phases;

    static {
        ApiFeature execute = new ApiFeature("EXECUTE", 1L);
        executePhase = execute;
        ApiFeature init = new ApiFeature("INIT", 1L);
        initPhase = init;
        phases = new ApiFeature[]{execute, init};
    }
}
