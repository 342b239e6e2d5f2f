package org.telegram.ui.Cells;

import java.io.File;

/** Static helpers of the cells. */
public final class x0_2 {
    private x0_2() {
    }

    /** Shows a request's error as a bulletin over container (important: the user's own mistake). */
    public static void r(android.widget.FrameLayout container, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, org.telegram.tgnet.TLRPC.TL_error error, boolean important) {
        org.telegram.ui.Components.BulletinFactory.of(container, resourcesProvider).showForError(error, important);
    }

    /** Whether a file exists at the path. */
    public static boolean u(String path) {
        return new File(path).exists();
    }

    /** Arguments with the int under intKey and the flag under flagKey, e.g. a dialog picker's "dialogsType" and "onlySelect". */
    public static android.os.Bundle i(int value, String flagKey, String intKey, boolean flag) {
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean(flagKey, flag);
        args.putInt(intKey, value);
        return args;
    }
}
