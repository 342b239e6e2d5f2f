// Stands in for media3's ErrorStateDrmSession (obfuscated): a session that only reports its error.
package p2;

public final class n_2 implements g_2 {
    public final f_2 error;

    public n_2(f_2 error) {
        this.error = error;
    }
}
