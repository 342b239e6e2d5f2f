// Stands in for an R8-outlined helper class of the libraries (string building and small builders).
package a8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class h {
    private h() {
    }

    /** Concatenates three strings. */
    public static String C(String a, String b, String c) {
        return a + b + c;
    }

    /** A property map holding one annotation value under its type (a field descriptor's withProperty). */
    public static Object w(Class<?> type, Object value) {
        return Collections.singletonMap(type, value);
    }

    /** Adds the next protobuf tag after the given properties. */
    public static Object k(Object properties, int tag) {
        List<Object> chain = new ArrayList<>();
        chain.add(properties);
        chain.add(tag);
        return chain;
    }

    /** A builder holding prefix, the number, then suffix, for more to be appended. */
    public static StringBuilder s(long value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** value / divisor * factor + offset. */
    public static float A(float value, float divisor, float factor, float offset) {
        return value / divisor * factor + offset;
    }

    /** Drops the last count entries of the list. */
    public static void x(int count, java.util.List<?> list) {
        for (int i = 0; i < count && !list.isEmpty(); i++) {
            list.remove(list.size() - 1);
        }
    }
}
