// Stands in for androidx.dynamicanimation's SpringForce (obfuscated): a = setDampingRatio, b = setStiffness.
package q1;

public final class g_2 {
    public float dampingRatio = 0.5f;
    public float stiffness = 1500f;
    public float finalPosition;

    public g_2 a(float ratio) {
        dampingRatio = ratio;
        return this;
    }

    public g_2 b(float value) {
        stiffness = value;
        return this;
    }
}
