// Stands in for androidx.dynamicanimation's FloatPropertyCompat (obfuscated): a property an animation drives.
package q1;

public abstract class e_2<T> {
    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);
}
