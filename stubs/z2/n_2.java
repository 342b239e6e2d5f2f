// Stands in for media3's RendererCapabilities.Listener: m is onRendererCapabilitiesChanged.
package z2;

public interface n_2 {
    void m();
}
