package components;

/** Finds a registered component by type. */
public interface ComponentLookup {
    Object get(Class type);
}
