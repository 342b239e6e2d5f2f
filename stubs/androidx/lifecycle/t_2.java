// Stands in for androidx.lifecycle's LifecycleOwner (obfuscated name t_2).
package androidx.lifecycle;

public interface t_2 {
}
