// Stands in for media3's UnsupportedDrmException (obfuscated).
package p2;

public final class x_2 extends Exception {
}
