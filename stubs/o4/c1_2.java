// Stands in for media3 session's controller callback (obfuscated): j is run for a controller.
package o4;

public interface c1_2 {
    void j(k1_2 callback, v controller);
}
