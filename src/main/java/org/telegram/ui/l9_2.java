package org.telegram.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** Permission checks before opening a picker. */
public final class l9_2 {
    /** Request code of the camera permission asked for by h0. */
    public static final int REQUEST_CAMERA = 34;

    private l9_2() {
    }

    /**
     * Type 1 needs the camera: onGranted runs now when it is allowed, else the permission is asked
     * for (the screen that gets the answer opens the picker then).
     */
    public static void h0(Activity activity, int type, Runnable onGranted) {
        if (activity == null) {
            return;
        }
        if (type != 1 || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }
}
