package org.telegram.messenger.voip;

/** The native call instance's callbacks. */
public final class NativeInstance {
    /** Audio levels of the call's participants: their ssrcs, levels and whether each speaks. */
    public interface AudioLevelsCallback {
        void run(int[] uids, float[] levels, boolean[] voice);
    }

    private NativeInstance() {
    }

    /** The last event the native side sent (kind and data); there is no native engine here. */
    public static int lastEventKind;
    public static String lastEventData;

    /** Delivers a native event (kind, data) of the instance on the UI thread. */
    public static void a(NativeInstance instance, int kind, String data) {
        lastEventKind = kind;
        lastEventData = data;
    }
}
