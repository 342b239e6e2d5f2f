// Stand-in for Play services' DeferredLifecycleHelper action: run once the delegate exists.
package a7;

public interface d {
    void b();
}
