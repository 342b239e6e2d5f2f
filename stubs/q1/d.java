// Stands in for androidx.dynamicanimation's DynamicAnimation.OnAnimationUpdateListener (obfuscated): a = onAnimationUpdate.
package q1;

public interface d {
    void a(f_2 animation, float value, float velocity);
}
