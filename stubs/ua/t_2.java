// Stands in for com.google.gson.internal.UnsafeAllocator under its obfuscated name; hands on to the real one.
package ua;

import com.google.gson.internal.UnsafeAllocator;

public final class t_2 {
    public static final t_2 a = new t_2();

    /** A new instance of the class made without running any constructor. */
    public Object a(Class<?> type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
