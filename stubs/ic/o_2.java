// Stands in for a WebSocket library's exception (obfuscated): a failure with an error code and the
// handshake response it came with.
package ic;

public class o_2 extends Exception {
    public final int code;
    public final com.google.android.gms.internal.clearcut.z0_2 handshake;

    public o_2(int code, String message, com.google.android.gms.internal.clearcut.z0_2 handshake) {
        super(message);
        this.code = code;
        this.handshake = handshake;
    }
}
