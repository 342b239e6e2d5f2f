package org.telegram.messenger;

/**
 * Static helpers shared by the chat-history task and other workers (also called ChatTaskTypes in
 * some files).
 */
public final class ExportStates {

    private ExportStates() {
    }

    /**
     * Whether a loaded file is saved to the gallery: saveType is the dialog's kind as a bit (1 private chats,
     * 2 groups, 4 channels), on in the account's "autosave_gallery_flags" setting.
     */
    public static boolean shouldExport(int saveType, TransferStats stats, MessageObject messageObject, int account) {
        return (MessagesController.getMainSettings(account).getInt("autosave_gallery_flags", 0) & saveType) != 0;
    }

    /** Whether a chat-history task state is a working one: collecting (1), deleting, exporting, archiving or waiting out a flood (5). */
    public static boolean isActive(int state) {
        return state >= 1 && state <= 5;
    }

    /** Whether a chat-history task state is a final one: failed (6), completed or cancelled (8). */
    public static boolean isKnownState(int state) {
        return state >= 6 && state <= 8;
    }

    /**
     * Detects the language of text with the on-device language identifier: onSuccess gets its
     * code ("und" when unknown), onFailure the fault.
     */
    public static void detectLanguage(String text, com.google.android.gms.tasks.OnSuccessListener<String> onSuccess, com.google.android.gms.tasks.OnFailureListener onFailure) {
        com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl identifier = new com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl();
        identifier.w(text == null ? "" : text).addOnSuccessListener(onSuccess).addOnFailureListener(onFailure);
    }

    /** A language code in its plain form ("pt_BR" gives "pt-br"), or null for none. */
    public static String normalize(String language) {
        if (language == null) {
            return null;
        }
        language = language.trim().replace('_', '-').toLowerCase(java.util.Locale.ROOT);
        return language.isEmpty() ? null : language;
    }

