// Stands in for Firebase/ML Kit's ComponentFactory: builds a component from its dependencies.
package factories;

import components.DependencyResolver;

public interface InstanceFactory {
    Object create(DependencyResolver resolver);
}
