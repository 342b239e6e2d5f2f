// Stands in for the desugaring library's j$.util.Map$_EL (Map default methods); hands on to java.util.Map.
package j$.util;

import java.util.Map;
import java.util.function.BiConsumer;

public final class Map$_EL {
    private Map$_EL() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void forEach(Map map, BiConsumer consumer) {
        map.forEach(consumer);
    }
}