    /**
     * Strict bounded JSON: at most maxBytes of UTF-8 and maxDepth levels of nesting. Objects become
     * maps (a repeated key is refused), arrays lists, integers Long; fractions and exponents are
     * refused. Any fault throws IllegalArgumentException.
     */
    public static Object parseJson(int maxBytes, int maxDepth, byte[] bytes) {
        if (bytes == null || bytes.length > maxBytes) {
            throw new IllegalArgumentException("Invalid bounded JSON");
        }
        final String text;
        try {
            text = java.nio.charset.StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(java.nio.charset.CodingErrorAction.REPORT)
                    .onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPORT)
                    .decode(java.nio.ByteBuffer.wrap(bytes)).toString();
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalArgumentException("Invalid bounded JSON");
        }
        final int[] pos = {0};
        final Object value = parseValue(text, pos, maxDepth);
        skipSpace(text, pos);
        if (pos[0] != text.length()) {
            throw new IllegalArgumentException("Invalid bounded JSON");
        }
        return value;
    }

    /**
     * The lower-case hex SHA-256 of bytes that hold bounded JSON (see parseJson, whose faults it
     * throws): equal digests mean byte-identical documents.
     */
    public static String digest(int maxBytes, int maxDepth, byte[] bytes) {
        parseJson(maxBytes, maxDepth, bytes);
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void skipSpace(String s, int[] pos) {
        while (pos[0] < s.length()) {
            final char c = s.charAt(pos[0]);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                return;
            }
            pos[0]++;
        }
    }

    private static Object parseValue(String s, int[] pos, int depth) {
        skipSpace(s, pos);
        if (pos[0] >= s.length()) {
            throw new IllegalArgumentException("Invalid bounded JSON");
        }
        final char c = s.charAt(pos[0]);
        if (c == '{' || c == '[') {
            if (depth <= 0) {
                throw new IllegalArgumentException("Invalid bounded JSON");
            }
            pos[0]++;
            skipSpace(s, pos);
            final boolean object = c == '{';
            final char end = object ? '}' : ']';
            final java.util.LinkedHashMap<String, Object> map = new java.util.LinkedHashMap<>();
            final java.util.ArrayList<Object> list = new java.util.ArrayList<>();
            if (pos[0] < s.length() && s.charAt(pos[0]) == end) {
                pos[0]++;
                return object ? map : list;
            }
            while (true) {
                if (object) {
                    skipSpace(s, pos);
                    if (pos[0] >= s.length() || s.charAt(pos[0]) != '"') {
                        throw new IllegalArgumentException("Invalid bounded JSON");
                    }
                    final String key = parseString(s, pos);
                    skipSpace(s, pos);
                    if (pos[0] >= s.length() || s.charAt(pos[0]) != ':') {
                        throw new IllegalArgumentException("Invalid bounded JSON");
                    }
                    pos[0]++;
                    if (map.containsKey(key)) {
                        throw new IllegalArgumentException("Invalid bounded JSON");
                    }
                    map.put(key, parseValue(s, pos, depth - 1));
                } else {
                    list.add(parseValue(s, pos, depth - 1));
                }
                skipSpace(s, pos);
                if (pos[0] >= s.length()) {
                    throw new IllegalArgumentException("Invalid bounded JSON");
                }
                final char next = s.charAt(pos[0]++);
                if (next == end) {
                    return object ? map : list;
                }
                if (next != ',') {
                    throw new IllegalArgumentException("Invalid bounded JSON");
                }
            }
        }
        if (c == '"') {
            return parseString(s, pos);
        }
        if (s.startsWith("true", pos[0])) {
            pos[0] += 4;
            return Boolean.TRUE;
        }
        if (s.startsWith("false", pos[0])) {
            pos[0] += 5;
            return Boolean.FALSE;
        }
        if (s.startsWith("null", pos[0])) {
            pos[0] += 4;
            return null;
        }
        final int start = pos[0];
        if (s.charAt(pos[0]) == '-') {
            pos[0]++;
        }
        final int digits = pos[0];
        while (pos[0] < s.length() && s.charAt(pos[0]) >= '0' && s.charAt(pos[0]) <= '9') {
            pos[0]++;
        }
        // Integers only: no fraction, no exponent, no leading zero.
        if (pos[0] == digits || s.charAt(digits) == '0' && pos[0] - digits > 1
                || pos[0] < s.length() && (s.charAt(pos[0]) == '.' || s.charAt(pos[0]) == 'e' || s.charAt(pos[0]) == 'E')) {
            throw new IllegalArgumentException("Invalid bounded JSON");
        }
        try {
            return Long.parseLong(s.substring(start, pos[0]));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid bounded JSON");
        }
    }

    private static String parseString(String s, int[] pos) {
        pos[0]++;
        final StringBuilder b = new StringBuilder();
        while (pos[0] < s.length()) {
            final char c = s.charAt(pos[0]++);
            if (c == '"') {
                return b.toString();
            }
            if (c < 0x20) {
                break;
            }
            if (c != '\\') {
                b.append(c);
                continue;
            }
            if (pos[0] >= s.length()) {
                break;
            }
            final char e = s.charAt(pos[0]++);
            switch (e) {
                case '"': b.append('"'); break;
                case '\\': b.append('\\'); break;
                case '/': b.append('/'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'u':
                    if (pos[0] + 4 > s.length()) {
                        throw new IllegalArgumentException("Invalid bounded JSON");
                    }
                    try {
                        b.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
                    } catch (NumberFormatException ex) {
                        throw new IllegalArgumentException("Invalid bounded JSON");
                    }
                    pos[0] += 4;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid bounded JSON");
            }
        }
        throw new IllegalArgumentException("Invalid bounded JSON");
    }

    private static final byte[] P256_SPKI_PREFIX = {0x30, 0x59, 0x30, 0x13, 0x06, 0x07, 0x2a, (byte) 0x86, 0x48, (byte) 0xce,
            0x3d, 0x02, 0x01, 0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x03, 0x01, 0x07, 0x03, 0x42, 0x00, 0x04};

    /** Whether spki is an X.509 P-256 public key with an uncompressed point on the curve. */
    public static boolean isValidKey(byte[] spki) {
        if (spki == null || spki.length != 91) {
            return false;
        }
        for (int a = 0; a < P256_SPKI_PREFIX.length; a++) {
            if (spki[a] != P256_SPKI_PREFIX[a]) {
                return false;
            }
        }
        try {
            final java.security.interfaces.ECPublicKey key = (java.security.interfaces.ECPublicKey) java.security.KeyFactory
                    .getInstance("EC").generatePublic(new java.security.spec.X509EncodedKeySpec(spki));
            final java.security.spec.EllipticCurve curve = key.getParams().getCurve();
            final java.math.BigInteger p = ((java.security.spec.ECFieldFp) curve.getField()).getP();
            final java.math.BigInteger x = key.getW().getAffineX();
            final java.math.BigInteger y = key.getW().getAffineY();
            // y^2 = x^3 + ax + b (mod p)
            return y.multiply(y).subtract(x.pow(3).add(curve.getA().multiply(x)).add(curve.getB())).mod(p).signum() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** SHA256withECDSA (DER signature) over payload with the X.509 key spki; false on any fault. */
    public static boolean verifySignature(byte[] spki, byte[] payload, byte[] signature) {
        if (!isValidKey(spki) || payload == null || signature == null) {
            return false;
        }
        try {
            final java.security.Signature verifier = java.security.Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(java.security.KeyFactory.getInstance("EC").generatePublic(new java.security.spec.X509EncodedKeySpec(spki)));
            verifier.update(payload);
            return verifier.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether one more on-device translation may be queued: fewer than limit wait now. */
    public static boolean canTranslate(int usage, int limit) {
        return usage < limit;
    }

    /** Whether an on-device translation's text may be shown: the account is signed in and translation is on. */
    public static boolean isAvailable(AccountRegistry account, boolean translationEnabled) {
        return account.isClientActivated() && translationEnabled;
    }
}
