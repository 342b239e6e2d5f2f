package org.telegram.messenger.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

/** Records video from an open camera into a file. */
public class CameraController {

    /** Told when a recording ends: the thumbnail's path (null when none) and the length in ms. */
    public interface VideoTakeCallback {
        void onFinishVideoRecording(String thumbPath, long duration);
    }

    public MediaRecorder recorder;
    public File recordedFile;
    public VideoTakeCallback onVideoTakeCallback;
    public long recordingStartTime;

    /**
     * Starts recording the camera into path (mirrored for a front camera when mirror is set);
     * onVideoStartRecord runs on the UI thread once recording has begun. A failure ends the
     * recording at once with no thumbnail.
     */
    public static void startVideoRecording(CameraController controller, Camera camera, CameraSession session, boolean mirror, File path, CameraInfo info,
                                           VideoTakeCallback callback, Runnable onVideoStartRecord) {
        MediaRecorder recorder = null;
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOrientationHint(info.isFrontface() && mirror ? 270 : 90);
            recorder.setOutputFile(path.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            controller.recorder = recorder;
            controller.recordedFile = path;
            controller.onVideoTakeCallback = callback;
            controller.recordingStartTime = System.currentTimeMillis();
            if (onVideoStartRecord != null) {
                AndroidUtilities.runOnUIThread(onVideoStartRecord);
            }
        } catch (Exception e) {
            FileLog.e(e);
            if (recorder != null) {
                try {
                    recorder.release();
                } catch (Exception e2) {
                    FileLog.e(e2);
                }
            }
            try {
                camera.lock();
            } catch (Exception e2) {
                FileLog.e(e2);
            }
            if (callback != null) {
                callback.onFinishVideoRecording(null, 0);
            }
        }
    }
}
