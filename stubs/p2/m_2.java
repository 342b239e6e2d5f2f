// Stands in for media3's ExoMediaDrm (obfuscated): P0 openSession, q1 closeSession, L0 setPlayerIdForSession, b2 getKeyRequest,
// M1 provideKeyResponse, b0 getProvisionRequest, X1 provideProvisionResponse, c queryKeyStatus, C2 requiresSecureDecoder,
// l1 restoreKeys, G0 createCryptoConfig, i2 getCryptoType, release.
package p2;

import android.media.MediaDrmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface m_2 {
    boolean C2(String mimeType, byte[] sessionId);
    j2.b_2 G0(byte[] sessionId);
    void L0(byte[] sessionId, l2.k_2 playerId);
    byte[] M1(byte[] scope, byte[] response);
    byte[] P0() throws MediaDrmException;
    void X1(byte[] response);
    p2.p_2 b0();
    p2.o_2 b2(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters);
    Map c(byte[] sessionId);
    int i2();
    void l1(byte[] key, byte[] iv);
    void q1(byte[] data);
    void release();
}
