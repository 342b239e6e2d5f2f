// Stands in for the factory made by com.google.gson.internal.bind.TypeAdapters.newFactory(Class, TypeAdapter).
package va;

public final class v0_2 {
    public final Class type;
    public final h adapter;

    public v0_2(Class type, h adapter, int kind) {
        this.type = type;
        this.adapter = adapter;
    }
}
