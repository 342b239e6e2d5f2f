package org.telegram.messenger.camera;

/** An open camera's settings while it shows a preview: its camera and whether it is in video mode. */
public class CameraSession {
    public final CameraInfo cameraInfo;
    public boolean isVideo;

    public CameraSession(CameraInfo info) {
        this.cameraInfo = info;
    }
}
