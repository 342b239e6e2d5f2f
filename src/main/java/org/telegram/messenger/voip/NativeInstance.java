package org.telegram.messenger.voip;

/** The native call instance's callbacks. */
public final class NativeInstance {
    /** Audio levels of the call's participants: their ssrcs, levels and whether each speaks. */
    public interface AudioLevelsCallback {
        void run(int[] uids, float[] levels, boolean[] voice);
    }

    private NativeInstance() {
    }
}
