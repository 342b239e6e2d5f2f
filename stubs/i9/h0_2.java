// Stands in for a media3 session result value (obfuscated).
package i9;

public final class h0_2 {

    /** A new, empty result value. */
    public static h0_2 o() {
        return new h0_2();
    }
}
