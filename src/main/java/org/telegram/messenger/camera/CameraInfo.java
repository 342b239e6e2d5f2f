package org.telegram.messenger.camera;

/** One of the device's cameras: its id and whether it faces the user. */
public class CameraInfo {
    public final int cameraId;
    public final int frontCamera;

    public CameraInfo(int cameraId, int frontCamera) {
        this.cameraId = cameraId;
        this.frontCamera = frontCamera;
    }

    public boolean isFrontface() {
        return frontCamera != 0;
    }
}
