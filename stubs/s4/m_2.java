// Stands in for androidx.mediarouter's MediaRouteDescriptor: d() is the route id.
package s4;

public final class m_2 {
    private final String id;
    public final String name;

    public m_2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String d() {
        return id;
    }
}
