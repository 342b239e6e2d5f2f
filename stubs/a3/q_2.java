// Stands in for media3's Loader statics: f is DONT_RETRY_FATAL.
package a3;

public final class q_2 {
    public static final i_2 f = new i_2(3, -9223372036854775807L, false);

    private q_2() {
    }
}
