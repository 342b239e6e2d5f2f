package app.callbacks2;

import android.content.Context;
import android.opengl.Matrix;
import android.view.View;

/**
 * A gift pack drawn as a cube the user can spin: rotationMatrix is its rotation (column-major
 * 4x4), velocityX/velocityY the spin left by a swipe, faceOrder the faces from back to front.
 * frameRunnable draws a frame every 16 ms while the view is attached.
 */
public class SwipeAnimationView extends View {
    private static final float FRICTION = 0.95f;

    public final float[] rotationMatrix = new float[16];
    public final float[] tempVector = new float[4];
    public final float[][] faceNormals = {
            {0, 0, 1, 0}, {0, 0, -1, 0}, {1, 0, 0, 0}, {-1, 0, 0, 0}, {0, 1, 0, 0}, {0, -1, 0, 0}
    };
    public final float[] faceDepths = new float[6];
    public final Integer[] faceOrder = {0, 1, 2, 3, 4, 5};
    public final Runnable frameRunnable = new TaskRunnable(this, 7);
    public GiftPackAnimator animator;
    public float velocityX;
    public float velocityY;
    /** The touch moving the pack, or null. */
    public Object activeTouch;
    public float swipeProgress;

    public SwipeAnimationView(Context context) {
        super(context);
        Matrix.setIdentityM(rotationMatrix, 0);
    }

    /** Turns the pack by its spin and slows the spin down. */
    public void applyInertia() {
        float[] rotation = new float[16];
        setRotation(0.0f, 1.0f, velocityX, rotation);
        multiply(rotation, rotationMatrix, rotationMatrix);
        setRotation(1.0f, 0.0f, velocityY, rotation);
        multiply(rotation, rotationMatrix, rotationMatrix);
        velocityX *= FRICTION;
        velocityY *= FRICTION;
    }

    /** out = a rotation by angle (degrees) around the axis (x, y, 0). */
    public static void setRotation(float x, float y, float angle, float[] out) {
        Matrix.setRotateM(out, 0, angle, x, y, 0.0f);
    }

    /** out = a * b (4x4); out may be b. */
    public static void multiply(float[] a, float[] b, float[] out) {
        float[] product = new float[16];
        Matrix.multiplyMM(product, 0, a, 0, b, 0);
        System.arraycopy(product, 0, out, 0, 16);
    }

    /** Scales the 3-vector to length 1 (a zero vector stays). */
    public static void normalize(float[] v) {
        float length = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        if (length > 0) {
            v[0] /= length;
            v[1] /= length;
            v[2] /= length;
        }
    }

    /** out = a × b. */
    public static void cross(float[] a, float[] b, float[] out) {
        float x = a[1] * b[2] - a[2] * b[1];
        float y = a[2] * b[0] - a[0] * b[2];
        float z = a[0] * b[1] - a[1] * b[0];
        out[0] = x;
        out[1] = y;
        out[2] = z;
    }

    /** The views shown in the pack's slots. */
    public android.view.View[] slots = new android.view.View[0];

    /** Puts view in the slot instead of the slot's own view (which stays, hidden by the caller). */
    public void replaceView(int position, android.view.View view) {
        if (position >= slots.length) {
            slots = java.util.Arrays.copyOf(slots, position + 1);
        }
        if (slots[position] == null) slots[position] = view;
        replaced.put(position, view);
    }

    public final java.util.HashMap<Integer, android.view.View> replaced = new java.util.HashMap<>();
}
