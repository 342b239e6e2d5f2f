// Stands in for Firebase encoders' FieldDescriptor: a field name with its properties (such as the protobuf tag).
package z9;

import java.util.Collections;
import java.util.Map;

public final class c {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public c(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = Collections.unmodifiableMap(properties);
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
