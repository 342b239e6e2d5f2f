package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.ErrorInfo;

/** A signed policy document is checked against its key (uncompressed or compressed SPKI) and its domain context. */
@RunWith(RobolectricTestRunner.class)
public class AdPolicyVerifierTest {

    private static byte[] compressed(ECPublicKey key) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(AdPolicyVerifier.COMPRESSED_SPKI_HEADER);
        out.write(key.getW().getAffineY().testBit(0) ? 3 : 2);
        byte[] x = key.getW().getAffineX().toByteArray();
        byte[] fixed = new byte[32];
        System.arraycopy(x, Math.max(0, x.length - 32), fixed, Math.max(0, 32 - x.length), Math.min(32, x.length));
        out.write(fixed);
        return out.toByteArray();
    }

    private static byte[] document(KeyPair pair, byte[] context, byte[] payload) throws Exception {
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(context);
        signer.update(payload);
        String doc = "{\"keyId\":\"k1\",\"payloadBase64\":\"" + Base64.encodeToString(payload, Base64.NO_WRAP)
                + "\",\"signatureBase64\":\"" + Base64.encodeToString(signer.sign(), Base64.NO_WRAP) + "\"}";
        return doc.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void signedDocumentNeedsItsKeyAndContext() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        byte[] spki = pair.getPublic().getEncoded();
        byte[] small = compressed((ECPublicKey) pair.getPublic());
        assertArrayEquals(spki, AdPolicyVerifier.decodeP256PublicKey(small));

        AdPolicyVerifier verifier = new AdPolicyVerifier(null, spki, new TrustRevision(1, 1, 5, null));
        byte[] payload = "{\"enabled\":true}".getBytes(StandardCharsets.UTF_8);
        byte[] doc = document(pair, AdPolicyVerifier.DISPLAY_CONTEXT, payload);
        ErrorInfo info = verifier.verifySignedDocument(doc, "k1", small, AdPolicyVerifier.DISPLAY_CONTEXT);
        assertEquals(Boolean.TRUE, info.payload.get("enabled"));
        assertEquals(String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(payload))), info.digest);

        // Signed for another domain, or named under another key id: refused.
        for (Object[] bad : new Object[][]{{AdPolicyVerifier.DELEGATION_CONTEXT, "k1"}, {AdPolicyVerifier.DISPLAY_CONTEXT, "k2"}}) {
            try {
                verifier.verifySignedDocument(doc, (String) bad[1], spki, (byte[]) bad[0]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
