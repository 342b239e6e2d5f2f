/*
 * Tests AdPolicyVerifier and AdPolicyState with fresh P-256 key pairs. The helpers build signed
 * JSON documents whose signature covers the domain-context bytes followed by the payload, and they
 * assemble a full set of catalog, delegation and display document. The first test checks key
 * decoding and verification of a single document. The second test accepts a set on a worker thread
 * and refuses four bad sets. It then builds a second state over the same open
 * RemoteDisplayPolicyStore and checks the values read back from it.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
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
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.ErrorInfo;
import helpers.SendPolicy;
import report.AdReport;

/**
 * A signed policy document is checked against its key (uncompressed or compressed SPKI) and its
 * domain context; a policy set (root catalog, delegation to a policy key, display document) is
 * verified and accepted into the persisted version vector, which never goes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOs.class)
public class AdPolicyVerifierTest {
    /**
     * Fixed clock for the policy sets: every issuedAt and expiresAt below is an offset from it.
     */
    private static final long NOW = 1_800_000_000_000L;

    /**
     * Compressed SPKI form of a P-256 key: the verifier's header, then a prefix byte of 2 for an
     * even Y or 3 for an odd Y, then X as exactly 32 big-endian bytes.
     */
    private static byte[] compressed(ECPublicKey key) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(AdPolicyVerifier.COMPRESSED_SPKI_HEADER);
        out.write(key.getW().getAffineY().testBit(0) ? 3 : 2);
        // BigInteger.toByteArray can give 33 bytes, with a leading sign zero, or fewer than 32
        // bytes when the top bytes of X are zero.
        byte[] x = key.getW().getAffineX().toByteArray();
        byte[] fixed = new byte[32];
        // Right-aligns X in 32 bytes. A 33-byte array is copied from offset 1, dropping the sign
        // byte. A 31-byte array lands at offset 1, which leaves one leading zero.
        System.arraycopy(x, Math.max(0, x.length - 32), fixed, Math.max(0, 32 - x.length), Math.min(32, x.length));
        out.write(fixed);
        return out.toByteArray();
    }

    private static byte[] document(KeyPair pair, byte[] context, byte[] payload) throws Exception {
        return document(pair, "k1", context, payload);
    }

    /**
     * The two update calls make the signature cover context followed by payload. Both base64
     * strings use NO_WRAP, so no line breaks end up inside the JSON strings.
     */
    private static byte[] document(KeyPair pair, String keyId, byte[] context, byte[] payload) throws Exception {
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(context);
        signer.update(payload);
        String doc = "{\"keyId\":\"" + keyId + "\",\"payloadBase64\":\"" + Base64.encodeToString(payload, Base64.NO_WRAP)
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
        // Decoding the compressed form must give back byte for byte the X.509 encoding the JDK
        // emits for the same key.
        assertArrayEquals(spki, AdPolicyVerifier.decodeP256PublicKey(small));

        AdPolicyVerifier verifier = new AdPolicyVerifier(null, spki, new TrustRevision(1, 1, 5, null));
        byte[] payload = "{\"enabled\":true}".getBytes(StandardCharsets.UTF_8);
        byte[] doc = document(pair, AdPolicyVerifier.DISPLAY_CONTEXT, payload);
        // The signer's key is passed here in compressed form, and the expected key id "k1" matches
        // the document. The result carries the parsed payload and a digest of the payload bytes.
        ErrorInfo info = verifier.verifySignedDocument(doc, "k1", small, AdPolicyVerifier.DISPLAY_CONTEXT);
        assertEquals(Boolean.TRUE, info.payload.get("enabled"));
        // The digest is the SHA-256 of the payload as lowercase hex. %064x keeps leading zeros, so
        // it is always 64 digits long.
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

    private static byte[] json(Map<String, Object> map) {
        // Android's JSONObject writes '/' as '\/'. The replace gives the plain form, for example
        // inside base64 key strings, which can contain '/'.
        return new JSONObject(map).toString().replace("\\/", "/").getBytes(StandardCharsets.UTF_8);
    }

    private static String sha256(byte[] bytes) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    /**
     * Catalog (root v1, epoch 1, revision 5, a day), delegation (an hour) and display document
     * (revision, 10 min) as of NOW; the delegation signed under delegationContext, the display
     * document naming displayCatalog (null: the catalog's own digest).
     */
    private static byte[][] policySet(KeyPair root, KeyPair policy, long revision, byte[] delegationContext, String displayCatalog)
            throws Exception {
        // Exactly ten key-value pairs, the most Map.of takes. The fourteen-field display document
        // below therefore uses Map.ofEntries.
        byte[] catalog = json(Map.of("schemaVersion", 2L, "rootVersion", 1L, "publisherEpoch", 1L, "metadataRevision", 5L,
                "issuedAt", NOW - 1000, "expiresAt", NOW + 86400000L, "publishers", new JSONArray(), "revokedKeyIds", new JSONArray(),
                "campaigns", new JSONArray()));
        // The delegation binds to the catalog through its SHA-256 digest and carries the policy
        // public key as base64 SPKI under id "policy1".
        byte[] delegation = json(Map.of("schemaVersion", 1L, "purpose", "ad-display-policy-delegation-v1", "profile", "native-v1",
                "catalogDigest", sha256(catalog), "policyKeyId", "policy1", "policySpkiBase64",
                Base64.encodeToString(policy.getPublic().getEncoded(), Base64.NO_WRAP), "issuedAt", NOW - 1000, "expiresAt", NOW + 3600000L));
        byte[] display = json(Map.ofEntries(Map.entry("schemaVersion", 1L), Map.entry("purpose", "ad-display-policy-v1"),
                Map.entry("profile", "native-v1"), Map.entry("catalogDigest", displayCatalog != null ? displayCatalog : sha256(catalog)),
                Map.entry("revision", revision), Map.entry("issuedAt", NOW - 500), Map.entry("expiresAt", NOW + 600000L),
                Map.entry("enabled", true), Map.entry("cooldownMs", 300000L), Map.entry("gapMs", 30000L), Map.entry("hourLimit", 3L),
                Map.entry("completeExposureMs", 1000L), Map.entry("officialPriority", true), Map.entry("requiredImageComplete", true)));
        // The catalog is signed by the root with an empty context, the delegation by the root
        // under the given context, and the display document by the policy key under
        // DISPLAY_CONTEXT. The raw catalog bytes are returned fourth so digests can be compared.
        return new byte[][]{document(root, "root", new byte[0], catalog), document(root, "root", delegationContext, delegation),
                document(policy, "policy1", AdPolicyVerifier.DISPLAY_CONTEXT, display), catalog};
    }

    /**
     * Runs the task on its own thread and blocks until it finishes. The ExecutionException is
     * unwrapped so that assertion errors and exceptions fail the test with their own type.
     */
    private static void offMain(Callable<Void> task) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.submit(task).get();
        } catch (java.util.concurrent.ExecutionException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            // Callable.call throws only Exception subclasses or unchecked throwables, and Errors
            // were handled above, so this cast holds.
            throw (Exception) e.getCause();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void policySetIsAcceptedPersistedAndNeverDowngraded() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair root = generator.generateKeyPair();
        KeyPair policy = generator.generateKeyPair();
        byte[] rootSpki = root.getPublic().getEncoded();
        offMain(() -> {
            // The store is closed when the lambda ends. The same open instance also backs the
            // restarted state below.
            try (RemoteDisplayPolicyStore store = new RemoteDisplayPolicyStore(RuntimeEnvironment.getApplication())) {
                AdPolicyState state = new AdPolicyState(new AdPolicyVerifier(new AdReport(27), rootSpki, new TrustRevision(1, 1, 5, null)), store);
                byte[][] set = policySet(root, policy, 2, AdPolicyVerifier.DELEGATION_CONTEXT, null);
                // The vector holds the catalog's root version 1, publisher epoch 1 and metadata
                // revision 5, followed by the display revision 2.
                WatermarkRecord record = state.acceptPolicy(set[0], set[1], set[2], NOW, new SendPolicy(1, null));
                assertArrayEquals(new long[]{1, 1, 5, 2}, record.toLongArray());
                assertEquals(sha256(set[3]), record.catalogDigest);
                // Equals the display document's expiry, the shortest of the three: the catalog
                // runs a day and the delegation an hour.
                assertEquals(NOW + 600000L, record.validUntil);
                assertTrue(record.enabled);
                assertEquals(3, record.hourLimit);

                // Refused sets, each through the same rejection, leave the state as it was: a
                // delegation signed without its domain context, a display document for another
                // catalog, a set checked after the display document expired, and a lower revision.
                byte[][][] bad = {policySet(root, policy, 3, new byte[0], null), policySet(root, policy, 3, AdPolicyVerifier.DELEGATION_CONTEXT,
                        sha256(new byte[1])), set, policySet(root, policy, 1, AdPolicyVerifier.DELEGATION_CONTEXT, null)};
                // The time each bad set is checked at. The third replays the accepted set at NOW +
                // 600000, exactly the display document's expiresAt.
                long[] at = {NOW, NOW, NOW + 600000L, NOW};
                for (int i = 0; i < bad.length; i++) {
                    byte[][] b = bad[i];
                    long time = at[i];
                    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                            () -> state.acceptPolicy(b[0], b[1], b[2], time, new SendPolicy(1, null)));
                    // All four causes give the same message, so the exception does not tell the
                    // caller which check failed.
                    assertEquals("AD_POLICY_REJECTED", e.getMessage());
                }
                assertTrue(state.valid);

                // A restart reads the persisted vector and digest back; its time floor is the bound
                // persisted at acceptance (300 s past the time of the set).
                AdPolicyState restarted = new AdPolicyState(new AdPolicyVerifier(new AdReport(27), rootSpki, new TrustRevision(1, 1, 5, null)), store);
                assertArrayEquals(new long[]{1, 1, 5, 2}, restarted.versionVector);
                assertEquals(record.digest, restarted.digest);
                assertEquals(NOW + 300000L, restarted.timeFloor.get());
            }
            return null;
        });
    }
}
