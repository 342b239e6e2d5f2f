package registry;

/** An entry of a registry. */
public class RegistryEntry {
}
