package app.callbacks2;

import java.util.ArrayList;

/**
 * Runs the steps of a gift pack's animation on its view; the last entry of steps is the current
 * one. For a turn (ordinal 3), currentMatrix is the rotation when the step began and targetMatrix
 * where it ends; offsetX/offsetY are an extra swing that fades out over the step.
 */
public class GiftPackAnimator {
    public final SwipeAnimationView view;
    public final ArrayList<GiftDataHolder> steps = new ArrayList<>();
    public final float[] currentMatrix = new float[16];
    public final float[] targetMatrix = new float[16];
    public int stepCount;
    public int framesLeft;
    public int totalFrames;
    public float offsetX;
    public float offsetY;
    public boolean finished;
    public boolean inertiaMode;
    public boolean running;

    public GiftPackAnimator(SwipeAnimationView view) {
        this.view = view;
        android.opengl.Matrix.setIdentityM(currentMatrix, 0);
        android.opengl.Matrix.setIdentityM(targetMatrix, 0);
    }

    /** Begins with the last added step. */
    public void start() {
        finished = false;
        stepCount = steps.size();
        begin();
    }

    /** Drops the current step and begins the one before it; with none left the animation ends. */
    public void nextStep() {
        if (!steps.isEmpty()) {
            steps.remove(steps.size() - 1);
        }
        stepCount = steps.size();
        begin();
    }

    private void begin() {
        if (stepCount == 0) {
            finished = true;
            return;
        }
        GiftDataHolder step = steps.get(stepCount - 1);
        framesLeft = totalFrames = Math.max(1, step.frames);
        System.arraycopy(view.rotationMatrix, 0, currentMatrix, 0, 16);
        if (step.target != null) {
            System.arraycopy(step.target, 0, targetMatrix, 0, 16);
        }
    }
}
