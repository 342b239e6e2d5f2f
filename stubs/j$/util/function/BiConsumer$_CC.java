// Stands in for the desugaring library's j$.util.function.BiConsumer$_CC (BiConsumer default methods);
// hands on to java.util.function.BiConsumer.
package j$.util.function;

import java.util.function.BiConsumer;

public final class BiConsumer$_CC {
    private BiConsumer$_CC() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static BiConsumer $default$andThen(BiConsumer first, BiConsumer after) {
        java.util.Objects.requireNonNull(after);
        return (a, b) -> {
            first.accept(a, b);
            after.accept(a, b);
        };
    }
}
