// Stands in for com.google.gson.internal.ObjectConstructor under its obfuscated name: A() makes the
// instance, and construct() hands it to Gson, so an implementation is a real Gson ObjectConstructor.
package ua;

import com.google.gson.internal.ObjectConstructor;

public interface o_2<T> extends ObjectConstructor<T> {
    T A();

    @Override
    default T construct() {
        return A();
    }
}
