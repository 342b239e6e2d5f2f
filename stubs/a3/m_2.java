// Stands in for media3's Loader.Loadable: something a Loader loads.
package a3;

public interface m_2 {
}
