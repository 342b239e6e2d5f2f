// Stands in for media3's ExoPlaybackException (obfuscated).
package k2;

public class k_2 extends Exception {
    public k_2(String message) {
        super(message);
    }
}
