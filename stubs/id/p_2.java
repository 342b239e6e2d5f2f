// Stands in for kotlin.jvm.functions.Function2 (obfuscated).
package id;

public interface p_2 {
    Object invoke(Object first, Object second);
}
