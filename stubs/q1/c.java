// Stands in for androidx.dynamicanimation's DynamicAnimation.OnAnimationEndListener (obfuscated): a = onAnimationEnd.
package q1;

public interface c {
    void a(f_2 animation, boolean canceled, float value, float velocity);
}
