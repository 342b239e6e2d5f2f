package report;

import android.util.Base64;

import org.telegram.messenger.StringCodec;

/**
 * Kind 27 is the base64 codec of the own-ad protocol (standard alphabet, no line breaks). Kind 29
 * marks an impression whose qualification report is attached to the event.
 */
public final class AdReport implements StringCodec {
    public final int kind;

    public AdReport(int kind) {
        this.kind = kind;
    }

    @Override
    public String bytesToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public byte[] stringToBytes(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
