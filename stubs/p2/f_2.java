// Stands in for media3's DrmSession.DrmSessionException (obfuscated): errorCode is a PlaybackException code.
package p2;

public class f_2 extends Exception {
    public final int errorCode;

    public f_2(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
