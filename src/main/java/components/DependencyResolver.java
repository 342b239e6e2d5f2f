package components;

import java.util.function.Supplier;

/** Gives a component its dependencies, directly or as a provider for later. */
public interface DependencyResolver {
    Object get(Class type);

    Supplier getProvider(Class type);
}
