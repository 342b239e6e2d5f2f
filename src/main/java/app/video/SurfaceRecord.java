package app.video;

import android.view.Surface;

import app.renderer.WakeupListener;

/** A video renderer's output surface, its dropped frame counts and first-frame state. */
public class SurfaceRecord {
    /** Tells listeners about rendered frames. */
    public static class EventDispatcher {
        public Surface firstFrameSurface;

        public void renderedFirstFrame(Surface surface) {
            firstFrameSurface = surface;
        }
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public Surface outputSurface;
    public WakeupListener wakeupListener;
    public boolean firstFrameRendered;
    public int droppedFrames;
    public int consecutiveDroppedFrames;
    public int skippedFrames;

    /** Counts droppedInputs frames dropped before decoding and droppedOutputs after. */
    public void updateDroppedCounters(int droppedInputs, int droppedOutputs) {
        int dropped = droppedInputs + droppedOutputs;
        droppedFrames += dropped;
        consecutiveDroppedFrames += dropped;
        skippedFrames += droppedInputs;
    }
}
