// Stands in for com.google.gson.internal.reflect.ReflectionHelper under its obfuscated name; hands on to the real one.
package wa;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

import app.ui.helpers.ha_2;

public final class c_2 {
    /** The record helper for this runtime. */
    public static final ha_2 a = new ha_2();

    /** "Class.<init>(ParamTypes)" text of a constructor, as Gson prints it in messages. */
    public static String b(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
