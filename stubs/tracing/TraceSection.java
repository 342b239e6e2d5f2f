// Stands in for ML Kit's named trace sections (tracing of detector runs); sections are kept by name.
package tracing;

import java.util.HashMap;

public class TraceSection {
    public static final HashMap SECTIONS = new HashMap();

    public final String name;
    public int depth;

    public TraceSection(String name) {
        this.name = name;
    }

    public void begin() {
        depth++;
    }

    public void close() {
        depth--;
    }
}
