package org.telegram.messenger;

import android.util.Base64;

import app.analytics.ErrorInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AdPolicyVerifier {
    public final AdDelegate rootCache;
    public final byte[] rootKey;
    public final StringCodec store;
    public volatile TrustRevision activePolicy;

    public AdPolicyVerifier(StringCodec store, byte[] rootKey, TrustRevision initialRecord) {
        this.store = store;
        this.rootCache = new AdDelegate(store, 7);
        this.rootKey = decodeP256PublicKey(rootKey);
        require(initialRecord.rootVersion == 1);
        this.activePolicy = initialRecord;
    }

    public final synchronized void applyPolicy(TrustRevision record) {
        try {
            require(record.rootVersion == 1);
            TrustRevision previous = activePolicy;
            if (previous != null) {
                previous.mergeFrom(record);
            }
            activePolicy = record;
        } catch (RuntimeException e) {
            throw createRejection();
        }
    }

    public final WatermarkRecord verifyPolicySet(long nowMs, byte[] rootBytes, byte[] delegationBytes, byte[] displayBytes) {
        require(nowMs >= 0 && nowMs <= 9007199254740991L);
        
        AdvertisementScope scope = rootCache.parseCampaignScope(rootBytes, new TrustAnchor(1L, rootKey), nowMs, activePolicy);
        require(scope.schemaVersion == 2 && scope.record.rootVersion == 1L);
        require(compareVersions(new long[]{scope.record.rootVersion, scope.record.publisherEpoch, scope.record.metadataRevision, 1},
                new long[]{1, 1, 5, 1}) >= 0);
        
        ErrorInfo rootInfo = verifySignedDocument(rootBytes, "root", rootKey, new byte[0]);
        Map rootPayload = asMapWithKeys(rootInfo.payload, "schemaVersion rootVersion publisherEpoch metadataRevision issuedAt expiresAt publishers revokedKeyIds campaigns");
        checkValidityWindow(rootPayload, nowMs, 604800000L);
        
        Set<String> usedKeyIds = new HashSet<>();
        usedKeyIds.add("root");
        List<byte[]> publisherKeys = new ArrayList<>();
        Object publishersObj = rootPayload.get("publishers");
        require(publishersObj instanceof List && ((List) publishersObj).size() <= 4);
        
        for (Object publisher : (List) publishersObj) {
            Map publisherMap = asMapWithKeys(publisher, "keyId spkiBase64");
            usedKeyIds.add(getStringWithMaxLength(64, "keyId", publisherMap));
            publisherKeys.add(decodeP256PublicKey(decodeBase64Checked(128, getStringWithMaxLength(172, "spkiBase64", publisherMap))));
        }
        
        Object revokedObj = rootPayload.get("revokedKeyIds");
        require(revokedObj instanceof List && ((List) revokedObj).size() <= 32);
        for (Object revokedId : (List) revokedObj) {
            require(revokedId instanceof String);
            usedKeyIds.add((String) revokedId);
        }
        
        ErrorInfo delegationInfo = verifySignedDocument(delegationBytes, "root", rootKey, DELEGATION_CONTEXT);
        Map delegationPayload = asMapWithKeys(delegationInfo.payload, "schemaVersion purpose profile catalogDigest policyKeyId policySpkiBase64 issuedAt expiresAt");
        getLongInRange(delegationPayload, "schemaVersion", 1, 1);
        require("ad-display-policy-delegation-v1".equals(delegationPayload.get("purpose"))
                && "native-v1".equals(delegationPayload.get("profile"))
                && rootInfo.digest.equals(delegationPayload.get("catalogDigest")));
        checkValidityWindow(delegationPayload, nowMs, 604800000L);
        require(getLongInRange(delegationPayload, "expiresAt", 0, 9007199254740991L) <= scope.expiresAt);
        
        byte[] policyKey = decodeP256PublicKey(decodeBase64Checked(128, getStringWithMaxLength(172, "policySpkiBase64", delegationPayload)));
        require(!Arrays.equals(policyKey, rootKey));
        
        for (byte[] publisherKey : publisherKeys) {
            require(!Arrays.equals(policyKey, publisherKey));
        }
        
        String policyKeyId = getStringWithMaxLength(64, "policyKeyId", delegationPayload);
        require(!usedKeyIds.contains(policyKeyId));
        
        ErrorInfo displayInfo = verifySignedDocument(displayBytes, policyKeyId, policyKey, DISPLAY_CONTEXT);
        Map displayPayload = asMapWithKeys(displayInfo.payload, "schemaVersion purpose profile catalogDigest revision issuedAt expiresAt enabled cooldownMs gapMs hourLimit completeExposureMs officialPriority requiredImageComplete");
        getLongInRange(displayPayload, "schemaVersion", 1, 1);
        require("ad-display-policy-v1".equals(displayPayload.get("purpose"))
                && "native-v1".equals(displayPayload.get("profile"))
                && rootInfo.digest.equals(displayPayload.get("catalogDigest")));
        checkValidityWindow(displayPayload, nowMs, 900000L);
        
        require(getLongInRange(displayPayload, "issuedAt", 0, 9007199254740991L) >= getLongInRange(delegationPayload, "issuedAt", 0, 9007199254740991L)
                && getLongInRange(displayPayload, "expiresAt", 0, 9007199254740991L) <= getLongInRange(delegationPayload, "expiresAt", 0, 9007199254740991L));
        require(displayPayload.get("enabled") instanceof Boolean
                && Boolean.TRUE.equals(displayPayload.get("officialPriority"))
                && Boolean.TRUE.equals(displayPayload.get("requiredImageComplete")));
        
        getLongInRange(displayPayload, "completeExposureMs", 1000, 1000);
        
        return new WatermarkRecord(
                new long[]{scope.record.rootVersion, scope.record.publisherEpoch, scope.record.metadataRevision, getLongInRange(displayPayload, "revision", 1, 4294967295L)},
                displayInfo.digest,
                rootInfo.digest,
                getLongInRange(displayPayload, "expiresAt", 0, 9007199254740991L),
                (boolean) displayPayload.get("enabled"),
                getLongInRange(displayPayload, "cooldownMs", 300000L, 86400000L),
                getLongInRange(displayPayload, "gapMs", 30000L, 3600000L),
                getLongInRange(displayPayload, "hourLimit", 1, 20)
        );
    }

    public final ErrorInfo verifySignedDocument(byte[] bytes, String expectedKeyId, byte[] publicKeySpki, byte[] context) {
        Map topLevel = asMapWithKeys(ExportStates.parseJson(49152, 64, bytes), "keyId payloadBase64 signatureBase64");
        require(expectedKeyId.equals(topLevel.get("keyId")));
        
        byte[] payloadBytes = decodeBase64Checked(32768, getStringWithMaxLength(43692, "payloadBase64", topLevel));
        byte[] signatureBytes = decodeBase64Checked(72, getStringWithMaxLength(96, "signatureBase64", topLevel));
        require(signatureBytes.length >= 8);
        
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decodeP256PublicKey(publicKeySpki)));
            signature.initVerify(publicKey);
            signature.update(context);
            signature.update(payloadBytes);
            require(signature.verify(signatureBytes));
        } catch (GeneralSecurityException e) {
            throw createRejection();
        }
        
        Object payloadObj = ExportStates.parseJson(32768, 256, payloadBytes);
        require(payloadObj instanceof Map);
        
        String digestHex;
        try {
            StringBuilder hexBuilder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(payloadBytes)) {
                hexBuilder.append(String.format(Locale.ROOT, "%02x", b & 255));
            }
            digestHex = hexBuilder.toString();
        } catch (GeneralSecurityException e) {
            throw createRejection();
        }
        
        return new ErrorInfo(10, (Map) payloadObj, digestHex);
    }

    public static final byte[] DELEGATION_CONTEXT = "SAMPLEAPP-AD-POLICY-DELEGATION-V1\u0000".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] DISPLAY_CONTEXT = "SAMPLEAPP-AD-DISPLAY-POLICY-V1\u0000".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] P256_SPKI_HEADER = hexToBytes("3059301306072a8648ce3d020106082a8648ce3d030107034200");
    public static final byte[] COMPRESSED_SPKI_HEADER = hexToBytes("3039301306072a8648ce3d020106082a8648ce3d030107032200");
    public static final BigInteger FIELD_PRIME = new BigInteger("ffffffff00000001000000000000000000000000ffffffffffffffffffffffff", 16);
    public static final BigInteger CURVE_B = new BigInteger("5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b", 16);

    public static int compareVersions(long[] v1, long[] v2) {
        for (int i = 0; i < 4; i++) {
            int cmp = Long.compare(v1[i], v2[i]);
            if (cmp != 0) return cmp;
        }
        return 0;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static void checkValidityWindow(Map payload, long nowMs, long maxWindowMs) {
        long issuedAt = getLongInRange(payload, "issuedAt", 0, 9007199254740991L);
        long expiresAt = getLongInRange(payload, "expiresAt", 0, 9007199254740991L);
        require(issuedAt <= nowMs && nowMs < expiresAt && expiresAt - issuedAt > 0
                && expiresAt - issuedAt <= maxWindowMs);
    }

    public static byte[] decodeP256PublicKey(byte[] keyBytes) {
        require(keyBytes != null && keyBytes.length <= 128);
        byte[] spkiBytes;
        
        if (keyBytes.length == 91 && keyBytes.length >= P256_SPKI_HEADER.length) {
            boolean match = true;
            for (int i = 0; i < P256_SPKI_HEADER.length; i++) {
                if (keyBytes[i] != P256_SPKI_HEADER[i]) {
                    match = false;
                    break;
                }
            }
            if (match && keyBytes[P256_SPKI_HEADER.length] == 4) {
                spkiBytes = keyBytes.clone();
                BigInteger x = new BigInteger(1, Arrays.copyOfRange(spkiBytes, 27, 59));
                BigInteger y = new BigInteger(1, Arrays.copyOfRange(spkiBytes, 59, 91));
                require(x.compareTo(FIELD_PRIME) < 0 && y.compareTo(FIELD_PRIME) < 0 && y.multiply(y).mod(FIELD_PRIME).equals(x.multiply(x).mod(FIELD_PRIME).multiply(x).subtract(x.multiply(BigInteger.valueOf(3))).add(CURVE_B).mod(FIELD_PRIME)));
                require(ExportStates.isValidKey(spkiBytes));
                return spkiBytes;
            }
        }
        
        require(keyBytes.length == 59 && keyBytes.length >= COMPRESSED_SPKI_HEADER.length);
        boolean matchCompressed = true;
        for (int i = 0; i < COMPRESSED_SPKI_HEADER.length; i++) {
            if (keyBytes[i] != COMPRESSED_SPKI_HEADER[i]) {
                matchCompressed = false;
                break;
            }
        }
        
        require(matchCompressed);
        int prefix = keyBytes[COMPRESSED_SPKI_HEADER.length] & 255;
        require(prefix == 2 || prefix == 3);
        byte[] xBytes = Arrays.copyOfRange(keyBytes, COMPRESSED_SPKI_HEADER.length + 1, keyBytes.length);
        BigInteger xVal = new BigInteger(1, xBytes);
        require(xVal.compareTo(FIELD_PRIME) < 0);
        
        BigInteger ySquared = xVal.multiply(xVal).mod(FIELD_PRIME).multiply(xVal).subtract(xVal.multiply(BigInteger.valueOf(3))).add(CURVE_B).mod(FIELD_PRIME);
        BigInteger yVal = ySquared.modPow(FIELD_PRIME.add(BigInteger.ONE).shiftRight(2), FIELD_PRIME);
        require(yVal.multiply(yVal).mod(FIELD_PRIME).equals(ySquared));
        
        if (yVal.testBit(0) != (prefix == 3)) {
            yVal = FIELD_PRIME.subtract(yVal);
        }
        
        spkiBytes = new byte[91];
        System.arraycopy(P256_SPKI_HEADER, 0, spkiBytes, 0, P256_SPKI_HEADER.length);
        spkiBytes[P256_SPKI_HEADER.length] = 4;
        System.arraycopy(xBytes, 0, spkiBytes, P256_SPKI_HEADER.length + 1, 32);
        
        byte[] yBytes = yVal.toByteArray();
        int sourceOffset = Math.max(0, yBytes.length - 32);
        int spkiOffset = 91 - (yBytes.length - sourceOffset);
        System.arraycopy(yBytes, sourceOffset, spkiBytes, spkiOffset, yBytes.length - sourceOffset);
        
        // The decompressed key gets the same point and key checks as an uncompressed one.
        BigInteger outX = new BigInteger(1, Arrays.copyOfRange(spkiBytes, 27, 59));
        BigInteger outY = new BigInteger(1, Arrays.copyOfRange(spkiBytes, 59, 91));
        require(outX.compareTo(FIELD_PRIME) < 0 && outY.compareTo(FIELD_PRIME) < 0 && outY.multiply(outY).mod(FIELD_PRIME).equals(outX.multiply(outX).mod(FIELD_PRIME).multiply(outX).subtract(outX.multiply(BigInteger.valueOf(3))).add(CURVE_B).mod(FIELD_PRIME)));
        require(ExportStates.isValidKey(spkiBytes));
        
        return spkiBytes;
    }

    public static long getLongInRange(Map map, String key, long min, long max) {
        Object value = map.get(key);
        require(value instanceof Long);
        long longValue = (Long) value;
        require(longValue >= min && longValue <= max);
        return (Long) value;
    }

    public static Map asMapWithKeys(Object object, String expectedKeys) {
        require(object instanceof Map);
        Map map = (Map) object;
        require(map.keySet().equals(new HashSet<>(Arrays.asList(expectedKeys.split(" ")))));
        return map;
    }

    public static IllegalArgumentException createRejection() {
        return new IllegalArgumentException("AD_POLICY_REJECTED");
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw createRejection();
        }
    }

    public static String getStringWithMaxLength(int maxLength, String key, Map map) {
        Object value = map.get(key);
        require(value instanceof String && !((String) value).isEmpty() && ((String) value).length() <= maxLength);
        return (String) value;
    }

    public final byte[] decodeBase64Checked(int maxLength, String base64String) {
        try {
            byte[] decoded = Base64.decode(base64String, 0);
            require(decoded.length <= maxLength && Base64.encodeToString(decoded, 2).equals(base64String));
            return decoded;
        } catch (RuntimeException e) {
            throw createRejection();
        }
    }
}
