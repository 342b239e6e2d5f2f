// Stands in for androidx.lifecycle's DefaultLifecycleObserver (obfuscated name e): b is onCreate and g onDestroy;
// c, h, p and s are the start, resume, pause and stop callbacks. All do nothing unless overridden.
package androidx.lifecycle;

public interface e {
    default void b(t_2 owner) {
    }

    default void c(t_2 owner) {
    }

    default void h(t_2 owner) {
    }

    default void p(t_2 owner) {
    }

    default void s(t_2 owner) {
    }

    default void g(t_2 owner) {
    }
}
