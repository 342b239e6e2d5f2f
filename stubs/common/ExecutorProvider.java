// Stands in for ML Kit's ExecutorSelector (the default background executor).
package common;

import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class ExecutorProvider {
    public final Supplier<Object> executorSupplier = () -> Executors.newSingleThreadExecutor();
}
