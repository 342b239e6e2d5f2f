/*
 * Acts as one multi-purpose delegate whose behaviour depends on the runtime type stored in target
 * and, in a few switch methods, on kind. Most interface methods cast target to the one type they
 * need, and the rest return fixed values. The static helpers check ad-protocol JSON maps. Every
 * failed check throws the same IllegalArgumentException from invalidFormat, so callers catch a
 * single failure type. The instance parsers form a chain. parseRotationChain advances a trust
 * anchor. parseCampaignScope checks a root-signed scope and yields publisher keys.
 * parseCampaignContent checks content against that scope and against a decision from
 * parseDecision; all base64 decoding there requires target to be a StringCodec. The remaining
 * methods drive UI pieces such as glass colours, sliders, crop views, hint popups, the QR sheet,
 * photo picking and a three-level LongSparseArray store.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.IDN;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.CropAreaListener;
import org.telegram.ui.Components.CropAreaView;
import org.telegram.ui.Components.DragListener;
import org.telegram.ui.Components.EmojiLayout;
import org.telegram.ui.Components.GestureState;
import org.telegram.ui.Components.HandleView;
import org.telegram.ui.Components.HintDelegate;
import org.telegram.ui.Components.ImageUpdater;
import org.telegram.ui.Components.InsetsLayout;
import org.telegram.ui.Components.OverlayController;
import org.telegram.ui.Components.PlayerController;
import org.telegram.ui.Components.SeekDelegate;
import org.telegram.ui.Components.TextPreview;
import org.telegram.ui.Components.ThemeDelegate;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoCropHost;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ScanDelegate;

import actions.ClickAction;
import common.PreviewProvider;
import chain.ChainStep;
import app.ui.helpers.LazyProvider;
import crop.CropDelegate;
import editor.EditorDelegate;
import events.EventListener;
import glass.GlassColorProvider;
import player.PlayerError;
import player.PlayerListener;

public final class AdDelegate implements ActionCallback,
        MarkerInterface,
        ResultCallback2,
        StateSource,
        ImageLoadListener,
        GlassColorProvider,
        DragListener,
        HintDelegate,
        org.telegram.ui.Components.PopupDelegate,
        EditorDelegate,
        SeekDelegate,
        PlayerListener,
        ScanDelegate,
        EventListener,
        r0.m_2,
        ThemeDelegate,
        CropDelegate,
        org.telegram.ui.FragmentDelegate {

    /**
     * Selects a branch only in onComplete, onCode, onPhotosPicked, onImageCleared and openGallery.
     * Every other method ignores it and relies only on the runtime type of target.
     */
    public final int kind;
    /**
     * The type it must hold depends on which method is called, and a mismatch fails with
     * ClassCastException at the cast. Being public, it may be assigned after construction.
     */
    public Object target;

    /**
     * The flag is ignored and target is left null, so any method that reads target needs the field
     * assigned before it is called.
     */
    public AdDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    public AdDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Object result) {
        // Kind 6 expects an OwnAdManager target. Every other kind expects a WeakReference target
        // and a DeliveryTokenInfo result.
        switch (kind) {
            // For kind 6 the result is ignored and only the manager's pending-refresh flag is
            // cleared.
            case 6: {
                ((OwnAdManager) target).refreshPending.set(false);
                break;
            }
            default: {
                final DeliveryTokenInfo info = (DeliveryTokenInfo) result;
                // The WeakReference stored in target is passed to getActive together with 8. A
                // null session makes the delivery a silent no-op.
                final AdImpressionSession session = AdImpressionSession.getActive((WeakReference) target, 8);
                // When getActive returns null, the delivery is dropped without error.
                if (session != null) {
                    // Both fields are written before update() runs, so the session sees the new
                    // delivery info and state 9 together.
                    session.deliveryInfo = info;
                    session.state = 9;
                    session.update();
                }
            }
        }

    }

    /**
     * Kind 0 holds a CountedKey; getCount later reads its count back.
     */
    public AdDelegate(String key, int count) {
        this.kind = 0;
        this.target = new CountedKey(key, count);
    }

    /**
     * Kind 2 holds a KeyFilter built from the key and the set.
     */
    public AdDelegate(String key, Set keys) {
        this.kind = 2;
        this.target = new KeyFilter(key, keys);
    }

    /**
     * Kind 3 gets the root LongSparseArray that getNestedValue, putNestedValue and
     * removeNestedValue walk. Every other kind gets a TaskQueue.
     */
    public AdDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                target = new LongSparseArray<>();
                return;
            default:
                target = new TaskQueue();
        }
    }

    /**
     * Hashes the input with SHA-256 before hex-encoding, so the result is always 64 lower-case hex
     * characters whatever the input length. The scope and content parsers use it as a payload
     * fingerprint.
     */
    public static String bytesToHex(byte[] data) {
        try {
            // Every Java platform is required to provide SHA-256, so the IllegalStateException
            // path is only a wrapper for the checked exception.
            final byte[] d = MessageDigest.getInstance("SHA-256").digest(data);
            final StringBuilder b = new StringBuilder(64);
            for (final byte h : d) {
                // Masking with 255 turns a negative byte into 0..255 before formatting; for
                // example byte -1 becomes 255 and prints "ff". Locale.ROOT keeps the digits ASCII.
                b.append(String.format(Locale.ROOT, "%02x", Integer.valueOf(h & 255)));
            }
            return b.toString();
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the UTF-8 bytes of the string built for value. The shared immutable empty list and
     * empty map fill the collection arguments of the constructor.
     */
    public static byte[] canonicalUtf8(Object value) {
        final List list = Collections.EMPTY_LIST;
        return new sa.n_2(com.google.gson.internal.Excluder.DEFAULT, sa.n_2.m,
                Collections.EMPTY_MAP, false, true, sa.n_2.l, true, 1,
                list, list, list, sa.n_2.n, sa.n_2.o, list).e(value)
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Accepts exactly five keys. eventId and deliveryId must be canonical UUIDs, type must be
     * render, impression or click, and occurredAt must be a non-negative integer.
     * metricPolicyVersion must equal the argument: passing 2 for an event that says 1 throws. The
     * checked map is returned unchanged.
     */
    public static Map validateEvent(int metricPolicyVersion, Object value) {
        final Map m = requireExactKeys(value, "eventId", "deliveryId", "type", "occurredAt",
                "metricPolicyVersion");

        getUuid("eventId", m);
        getUuid("deliveryId", m);
        getEnum(m, "type", "render", "impression", "click");
        getLong("occurredAt", m);
        if (getUint32("metricPolicyVersion", m) != metricPolicyVersion) {
            throw invalidFormat();
        }
        return m;
    }

    /**
     * Scales each point from 0..1 to 0..255 in place, which mutates the caller's PointF objects.
     * It fits a natural cubic spline, samples it at each integer x, clamps y to 0..255, pads the
     * curve to span 0..255 and returns y minus x for every sample. Example: control points (0,0),
     * (0.5,0.5) and (1,1) become (0,0), (127.5,127.5) and (255,255). The middle right-hand side is
     * 1 - 1 = 0, so every second derivative is 0, the curve is the identity line and each offset
     * is 0.
     */
    public static float[] buildToneCurve(ArrayList<PointF> points) {
        for (PointF pd : points) {
            pd.x *= 255.0f;
            pd.y *= 255.0f;
        }
        int count = points.size();
        double[] derivatives = null;
        // The spline system is solved only for two or more points.
        if (count > 0 && count != 1) {
            double[][] matrix = new double[count][3];
            double[] result = new double[count];
            // The first row is [0,1,0] with right-hand side 0. The last row is set the same way
            // below, which pins the end second derivatives to zero (natural spline).
            matrix[0][1] = 1.0;
            matrix[0][0] = 0.0;
            matrix[0][2] = 0.0;
            // Interior rows encode the spline continuity equation h0/6*M(a-1) + (h0+h1)/3*M(a) +
            // h1/6*M(a+1) = slope(a..a+1) - slope(a-1..a), where h0 and h1 are the x gaps. The x
            // values must strictly increase, because left and right are used as divisors.
            for (int a = 1; a < count - 1; a++) {
                PointF p1 = points.get(a - 1);
                PointF p2 = points.get(a);
                PointF p3 = points.get(a + 1);

                double left = p2.x - p1.x;
                matrix[a][0] = left / 6.0;
                matrix[a][1] = (p3.x - p1.x) / 3.0;
                double right = p3.x - p2.x;
                matrix[a][2] = right / 6.0;
                result[a] = (p3.y - p2.y) / right - (p2.y - p1.y) / left;
            }
            result[0] = 0.0;
            result[count - 1] = 0.0;

            matrix[count - 1][1] = 1.0;
            matrix[count - 1][0] = 0.0;
            matrix[count - 1][2] = 0.0;

            // Tridiagonal solve for the spline's second derivatives
            for (int a = 1; a < count; a++) {
                // Forward elimination: each row subtracts k times the previous row, zeroing its
                // sub-diagonal.
                double k = matrix[a][0] / matrix[a - 1][1];
                matrix[a][1] -= matrix[a - 1][2] * k;
                matrix[a][0] = 0.0;
                result[a] -= k * result[a - 1];
            }
            // Back substitution zeroes the super-diagonal from the bottom up, leaving a diagonal
            // system. Dividing each result by its diagonal then gives the second derivatives.
            for (int a = count - 2; a >= 0; a--) {
                double k = matrix[a][2] / matrix[a + 1][1];
                matrix[a][1] -= matrix[a + 1][0] * k;
                matrix[a][2] = 0.0;
                result[a] -= k * result[a + 1];
            }
            derivatives = new double[count];
            for (int a = 0; a < count; a++) {
                derivatives[a] = result[a] / matrix[a][1];
            }
        }

        ArrayList<PointF> curve = null;
        if (derivatives.length >= 1) {
            int n = derivatives.length;
            curve = new ArrayList<>(n + 1);
            for (int i2 = 0; i2 < n - 1; i2++) {
                PointF p1 = points.get(i2);
                PointF p2 = points.get(i2 + 1);
                // Each segment samples integer x from the left point up to, but not including, the
                // right point's integer x, so neighbouring segments never emit the same x.
                for (int x = (int) p1.x; x < (int) p2.x; x++) {
                    float px = x;
                    double width = p2.x - p1.x;
                    double t = (px - p1.x) / width;
                    double a = 1.0 - t;
                    // Standard cubic spline evaluation. t is the fraction across the segment and a
                    // = 1 - t; the linear blend p1.y*a + p2.y*t is corrected by the
                    // second-derivative terms scaled by width squared over 6.
                    float b = (float) (((t * t * t - t) * derivatives[i2 + 1] + (a * a * a - a) * derivatives[i2])
                            * (width * width / 6.0) + (p2.y * t + p1.y * a));
                    if (b > 255.0f) {
                        b = 255.0f;
                    } else if (b < 0.0f) {
                        b = 0.0f;
                    }
                    curve.add(new PointF(px, b));
                }
            }
            curve.add((PointF) i0.a_2.i(1, points));
        }
        // Curves that start right of 0 are prefixed with points whose y is 0, down to x = 0.
        float firstX = curve.get(0).x;
        if (firstX > 0) {
            for (int a = (int) firstX; a >= 0; a--) {
                curve.add(0, new PointF(a, 0.0f));
            }
        }
        float lastX = ((PointF) i0.a_2.i(1, curve)).x;
        // Curves that end left of 255 get points at every later integer x up to 255, each with y
        // 255.
        if (lastX < 255.0f) {
            for (int a = (int) lastX + 1; a <= 255; a++) {
                curve.add(new PointF(a, 255.0f));
            }
        }
        float[] result = new float[curve.size()];
        for (int i2 = 0, n = curve.size(); i2 < n; i2++) {
            PointF point = curve.get(i2);
            // sqrt of the square is |x - y|, and the sign flip below makes it negative when x > y,
            // so each entry equals y - x. For example (100,120) gives 20 and (100,80) gives -20.
            result[i2] = (float) Math.sqrt(Math.pow(point.x - point.y, 2.0));
            if (point.x > point.y) {
                result[i2] = -result[i2];
            }
        }
        return result;
    }

    // Accepts only https URLs on the default port whose host is a plain, non-local DNS name
    public static URI parseHttpsUri(String url, String expectedHost) {
        try {
            // Rejects empty input, URLs longer than 2048 characters, and any backslash before the
            // URI parser sees the string.
            if (url.isEmpty() || url.length() > 2048 || url.indexOf('\\') >= 0) {
                throw invalidFormat();
            }
            for (int a = 0; a < url.length(); a++) {
                // Code points below 33 cover every control character and the space. 127 is DEL, so
                // no whitespace or control byte can reach URI parsing.
                if (url.charAt(a) < 33 || url.charAt(a) == 127) {
                    throw invalidFormat();
                }
            }
            final URI u = new URI(url);
            String authority = u.getRawAuthority();
            // Only the https scheme passes. An authority with '@' (user info) or '%'
            // (percent-encoding) is refused outright.
            if (!"https".equals(u.getScheme()) || authority == null
                    || authority.indexOf('@') >= 0 || authority.indexOf('%') >= 0) {
                throw invalidFormat();
            }
            // Only an explicit port of 443 is allowed, and it is stripped, so "host.example:443"
            // becomes "host.example". An IPv6 literal loses only its last segment here and still
            // holds ':' afterwards, so the later colon check rejects it.
            final int separator = authority.lastIndexOf(':');
            if (separator >= 0) {
                if (!authority.substring(separator + 1).equals("443")) {
                    throw invalidFormat();
                }
                authority = authority.substring(0, separator);
            }
            // With STD3 rules, IDN.toASCII refuses characters outside letters, digits and hyphens
            // and converts Unicode labels to their ASCII form. Lower-casing makes the expectedHost
            // comparison case-insensitive.
            String host = IDN.toASCII(authority, IDN.USE_STD3_ASCII_RULES).toLowerCase(Locale.ROOT);
            // A single trailing dot is dropped, so "host.example." is compared as "host.example".
            if (host.endsWith(".")) {
                host = host.substring(0, host.length() - 1);
            }
            // A null expectedHost allows any host that passes the other checks; otherwise the
            // normalised host must match it exactly.
            if (host.equals("localhost") || host.endsWith(".localhost")
                    || host.endsWith(".local") || expectedHost != null && !host.equals(expectedHost)) {
                throw invalidFormat();
            }
            final String label = host.substring(host.lastIndexOf('.') + 1);
            if (host.isEmpty() || label.matches("(?i)[0-9]+|0x[0-9a-f]+")
                    || host.indexOf(':') >= 0) {
                throw invalidFormat();
            }
            return u;
        } catch (final Exception e) {
            throw invalidFormat();
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers write "throw invalidFormat()" and
     * the compiler sees the branch end.
     */
    public static IllegalArgumentException invalidFormat() {
        return new IllegalArgumentException("Invalid advertisement protocol");
    }

    /**
     * issuedAt may lie at most 30_000 ahead of now to allow clock skew, and must be strictly
     * before expiresAt. now must also be before expiresAt. With shortLived, the lifetime is capped
     * at 900_000: issuedAt 1000 with expiresAt 901_001 gives 900_001 and throws. The values share
     * now's unit; in milliseconds these are 30 seconds and 15 minutes.
     */
    public static void checkValidityWindow(Map map, long now, boolean shortLived) {
        final long current = getLong("issuedAt", map);
        final long expires = getLong("expiresAt", map);
        if (now < 0 || current > now + 30_000 || current >= expires || now >= expires
                || (shortLived && expires - current > 900_000)) {
            throw invalidFormat();
        }
    }

    /**
     * Any non-Map, including null, fails with invalidFormat instead of a ClassCastException.
     */
    public static Map asMap(Object value) {
        if (!(value instanceof Map)) {
            throw invalidFormat();
        }
        return (Map) value;
    }

    /**
     * Both size and key-set equality must match, so any missing or extra key throws. The keys
     * given must be distinct, because duplicates collapse in the HashSet and then the size check
     * fails.
     */
    public static Map requireExactKeys(Object value, String... keys) {
        final Map m = asMap(value);
        if (m.size() != keys.length || !m.keySet().equals(new HashSet<>(Arrays.asList(keys)))) {
            throw invalidFormat();
        }
        return m;
    }

    /**
     * The body must be exactly {"receipts": [...]} with 1 to 20 entries, each holding only eventId
     * and status. A repeated eventId throws. The set of ids must equal expectedIds exactly. The
     * count of "rejected" statuses is returned: for expected {a, b}, with a accepted and b
     * rejected, the result is 1.
     */
    public static int parseReceipts(byte[] bytes, HashSet expectedIds) {
        final Map root = requireExactKeys(ExportStates.parseJson(32768, 64, bytes), "receipts");
        final HashSet<String> ids = new HashSet<>();
        int rejected = 0;
        for (final Object value : getList(root, "receipts", 1, 20)) {
            final Map receipt = requireExactKeys(value, "eventId", "status");
            if (!ids.add(getUuid("eventId", receipt))) {
                throw invalidFormat();
            }
            if (getEnum(receipt, "status", "accepted", "duplicate", "rejected").equals("rejected")) {
                rejected++;
            }
        }
        if (!ids.equals(expectedIds)) {
            throw invalidFormat();
        }
        return rejected;
    }

    /**
     * Checks the types and ranges of the scoped-authorization claims the caller compares
     * afterwards: schema 3, versions and revisions in 1..2^32-1, a known placement and lower-case
     * SHA-256 hex payload digests.
     */
    public static void validateScope(Map claims) {
        if (getUint32("schemaVersion", claims) != 3) {
            throw invalidFormat();
        }
        // getUint32 is called only for its range check; the values are discarded.
        for (final String key : new String[]{"rootVersion", "publisherEpoch", "scopeRevision", "metadataRevision", "creativeRevision"}) {
            getUint32(key, claims);
        }
        getEnum(claims, "placement", "channel", "bot", "search", "video");
        for (final String key : new String[]{"materialPayloadSha256", "approvalPayloadSha256"}) {
            if (!getBoundedString(64, key, claims).matches("[0-9a-f]{64}")) {
                throw invalidFormat();
            }
        }
    }

    /**
     * Unlike getBoundedString, text may be empty. Its 280-character cap counts code points, so a
     * surrogate-pair emoji counts once.
     */
    public static Map parseReport(Object value) {
        final Map r = requireExactKeys(value, "reportId", "deliveryId", "reasonCode", "text");
        getUuid("reportId", r);
        getUuid("deliveryId", r);
        getEnum(r, "reasonCode", "misleading", "malware", "illegal", "inappropriate", "other");
        final Object text = r.get("text");
        if (!(text instanceof String)
                || ((String) text).codePointCount(0, ((String) text).length()) > 280) {
            throw invalidFormat();
        }
        return r;
    }

    /**
     * Decodes both byte arrays as X.509 SubjectPublicKeyInfo and compares only the public points
     * W. Any decoding failure becomes invalidFormat.
     */
    public static boolean ecKeysEqual(byte[] first, byte[] second) {
        try {
            final KeyFactory kf = KeyFactory.getInstance("EC");
            final ECPublicKey left = (ECPublicKey) kf
                    .generatePublic(new X509EncodedKeySpec(first));
            final ECPublicKey right = (ECPublicKey) kf
                    .generatePublic(new X509EncodedKeySpec(second));
            return left.getW().equals(right.getW());
        } catch (final GeneralSecurityException e) {
            throw invalidFormat();
        }
    }

    /**
     * Zero and out-of-range values already fail inside getUint32; this adds the exact-value check.
     */
    public static void checkSchemaVersionOne(Map map) {
        if (getUint32("schemaVersion", map) != 1) {
            throw invalidFormat();
        }
    }

    /**
     * Rejects null, non-strings, the empty string, and anything over maxCodePoints code points. A
     * string of 30 emoji is 60 chars but only 30 code points.
     */
    public static String getBoundedString(int maxCodePoints, String key, Map map) {
        final Object value = map.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()
                || ((String) value).codePointCount(0, ((String) value).length()) > maxCodePoints) {
            throw invalidFormat();
        }
        return (String) value;
    }

    /**
     * Both size bounds are inclusive. A null or non-List value fails the same way as a wrong size.
     */
    public static List getList(Map map, String key, int minSize, int maxSize) {
        final Object value = map.get(key);
        if (!(value instanceof List) || ((List) value).size() < minSize
                || ((List) value).size() > maxSize) {
            throw invalidFormat();
        }
        return (List) value;
    }

    public static long getLong(String key, Map map) {
        final Object value = map.get(key);
        // The value must already be a boxed Long, so Integer or Double values fail. The upper
        // bound 2^53-1 is the largest integer a double holds exactly.
        if (!(value instanceof Long) || (Long) value < 0 || (Long) value > 9_007_199_254_740_991L) {
            throw invalidFormat();
        }
        return (Long) value;
    }

    /**
     * UUID.fromString followed by toString yields the canonical lower-case, zero-padded form.
     * Comparing it with the lower-cased input rejects shortened groups but accepts upper-case
     * letters. parseCampaignScope adds its own lower-case check for that reason.
     */
    public static String getUuid(String key, Map map) {
        final String value = getBoundedString(36, key, map);
        if (!UUID.fromString(value).toString().equals(value.toLowerCase(Locale.ROOT))) {
            throw invalidFormat();
        }
        return value;
    }

    public static long getUint32(String key, Map map) {
        final long value = getLong(key, map);
        // Zero is rejected along with anything above 2^32-1, so callers can treat every version
        // and revision as positive.
        if (value < 1 || value > 4_294_967_295L) {
            throw invalidFormat();
        }
        return value;
    }

    /**
     * Values longer than 32 code points fail before the allow-list check.
     */
    public static String getEnum(Map map, String key, String... allowed) {
        final String value = getBoundedString(32, key, map);
        if (!Arrays.asList(allowed).contains(value)) {
            throw invalidFormat();
        }
        return value;
    }

    /**
     * Handles two response shapes. A {schemaVersion, status} object must say "no_fill" and returns
     * null. Otherwise a full decision is checked: authorized mode demands schema 3, the extra
     * authorization fields and metric policy 2, while the other mode demands schema 1 and policy
     * 1. The "video" placement is allowed only when authorized.
     */
    public static AdDecision parseDecision(byte[] bytes, String placement, long now, boolean authorized) {
        final Map root = asMap(ExportStates.parseJson(32768, 64, bytes));
        // The no-fill shape still has its schemaVersion checked per mode, so a schema-1 no-fill
        // reply fails in authorized mode.
        if (root.containsKey("status")) {
            requireExactKeys(root, "schemaVersion", "status");
            if (authorized) {
                if (getUint32("schemaVersion", root) != 3) {
                    throw invalidFormat();
                }
            } else {
                checkSchemaVersionOne(root);
            }
            getEnum(root, "status", "no_fill");
            return null;
        }
        if (authorized) {
            requireExactKeys(root, "schemaVersion", "decisionId", "campaignId", "creativeId",
                    "revision", "placement", "manifestUrl", "expiresAt", "displayUntil",
                    "rulesRevision", "metricPolicyVersion", "targetingSnapshot", "decisionToken",
                    "clientPlatform", "clientArch", "authorizationProtocol", "scopeRevision",
                    "scopePayloadSha256", "authorizationUrl");
        } else {
            requireExactKeys(root, "schemaVersion", "decisionId", "campaignId", "creativeId",
                    "revision", "placement", "manifestUrl", "expiresAt", "displayUntil",
                    "rulesRevision", "metricPolicyVersion", "targetingSnapshot", "decisionToken");
        }
        if (authorized) {
            if (getUint32("schemaVersion", root) != 3
                    || !"android".equals(root.get("clientPlatform"))
                    || !"".equals(root.get("clientArch"))
                    || !"activity-v1".equals(root.get("authorizationProtocol"))) {
                throw invalidFormat();
            }
        } else {
            checkSchemaVersionOne(root);
        }
        if (getUint32("metricPolicyVersion", root) != (authorized ? 2 : 1)) {
            throw invalidFormat();
        }
        // Fields are read from root into the AdDecision; the checks below use its typed fields.
        final AdDecision d = new AdDecision(root);
        if ("video".equals(d.placement) && !authorized) {
            throw invalidFormat();
        }
        // The placement must equal the one requested. expiresAt must fall in (now, now + 121_000]
        // and not exceed displayUntil, and displayUntil must be within now + 901_000. Example:
        // with now = 0, expiresAt 120_000 and displayUntil 900_000 pass, but displayUntil 950_000
        // throws.
        if (!d.placement.equals(placement) || d.expiresAt <= now || d.expiresAt > now + 121_000
                || d.expiresAt > d.displayUntil || d.displayUntil > now + 901_000) {
            throw invalidFormat();
        }
        final URI urlUri = parseHttpsUri(d.manifestUrl, "cdn.ads.example");
        if (authorized) {
            final URI authUri = parseHttpsUri(d.authorizationUrl, "api.ads.example");
            // The authorization URL must be https on its expected host with path
            // /ads/v3/authorizations/<campaignId>/<scopeRevision> and no query or fragment. The
            // scope digest must be 64 lower-case hex characters.
            if (!d.scopePayloadSha256.matches("[0-9a-f]{64}")
                    || !authUri.getRawPath().equals("/ads/v3/authorizations/" + d.campaignId + "/"
                    + d.scopeRevision)
                    || authUri.getRawQuery() != null || authUri.getRawFragment() != null) {
                throw invalidFormat();
            }
        }
        // The manifest path must be exactly /creatives/<creativeId>/<revision>.json; any query or
        // fragment is rejected.
        if (!urlUri.getRawPath().equals("/creatives/" + d.creativeId + "/" + d.revision + ".json")
                || urlUri.getRawQuery() != null || urlUri.getRawFragment() != null) {
            throw invalidFormat();
        }
        final Map snapshot = requireExactKeys(root.get("targetingSnapshot"), "language", "country",
                "countrySource", "telegramPremium", "targetingMode");
        // Accepts a 2 or 3 letter language code followed by subtags of 2 to 8 alphanumerics, for
        // example "en" or "pt-BR".
        if (!getBoundedString(35, "language", snapshot)
                .matches("[a-zA-Z]{2,3}(-[a-zA-Z0-9]{2,8})*")) {
            throw invalidFormat();
        }
        final String country = getBoundedString(7, "country", snapshot);
        // Country is two upper-case letters or "unknown", and countrySource must agree with it.
        // "DE" requires "ip_exit", and "unknown" requires "unknown".
        if (!country.matches("[A-Z]{2}|unknown") || !(
                country.equals("unknown") ? "unknown" : "ip_exit").equals(
                snapshot.get("countrySource"))) {
            throw invalidFormat();
        }
        // telegramPremium must be present (requireExactKeys demands the key) yet hold a null
        // value.
        if (!"contextual".equals(snapshot.get("targetingMode"))
                || snapshot.get("telegramPremium") != null) {
            throw invalidFormat();
        }
        return d;
    }

    /**
     * The reply must hold exactly four keys, and renderId must match the id that was requested.
     * expiresAt must be after now and no later than maxTTL + 86_400_000.
     */
    public static DeliveryTokenInfo parseDelivery(long now, long maxTTL, String requestedId, byte[] bytes) {
        final Map root = requireExactKeys(ExportStates.parseJson(4096, 64, bytes),
                "deliveryId", "renderId", "deliveryToken", "expiresAt");
        final DeliveryTokenInfo result = new DeliveryTokenInfo(root);
        if (!result.renderId.equals(requestedId) || result.expiresAt <= now
                || result.expiresAt > maxTTL + 86_400_000L) {
            throw invalidFormat();
        }
        return result;
    }

    /**
     * Unwraps a {keyId, payloadBase64, signatureBase64} envelope and returns the payload bytes
     * only after the signature checks against publisherKeys.get(keyId). Decoding uses target as a
     * StringCodec. The character caps match the byte caps: 43692 = ceil(32768/3)*4, and 96 =
     * 72/3*4.
     */
    public byte[] verifySignedPayload(byte[] bytes, Map publisherKeys) {
        final Map root = requireExactKeys(ExportStates.parseJson(65536, 64, bytes), "keyId",
                "payloadBase64", "signatureBase64");
        final String keyId = getBoundedString(64, "keyId", root);
        final byte[] payload = decodeBase64Bounded(32768,
                getBoundedString(43692, "payloadBase64", root));
        final byte[] sig = decodeBase64Bounded(72,
                getBoundedString(96, "signatureBase64", root));
        // keyId must be 1 to 64 URL-safe characters, and this is checked only after both fields
        // have been decoded.
        if (!keyId.matches("[A-Za-z0-9_-]{1,64}") || !ExportStates.verifySignature(
                (byte[]) publisherKeys.get(keyId), payload, sig)) {
            throw invalidFormat();
        }
        return payload;
    }

    /**
     * Decodes with the StringCodec in target, then re-encodes. Any input that does not reproduce
     * the identical string is rejected, as is output longer than maxLength. Codec
     * RuntimeExceptions are folded into invalidFormat.
     */
    public byte[] decodeBase64Bounded(int maxLength, String encoded) {
        final StringCodec c = (StringCodec) target;
        try {
            final byte[] value = c.stringToBytes(encoded);
            if (value.length > maxLength || !c.bytesToString(value).equals(encoded)) {
                throw invalidFormat();
            }
            return value;
        } catch (final RuntimeException e) {
            throw invalidFormat();
        }
    }

    /**
     * Walks up to 16 rotation proofs from trustRoot's version toward the declared rootVersion.
     * Each proof must raise the version by exactly one. Example: from 5 with rootVersion 7, two
     * proofs give 6 then 7 and the flag is true. With rootVersion 30, sixteen proofs stop at 21
     * and are accepted with the flag false. Zero proofs with rootVersion 7 throw.
     */
    public ChainStep parseRotationChain(byte[] bytes, TrustAnchor trustRoot, long now) {
        final Map root = requireExactKeys(ExportStates.parseJson(65536, 64, bytes), "schemaVersion",
                "fromVersion", "rootVersion", "rotations");
        checkSchemaVersionOne(root);
        // The chain must start at the anchor already held; a rootVersion below it is refused.
        if (getUint32("fromVersion", root) != trustRoot.version) {
            throw invalidFormat();
        }
        final long expectedRoot = getUint32("rootVersion", root);
        if (expectedRoot < trustRoot.version) {
            throw invalidFormat();
        }
        final List items = getList(root, "rotations", 0, 16);
        TrustAnchor currentState = trustRoot;
        long currentVersion = currentState.version;
        for (final Object value : items) {
            final Map proof = requireExactKeys(value, "payloadBase64", "oldSignatureBase64",
                    "newSignatureBase64");
            final byte[] payload = decodeBase64Bounded(32768,
                    getBoundedString(43692, "payloadBase64", proof));
            // Each proof's payload is itself JSON with exactly five keys, so the outer envelope
            // and inner statement are checked separately.
            final Map payloadRoot = requireExactKeys(
                    ExportStates.parseJson(32768, 64, payload),
                    "schemaVersion", "rootVersion", "issuedAt", "expiresAt", "spkiBase64");
            checkSchemaVersionOne(payloadRoot);
            final long next = getUint32("rootVersion", payloadRoot);
            // issuedAt must not be in the future at all here, which is stricter than the 30_000
            // skew that checkValidityWindow allows.
            if (next != currentVersion + 1 || getLong("issuedAt", payloadRoot) > now) {
                throw invalidFormat();
            }
            checkValidityWindow(payloadRoot, now, false);
            // The new key may be at most 128 bytes; 172 = ceil(128/3)*4 base64 characters.
            final TrustAnchor nextState = new TrustAnchor(currentVersion + 1,
                    decodeBase64Bounded(128, getBoundedString(172, "spkiBase64", payloadRoot)));
            // Each rotation must be signed by both the outgoing and the incoming root key
            if (!ExportStates.verifySignature((byte[]) currentState.spki, payload,
                    decodeBase64Bounded(72, getBoundedString(96, "oldSignatureBase64", proof)))
                    || !ExportStates.verifySignature((byte[]) nextState.spki, payload,
                    decodeBase64Bounded(72, getBoundedString(96, "newSignatureBase64", proof)))) {
                throw invalidFormat();
            }
            // A proof may never overshoot the declared rootVersion.
            if (nextState.version > expectedRoot) {
                throw invalidFormat();
            }
            currentState = nextState;
            currentVersion = currentState.version;
        }
        // Ending short of rootVersion is accepted only when all 16 proofs were used; the third
        // ChainStep argument records whether the target was reached.
        if ((currentVersion != expectedRoot && items.size() != 16)) {
            throw invalidFormat();
        }
        return new ChainStep(3, currentState, currentVersion == expectedRoot);
    }

    /**
     * The envelope must be signed with the root anchor's key under keyId "root". The payload
     * schema must be 1 or 2, and only schema 2 carries a campaigns list. Publisher keys and
     * campaign placements are returned in an AdvertisementScope; the key map is unmodifiable, and
     * the placements map is empty for schema 1.
     */
    public AdvertisementScope parseCampaignScope(byte[] bytes, TrustAnchor root, long now,
            TrustRevision policyRevision) {
        final byte[] payload = verifySignedPayload(bytes,
                Collections.singletonMap("root", (byte[]) root.spki));
        final Map m = asMap(ExportStates.parseJson(32768, 256, payload));
        final long schema = getUint32("schemaVersion", m);
        if (schema == 2) {
            requireExactKeys(m, "schemaVersion", "rootVersion", "publisherEpoch",
                    "metadataRevision", "issuedAt", "expiresAt", "publishers", "revokedKeyIds",
                    "campaigns");
        } else if (schema == 1) {
            requireExactKeys(m, "schemaVersion", "rootVersion", "publisherEpoch",
                    "metadataRevision", "issuedAt", "expiresAt", "publishers", "revokedKeyIds");
        } else {
            throw invalidFormat();
        }
        // The scope must be issued under exactly the anchor version held, not an older or newer
        // one.
        if (getUint32("rootVersion", m) != root.version) {
            throw invalidFormat();
        }
        checkValidityWindow(m, now, false);
        // The revision record pairs the anchor version, publisherEpoch and metadataRevision with
        // the SHA-256 hex of the payload. It is copied into policyRevision before the revoked-key,
        // publisher and campaign checks, so policyRevision is already updated if a later check
        // throws.
        final TrustRevision token = new TrustRevision(root.version, getUint32("publisherEpoch", m),
                getUint32("metadataRevision", m), bytesToHex(payload));
        if (policyRevision != null) {
            policyRevision.copyFrom(token);
        }
        final HashSet<String> revoked = new HashSet<>();
        // Up to 32 revoked key ids, each 1 to 64 URL-safe characters; a repeat throws because add
        // returns false.
        for (final Object v : getList(m, "revokedKeyIds", 0, 32)) {
            if (!(v instanceof String) || !((String) v).matches("[A-Za-z0-9_-]{1,64}") || !revoked.add(
                    (String) v)) {
                throw invalidFormat();
            }
        }
        final HashMap<String, Object> keys = new HashMap<>();
        // At most 4 publisher keys. Each id must be well formed, unique and absent from the
        // revoked list, and each key must pass isValidKey.
        for (final Object value : getList(m, "publishers", 0, 4)) {
            final Map pub = requireExactKeys(value, "keyId", "spkiBase64");
            final String keyId = getBoundedString(64, "keyId", pub);
            final byte[] key = decodeBase64Bounded(128, getBoundedString(172, "spkiBase64", pub));
            if (!keyId.matches("[A-Za-z0-9_-]{1,64}") || revoked.contains(
                    keyId) || keys.containsKey(keyId) || !ExportStates.isValidKey(key)) {
                throw invalidFormat();
            }
            keys.put(keyId, key);
        }
        final HashMap<String, String> placements = new HashMap<>();
        if (schema == 2) {
            for (final Object value : getList(m, "campaigns", 0, 256)) {
                final Map campaign = requireExactKeys(value, "campaignId", "placement");
                final String id = getUuid("campaignId", campaign);
                // getUuid accepts upper-case input, so this lower-case check keeps the map keys in
                // the form later compared with decision.campaignId. Duplicate campaign ids throw.
                if (!id.equals(id.toLowerCase(Locale.ROOT)) || placements.containsKey(id)) {
                    throw invalidFormat();
                }
                final String placement = getEnum(campaign, "placement", "bot", "channel", "search",
                        "video");
                // Scope campaigns may not use the video placement even though getEnum allows it.
                if ("video".equals(placement)) {
                    throw invalidFormat();
                }
                placements.put(id, placement);
            }
        }
        return new AdvertisementScope(token, getLong("expiresAt", m),
                Collections.unmodifiableMap(keys), (int) schema, placements);
    }

    /**
     * Checks a signed creative against its scope and decision, in this order: both still valid,
     * signature by a scope publisher key, schema-dependent key set, identity cross-checks, timing,
     * version range, channels, then the target link. On success policyRevision receives a record
     * built from the scope's root and epoch, the decision's revision and the payload hash.
     */
    public AdContent parseCampaignContent(byte[] bytes, AdvertisementScope scope,
            AdDecision decision, long now, long versionCode, TrustRevision policyRevision) {
        final TrustRevision scopeRecord = scope.record;
        if (now >= scope.expiresAt || now >= decision.expiresAt) {
            throw invalidFormat();
        }
        final byte[] payload = verifySignedPayload(bytes, scope.publisherKeys);
        final Map m = asMap(ExportStates.parseJson(32768, 64, payload));
        // Under a schema-2 scope, content may be schema 2 or 3. Schema 3 adds imageRole and an
        // optional videoTiming. metadataRevision must equal the scope's, and the scope must list
        // the decision's campaign with the same placement.
        if (scope.schemaVersion == 2) {
            final long schema = getUint32("schemaVersion", m);
            if (schema == 3) {
                if (m.containsKey("videoTiming")) {
                    requireExactKeys(m, "schemaVersion", "contentId", "campaignId", "creativeId",
                            "rootVersion", "publisherEpoch", "revision", "issuedAt", "expiresAt",
                            "placement", "channels", "minVersionCode", "maxVersionCode", "title",
                            "body", "buttonText", "targetUrl", "assets", "metadataRevision",
                            "imageRole", "videoTiming");
                } else {
                    requireExactKeys(m, "schemaVersion", "contentId", "campaignId", "creativeId",
                            "rootVersion", "publisherEpoch", "revision", "issuedAt", "expiresAt",
                            "placement", "channels", "minVersionCode", "maxVersionCode", "title",
                            "body", "buttonText", "targetUrl", "assets", "metadataRevision",
                            "imageRole");
                }
            } else {
                // Any schema other than 3 is first checked against the schema-2 key set; the
                // condition below then refuses anything but 2 or 3.
                requireExactKeys(m, "schemaVersion", "contentId", "campaignId", "creativeId",
                        "rootVersion", "publisherEpoch", "revision", "issuedAt", "expiresAt",
                        "placement", "channels", "minVersionCode", "maxVersionCode", "title",
                        "body", "buttonText", "targetUrl", "assets", "metadataRevision");
            }
            if (!(schema == 2 || schema == 3)
                    || getUint32("metadataRevision", m) != scopeRecord.metadataRevision
                    || !decision.placement.equals(scope.campaignPlacements.get(decision.campaignId))) {
                throw invalidFormat();
            }
        } else {
            requireExactKeys(m, "schemaVersion", "contentId", "campaignId", "creativeId",
                    "rootVersion", "publisherEpoch", "revision", "issuedAt", "expiresAt",
                    "placement", "channels", "minVersionCode", "maxVersionCode", "title", "body",
                    "buttonText", "targetUrl", "assets");
            checkSchemaVersionOne(m);
        }
        getUuid("contentId", m);
        // Campaign, creative, revision and placement must match the decision, and rootVersion and
        // publisherEpoch must match the scope record, so content cannot be replayed into another
        // decision or scope.
        if (!getUuid("campaignId", m).equals(decision.campaignId) || !getUuid("creativeId",
                m).equals(decision.creativeId) || getUint32(
                "revision", m) != decision.revision || !decision.placement.equals(
                m.get("placement")) || getUint32("rootVersion",
                m) != scopeRecord.rootVersion || getUint32("publisherEpoch",
                m) != scopeRecord.publisherEpoch) {
            throw invalidFormat();
        }
        // Content uses the short-lived window, so its issuedAt-to-expiresAt span is at most
        // 900_000.
        checkValidityWindow(m, now, true);
        final long minimum = getUint32("minVersionCode", m);
        final long maximum = getUint32("maxVersionCode", m);
        final List channels = getList(m, "channels", 1, 3);
        final HashSet<Object> seen = new HashSet<>();
        // 1 to 3 channels, each one of website, play or development, with no repeats.
        for (final Object channel : channels) {
            if (!Arrays.asList("website", "play", "development").contains(
                    channel) || !seen.add(channel)) {
                throw invalidFormat();
            }
        }
        // The version-code range is inclusive on both ends. "development" must be among the
        // channels. Content must expire no later than the scope, and the decision's displayUntil
        // must fall within the content's lifetime.
        if (minimum > maximum || versionCode < minimum || versionCode > maximum
                || !channels.contains("development")
                || getLong("expiresAt", m) > scope.expiresAt
                || decision.displayUntil > getLong("expiresAt", m)) {
            throw invalidFormat();
        }
        getList(m, "assets", 0, 1);
        // The third slot holds decision.revision, where the scope record held metadataRevision.
        final TrustRevision rotated = new TrustRevision(scopeRecord.rootVersion, scopeRecord.publisherEpoch,
                decision.revision, bytesToHex(payload));
        if (policyRevision != null) {
            policyRevision.copyFrom(rotated);
        }
        final AdContent content = new AdContent(m, rotated);
        final String targetUrl = content.targetUrl;
        // https targets accept any host that passes parseHttpsUri.
        if (targetUrl.startsWith("https://")) {
            parseHttpsUri(targetUrl, null);
            return content;
        }
        // Otherwise only tg://resolve links with a known set of query parameters are allowed
        try {
            final URI d = new URI(targetUrl);
            if (!"tg".equals(d.getScheme()) || !"resolve".equals(d.getRawAuthority())
                    || !"".equals(d.getRawPath()) || d.getRawFragment() != null
                    || d.getRawQuery() == null) {
                throw invalidFormat();
            }
            // The -1 limit keeps trailing empty pieces, so "domain=abcde&" yields an empty name
            // that fails the allow-list. More than 8 pieces throw.
            final String[] parts = d.getRawQuery().split("&", -1);
            if (parts.length > 8) {
                throw invalidFormat();
            }
            final HashMap<String, String> values = new HashMap<>();
            for (final String part : parts) {
                // A limit of 2 splits at the first '=' only, so a value may itself contain '='. A
                // piece with no '=' decodes to an empty value.
                final String[] pair = part.split("=", 2);
                final String name = URLDecoder.decode(pair[0], "UTF-8");
                final String value = pair.length == 2 ? URLDecoder.decode(pair[1],
                        "UTF-8") : "";
                // put returns the previous value for a repeated name, so any duplicate parameter
                // throws.
                if (!Arrays.asList("domain", "post",
                        "start").contains(name) || values.put(name, value) != null) {
                    throw invalidFormat();
                }
            }
            if (!values.containsKey("domain") || !values.get("domain").matches(
                    "[A-Za-z0-9_]{5,32}")) {
                throw invalidFormat();
            }
            // post must be digits in 1..2^31-1. A digit string too long for a long makes parseLong
            // throw, and the catch below turns that into invalidFormat.
            if (values.containsKey("post") && (!values.get("post").matches(
                    "[0-9]+") || Long.parseLong(values.get("post")) < 1 || Long.parseLong(
                    values.get("post")) > 2_147_483_647L)) {
                throw invalidFormat();
            }
            if (values.containsKey("start") && !values.get("start").matches(
                    "[A-Za-z0-9_-]{1,64}")) {
                throw invalidFormat();
            }
            return content;
        } catch (final Exception e) {
            throw invalidFormat();
        }
    }

    /**
     * Requires the kind-3 LongSparseArray target. Looks up two levels and returns the innermost
     * array, or null when either level is absent.
     */
    public LongSparseArray getNestedValue(long first, long second) {
        final LongSparseArray outer = (LongSparseArray) ((LongSparseArray) target).get(first);
        if (outer == null) {
            return null;
        }
        return (LongSparseArray) outer.get(second);
    }

    /**
     * Requires the CountedKey target created by the (String, int) constructor.
     */
    public int getCount() {
        return ((CountedKey) target).count;
    }

    /**
     * Returns the removed value, or null when any level or the entry is missing. Emptied inner
     * arrays are left in place.
     */
    public Object removeNestedValue(long first, long second, long third) {
        final LongSparseArray outer = (LongSparseArray) ((LongSparseArray) target).get(first);
        if (outer == null) {
            return null;
        }
        final LongSparseArray inner = (LongSparseArray) outer.get(second);
        if (inner == null) {
            return null;
        }
        final Object old = inner.get(third);
        inner.remove(third);
        return old;
    }

    /**
     * Creates missing levels on the way down, so a put never fails on an absent key path. An
     * existing value at third is replaced.
     */
    public void putNestedValue(long first, long second, long third, Object value) {
        final LongSparseArray outer = (LongSparseArray) this.target;
        LongSparseArray inner = (LongSparseArray) outer.get(first);
        if (inner == null) {
            inner = new LongSparseArray<>();
            outer.put(first, inner);
        }
        LongSparseArray innerMost = (LongSparseArray) inner.get(second);
        if (innerMost == null) {
            innerMost = new LongSparseArray<>();
            inner.put(second, innerMost);
        }
        innerMost.get(third);
        innerMost.put(third, value);
    }

    /**
     * Requires a GlassActionBar target; returns null when the bar has no menu, and every colour
     * getter below treats that as "no menu value".
     */
    public GlassColorProvider getMenuColorProvider() {
        final org.telegram.ui.ActionBar.GlassMenu menu = ((org.telegram.ui.ActionBar.GlassActionBar) target).menu;
        return menu != null ? menu.getMenuGlassColorProvider() : null;
    }

    /**
     * Reads kind but has no effect.
     */
    @Override
    public void onDrawableSet(int type, Drawable drawable) {
        int currentKind = kind;
    }

    private void onDrawableChangedAlt(int type, Drawable drawable) {}

    /**
     * The item count is taken before adding, so the new view sits at index countBefore. Null is
     * returned if that view is not a MenuSubItem.
     */
    @Override
    public org.telegram.ui.ActionBar.MenuSubItem addItem(int id, Runnable action, String text, boolean checked,
            boolean dismiss) {
        final PlayerController h = (PlayerController) this.target;
        final int countBefore = h.getItemCount();
        h.addItem(id, text, new ClickAction(action, dismiss, h), checked);
        View addedView = h.getItemAt(countBefore);
        if (!(addedView instanceof org.telegram.ui.ActionBar.MenuSubItem)) {
            return null;
        }
        return (org.telegram.ui.ActionBar.MenuSubItem) addedView;
    }

    private void onImageFlagsA(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {}

    private void onImageFlagsB(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {}

    /**
     * Kind 6 turns off the video placement and clears the pending-refresh flag. Other kinds fail
     * the active session, passing true only when code is 1.
     */
    @Override
    public void onCode(int code) {
        switch (kind) {
            case 6: {
                ((OwnAdManager) target).videoPlacementEnabled = false;
                ((OwnAdManager) target).refreshPending.set(false);
                break;
            }
            default: {
                final AdImpressionSession session = AdImpressionSession.getActive((WeakReference) target, 8);
                if (session != null) {
                    session.fail(code == 1);
                }
            }
        }

    }

    @Override
    public PreviewProvider getPreview() {
        return null;
    }

    /**
     * Coordinates are ignored; the HandleView's clickAction runs if one is set.
     */
    @Override
    public void progressChanged(float x, float y) {
        final Runnable action = ((HandleView) target).clickAction;
        if (action == null) {
            return;
        }
        action.run();
    }

    /**
     * Starts from the menu colour, or 0 without a menu. When a buttons provider exists, both
     * colours are passed with scrollProgress to i0.b_2.f.
     */
    @Override
    public int getTextColor() {
        int c1 = 0;
        final GlassColorProvider cp1 = getMenuColorProvider();
        final GlassColorProvider cp2 = getButtonsColorProvider();
        if (cp1 != null) {
            c1 = cp1.getTextColor();
        }
        if (cp2 != null) {
            final int c2 = cp2.getTextColor();
            return i0.b_2.f(((org.telegram.ui.ActionBar.GlassActionBar) this.target).scrollProgress, c2, c1);
        }
        return c1;
    }

    /**
     * Non-null only while scrollProgress is below 1 and a menu exists, so from full scroll onward
     * every getter uses the menu value alone.
     */
    public GlassColorProvider getButtonsColorProvider() {
        final org.telegram.ui.ActionBar.GlassActionBar toolbar = (org.telegram.ui.ActionBar.GlassActionBar) target;
        return (toolbar.scrollProgress < 1.0f && toolbar.menu != null)
                ? toolbar.menu.getButtonsGlassColorProvider() : null;
    }

    /**
     * The buttons side uses the menu's buttons background colour directly rather than a provider;
     * at full scroll or without a menu, the menu value is returned.
     */
    @Override
    public int getBackgroundColor() {
        final org.telegram.ui.ActionBar.GlassActionBar toolbar = (org.telegram.ui.ActionBar.GlassActionBar) target;
        final GlassColorProvider menuColorProvider = getMenuColorProvider();
        int c1 = 0;
        if (menuColorProvider != null) {
            c1 = menuColorProvider.getBackgroundColor();
        }
        final org.telegram.ui.ActionBar.GlassMenu menu = toolbar.menu;
        if (toolbar.scrollProgress >= 1.0f || menu == null) {
            return c1;
        }
        return i0.b_2.f(toolbar.scrollProgress, menu.getButtonsGlassBackgroundColor(), c1);
    }

    /**
     * The menu shadow counts only when glass is enabled. A non-null provider implies a menu, so
     * actionBar.menu is not null there.
     */
    @Override
    public int getShadowColor() {
        final org.telegram.ui.ActionBar.GlassActionBar actionBar = (org.telegram.ui.ActionBar.GlassActionBar) target;
        int shadow = 0;
        final GlassColorProvider menuProvider = getMenuColorProvider();
        if (menuProvider != null && actionBar.menu.isGlassEnabled()) {
            shadow = menuProvider.getShadowColor();
        }
        final GlassColorProvider buttonsProvider = getButtonsColorProvider();
        if (buttonsProvider != null) {
            final int buttonsShadow = buttonsProvider.getShadowColor();
            return i0.b_2.f(actionBar.scrollProgress, buttonsShadow, shadow);
        }
        return shadow;
    }

    @Override
    public int getBorderColor() {
        // Same pattern as the shadow: the menu border counts only with glass enabled, then is
        // combined with the buttons border by scrollProgress.
        final org.telegram.ui.ActionBar.GlassActionBar actionBar = (org.telegram.ui.ActionBar.GlassActionBar) target;
        int border = 0;
        final GlassColorProvider menuProvider = getMenuColorProvider();
        if (menuProvider != null && actionBar.menu.isGlassEnabled()) {
            border = menuProvider.getBorderColor();
        }
        final GlassColorProvider buttonsProvider = getButtonsColorProvider();
        if (buttonsProvider != null) {
            final int buttonsBorder = buttonsProvider.getBorderColor();
            return i0.b_2.f(actionBar.scrollProgress, buttonsBorder, border);
        }
        return border;
    }

    @Override
    public int getOffsetX() {
        return ((org.telegram.ui.Components.HintPopup) target).offsetX;
    }

    /**
     * Stores pickMode as 1 or 0, then asks the parent alert to update its layout.
     */
    @Override
    public void onModeChanged(boolean enabled) {
        final ChatAttachAlertPhotoLayout phl = (ChatAttachAlertPhotoLayout) target;
        phl.pickMode = enabled ? 1 : 0;
        phl.parentAlert.updateLayout(true);
    }

    @Override
    public int getOffsetY() {
        return ((org.telegram.ui.Components.HintPopup) target).offsetY;
    }

    /**
     * -1 means "no value". Both widths are interpolated only when neither is negative; otherwise
     * the buttons value is used below half scroll and the menu value from 0.5 up. Example: buttons
     * 2, menu -1 gives 2 at progress 0.3 and -1 at 0.7.
     */
    @Override
    public float getStrokeWidth() {
        final org.telegram.ui.ActionBar.GlassActionBar actionBar = (org.telegram.ui.ActionBar.GlassActionBar) target;
        final GlassColorProvider menuProvider = getMenuColorProvider();
        final GlassColorProvider buttonsProvider = getButtonsColorProvider();
        float width = -1.0f;
        if (menuProvider != null) {
            width = menuProvider.getStrokeWidth();
        }
        float buttonsWidth = width;
        if (buttonsProvider != null) {
            buttonsWidth = buttonsProvider.getStrokeWidth();
        }
        if (buttonsWidth >= 0.0f && width >= 0.0f) {
            return AndroidUtilities.lerp(buttonsWidth, width, actionBar.scrollProgress);
        } else if (actionBar.scrollProgress < 0.5f) {
            return buttonsWidth;
        }
        return width;
    }

    /**
     * Builds an accessibility label such as "title, value, min – max", asking the formatter with 0
     * for the value, -1 for the minimum and 1 for the maximum. It returns null when nothing was
     * added, and on any Throwable logs it and falls back to the title.
     */
    @Override
    public CharSequence getContentDescription() {
        final org.telegram.ui.Cells.SliderCell slider = (org.telegram.ui.Cells.SliderCell) target;
        try {
            final StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(slider.title)) {
                text.append(slider.title);
            }
            if (slider.options != null && slider.options.formatter != null) {
                final CharSequence value = (CharSequence) slider.options.formatter.format(0, slider.value);
                if (!TextUtils.isEmpty(value)) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(value);
                }
                final CharSequence min = (CharSequence) slider.options.formatter.format(-1, slider.options.getMin());
                final CharSequence max = (CharSequence) slider.options.formatter.format(1, slider.options.getMax());
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(min).append(" \u2013 ").append(max);
                }
            }
            if (text.length() > 0) {
                return text.toString();
            }
            return null;
        } catch (final Throwable e) {
            FileLog.e(e);
            return slider.title;
        }
    }

    @Override
    public View getAnchorView() {
        return ((org.telegram.ui.Components.HintPopup) target).anchorView;
    }

    /**
     * Skips when the anchor was swapped from its default, when the popup is disabled, or when the
     * account's linkOpenMode is not "inapp".
     */
    @Override
    public boolean shouldSkip() {
        final org.telegram.ui.Components.HintPopup popup = (org.telegram.ui.Components.HintPopup) target;
        return popup.anchorView != popup.defaultAnchorView || !popup.enabled || !"inapp".equals(
                MessagesController.getInstance(popup.currentAccount).linkOpenMode);
    }

    @Override
    public void drawOverlay(Canvas canvas, int width, int height) {

    }

    private void onDrawable(int type, Drawable drawable) {
    }

    /**
     * The close event is sent to the page before scanOpen is cleared.
     */
    @Override
    public void onDismiss() {
        final org.telegram.ui.web.WebQrSheet sheet = (org.telegram.ui.web.WebQrSheet) target;
        sheet.notifyEvent("scan_qr_popup_closed", null);
        sheet.scanOpen = false;
    }

    @Override
    public void setAspectLock(boolean locked) {
        ((CropAreaView) target).cropView.setAspectLock(locked);
    }

    @Override
    public void onDragStarted() {
        ((HandleView) target).highlight.setActive(true);
    }

    /**
     * Grows the shared bounds rect by 9dp on every side for a more forgiving hit test, then
     * shrinks it back. The restore must follow, or each call would enlarge the stored rect.
     * Example: at 3x density, 9dp is 27px, so 100..200 tests as 73..227.
     */
    @Override
    public boolean isInside(float x, float y) {
        final int extra = AndroidUtilities.dp(9.0f);
        final RectF rectF = ((HandleView) target).bounds;
        final float outset = -extra;
        rectF.inset(outset, outset);
        final boolean contains = rectF.contains(x, y);
        final float inset = extra;
        rectF.inset(inset, inset);
        return contains;
    }

    @Override
    public void invalidateView() {
        ((org.telegram.ui.Components.RedrawTarget) target).view.invalidate();
    }

    @Override
    public void onDragEnded() {
        ((HandleView) target).highlight.setActive(false);
    }

    /**
     * Applies the four system inset values from AndroidUtilities.getSystemInsets as content
     * padding, then requests a layout of the root view.
     */
    @Override
    public r0.l1_2 J0(View view, r0.l1_2 windowInsets) {
        final i0.c_2 cutout = AndroidUtilities.getSystemInsets(windowInsets,
                false);
        final InsetsLayout layout = (InsetsLayout) this.target;
        layout.contentView.setPadding(cutout.a, cutout.b, cutout.c, cutout.d_2);
        layout.rootView.requestLayout();
        return r0.l1_2.b;
    }

    @Override
    public boolean handleLink(String url, org.telegram.ui.LinkSource source) {
        return false;
    }

    /**
     * A listener, when set, must be a PhotoCropHost, whose viewer container is redrawn.
     */
    @Override
    public void invalidateContainer() {
        final CropAreaListener listener = ((CropAreaView) target).listener;
        if (listener != null) {
            ((PhotoCropHost) listener).photoViewer.containerView.invalidate();
        }
    }

    @Override
    public void invalidate() {
        ((org.telegram.ui.Cells.ListCell) ((org.telegram.ui.Cells.CellHolder) target).cell).invalidate();
    }

    @Override
    public void onViewRemoved(View view) {

    }

    @Override
    public View createView(LaunchActivity activity) {
        return null;
    }

    @Override
    public boolean onSwipe(boolean forward, float velocity, GestureState state) {
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Reports no exclusion area by emptying the caller's rect.
     */
    @Override
    public void getExclusionRect(Rect rect) {
        rect.setEmpty();
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * Same pattern as the text colour, using icon colours.
     */
    @Override
    public int getIconColor() {
        int s0 = 0;
        final GlassColorProvider cp1 = getMenuColorProvider();
        final GlassColorProvider cp2 = getButtonsColorProvider();
        if (cp1 != null) {
            s0 = cp1.getIconColor();
        }
        if (cp2 != null) {
            final int s02 = cp2.getIconColor();
            return i0.b_2.f(((org.telegram.ui.ActionBar.GlassActionBar) this.target).scrollProgress, s02, s0);
        }
        return s0;
    }

    @Override
    public void onMove(View view, float x, float y) {

    }

    @Override
    public void onPlayerError(PlayerError error) {

    }

    @Override
    public boolean canScale(float scale) {
        return false;
    }

    @Override
    public boolean onLongPress(View view, float x, float y) {
        return false;
    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture texture) {

    }

    @Override
    public void onQrTextReceived(String text) {
        final org.telegram.ui.web.WebQrSheet sheet = (org.telegram.ui.web.WebQrSheet) target;
        try {
            sheet.lastScanTime = System.currentTimeMillis();
            sheet.notifyEvent(
                    "qr_text_received", new JSONObject().put("data", text));
        } catch (final JSONException e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onViewDetached(View view) {

    }

    @Override
    public void onSpeedChanged(float speed) {

    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void onTap(View view, float x, float y) {

    }

    /**
     * pendingAction is cleared before hide() runs.
     */
    @Override
    public void onDismissed() {
        final org.telegram.ui.Components.HintPopup popup = (org.telegram.ui.Components.HintPopup) target;
        popup.pendingAction = null;
        popup.hide();
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    /**
     * Same pattern as the text colour, using highlight colours.
     */
    @Override
    public int getHighlightColor() {
        int d2_2 = 0;
        final GlassColorProvider cp1 = getMenuColorProvider();
        final GlassColorProvider cp2 = getButtonsColorProvider();
        if (cp1 != null) {
            d2_2 = cp1.getHighlightColor();
        }
        if (cp2 != null) {
            final int d2_3 = cp2.getHighlightColor();
            return i0.b_2.f(((org.telegram.ui.ActionBar.GlassActionBar) this.target).scrollProgress, d2_3, d2_2);
        }
        return d2_2;
    }

    /**
     * Same rules as the stroke width: -1 means no value, interpolation only when both radii are
     * set, and otherwise the scrollProgress threshold of 0.5 picks one.
     */
    @Override
    public float getCornerRadius() {
        final org.telegram.ui.ActionBar.GlassActionBar actionBar = (org.telegram.ui.ActionBar.GlassActionBar) target;
        final GlassColorProvider menuProvider = getMenuColorProvider();
        final GlassColorProvider buttonsProvider = getButtonsColorProvider();
        float radius = -1.0f;
        if (menuProvider != null) {
            radius = menuProvider.getCornerRadius();
        }
        float buttonsRadius = radius;
        if (buttonsProvider != null) {
            buttonsRadius = buttonsProvider.getCornerRadius();
        }
        if (buttonsRadius >= 0.0f && radius >= 0.0f) {
            return AndroidUtilities.lerp(buttonsRadius, radius, actionBar.scrollProgress);
        } else if (actionBar.scrollProgress < 0.5f) {
            return buttonsRadius;
        }
        return radius;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Menu blur defaults to 0. With a buttons provider, AndroidUtilities.lerp runs from the
     * buttons blur to the menu blur by scrollProgress.
     */
    @Override
    public float getBlurAmount() {
        float I1 = 0;
        float I12 = 0;
        final GlassColorProvider cp1 = getMenuColorProvider();
        final GlassColorProvider cp2 = getButtonsColorProvider();
        if (cp1 != null) {
            I1 = cp1.getBlurAmount();
        }
        if (cp2 != null) {
            I12 = cp2.getBlurAmount();
        }
        if (cp2 != null) {
            return AndroidUtilities.lerp(I12, I1, ((org.telegram.ui.ActionBar.GlassActionBar) this.target).scrollProgress);
        }
        return I1;
    }

    @Override
    public void dismissMenu() {
        ((PlayerController) target).dismiss();
    }

    @Override
    public String getQrScanText() {
        return ((org.telegram.ui.web.WebQrSheet) target).scanText;
    }

    /**
     * Uses the platform long-press timeout, so gestures match the system setting.
     */
    @Override
    public long getLongPressDuration() {
        return ViewConfiguration.getLongPressTimeout();
    }

    /**
     * Maps drag progress 0..1 to a slider value. With steps, progress picks a fractional step
     * index, the fraction is rounded to stepsPerSegment subdivisions and passed to interpolate
     * with the two neighbouring step values. Example: steps [0,10,100], stepsPerSegment 4,
     * progress 0.8 give index 1.6, so from 10, to 100, and 0.6*4 = 2.4 rounds to 2, passing
     * fraction 0.5. Without steps, the value is min + (max-min)*progress, rounded.
     */
    @Override
    public void onSeek(boolean fromUser, float progress) {
        final org.telegram.ui.Cells.SliderCell slider = (org.telegram.ui.Cells.SliderCell) target;
        final org.telegram.ui.Cells.SliderOptions options = slider.options;
        if (options == null || slider.listener == null) {
            return;
        }
        int value;
        final int[] steps = options.steps;
        if (steps != null) {
            double step = progress * (steps.length - 1);
            int stepMin = Utilities.clamp((int) Math.floor(step), slider.options.steps.length - 1, 0);
            int stepMax = Utilities.clamp((int) Math.ceil(step), slider.options.steps.length - 1, 0);
            int[] currentSteps = slider.options.steps;
            int from = currentSteps[stepMin];
            int to = currentSteps[stepMax];
            value = Math.round(AndroidUtilities.interpolate(
                    (float) Math.round((float) (step - Math.floor(step)) * slider.options.stepsPerSegment)
                            / slider.options.stepsPerSegment, from, to));
        } else {
            float min = options.getMin();
            value = Math.round((slider.options.getMax() - slider.options.getMin()) * progress + min);
        }
        final int minValue = slider.minValue;
        // Integer.MIN_VALUE means there is no lower bound.
        if (minValue != Integer.MIN_VALUE) {
            value = Math.max(value, minValue);
        }
        final int current = slider.value;
        // Nothing happens unless the value changed. A haptic tick fires only when the value
        // crosses into another section, and then the listener is told the new value.
        if (current != value) {
            if (slider.getSection(current) != slider.getSection(value)) {
                AndroidUtilities.performHaptic(slider.hapticView);
            }
            slider.value = value;
            slider.setValue(value, true);
            final SliderListener listener = slider.listener;
            if (listener != null) {
                listener.onValueChanged(slider.value);
            }
        }
    }

    /**
     * Kind 20 hands the list to the PhotoPicker. Other kinds take only the first entry, load it
     * scaled to the real screen size, and write it as a JPEG at quality 87 to a randomly named
     * file in FileHelper.getDirectory(4). The file and bitmap then go to the ImageUpdater. Any
     * failure is logged and swallowed.
     */
    @Override
    public void onPhotosPicked(ArrayList list) {
        switch (kind) {
            case 20: {
                org.telegram.ui.Components.PhotoPicker.onPhotosSelected(
                        (org.telegram.ui.Components.PhotoPicker) target, false, list);
                break;
            }
            default: {
                final LazyProvider provider = (LazyProvider) target;
                try {
                    if (!list.isEmpty()) {
                        PickedPhoto photoEntry = (PickedPhoto) list.get(0);
                        if (photoEntry.path != null) {
                            provider.outputFile = new File(FileHelper.getDirectory(4), Utilities.random.nextInt() + ".jpg");
                            Point size = AndroidUtilities.getRealScreenSize();
                            Bitmap bitmap = DownloadManager2.loadBitmap(photoEntry.path, null, size.x, size.y, true);
                            // try-with-resources closes the stream before onImageReady receives
                            // the file, so the JPEG is fully written by then.
                            try (FileOutputStream stream = new FileOutputStream((File) provider.outputFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 87, stream);
                            }
                            ((ImageUpdater) provider.imageUpdater).onImageReady((File) provider.outputFile, bitmap, true);
                        }
                    }
                } catch (Throwable e) {
                    FileLog.e(e);
                }

            }
        }

    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public void onScroll(float dx, float dy) {

    }

    @Override
    public void onDoubleTap(View view, float x, float y) {

    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onShown() {
        ((org.telegram.ui.Components.HintPopup) target).show();
    }

    /**
     * Creates a text item from the player controller and sets its text.
     */
    @Override
    public org.telegram.ui.ActionBar.MenuSubItem addTextItem(String text) {
        final PlayerController playerController = (PlayerController) target;
        org.telegram.ui.ActionBar.MenuSubItem button = playerController.createTextItem();
        button.setText(text);
        return button;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    /**
     * A listener, when set, must be a PhotoCropHost; the flag is forwarded to onRotationChanged.
     */
    @Override
    public void onCropStateChanged(boolean enabled) {
        final CropAreaView view = (CropAreaView) target;
        final CropAreaListener listener = view.listener;
        if (listener != null) {
            ((PhotoCropHost) listener).onRotationChanged(enabled);
        }
    }

    /**
     * The crop is applied only when the viewer's currentEditMode is 1, and cropChanged is set
     * first.
     */
    @Override
    public void onCropTapped() {
        final CropAreaListener listener = ((CropAreaView) target).listener;
        if (listener != null) {
            final PhotoViewer viewer = ((PhotoCropHost) listener).photoViewer;
            if (viewer.currentEditMode == 1) {
                viewer.cropChanged = true;
                viewer.applyCrop();
            }
        }
    }

    /**
     * Kind 11 marks the preview image ready. Other kinds refresh the emoji layout of the text
     * preview when one exists.
     */
    @Override
    public void onImageCleared(ImageReceiver receiver) {
        switch (kind) {
            case 11: {
                ((PreviewHolder) target).setImageReady(true);
                break;
            }
            default: {
                final EmojiLayout emojiLayout = ((TextPreview) target).textLayout.emojiLayout;
                if (emojiLayout != null) {
                    emojiLayout.refresh();
                }
            }
        }

    }

    /**
     * Reads kind but has no effect.
     */
    @Override
    public void onImageLoaded(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache) {
        int currentKind = kind;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public boolean isRepeating() {
        return false;
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onSeekFinished() {

    }

    /**
     * The selection is applied before the dialog is dismissed.
     */
    @Override
    public void onSelected(int first, int second, boolean confirmed) {
        final org.telegram.ui.Components.SelectionDialog dialog = (org.telegram.ui.Components.SelectionDialog) target;
        dialog.applySelection(first, second, confirmed);
        dialog.dismiss();
    }

    @Override
    public void onItemChanged(SelectionItem item) {

    }

    /**
     * onCellShown fires only for PhotoAttachCell views whose visible flag equals the layout's
     * cameraMode value.
     */
    @Override
    public void onCellVisibilityChanged(View view, boolean visible) {
        if (visible == ((ChatAttachAlertPhotoLayout) target).cameraMode
                && view instanceof org.telegram.ui.Cells.PhotoAttachCell) {
            final org.telegram.ui.Cells.PhotoAttachCell cell = (org.telegram.ui.Cells.PhotoAttachCell) view;
            cell.delegate.onCellShown(cell);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Runs only while the overlay is visible: its container is reset, then it is closed and its
     * visibility animator is updated.
     */
    @Override
    public void onCollapse() {
        final OverlayController overlay = ((org.telegram.ui.Components.HintPopup) target).overlay;
        if (overlay != null && overlay.visible) {
            overlay.container.reset();
            overlay.close();
            overlay.visibilityAnimator.setState(true, true);
        }
    }

    /**
     * Positions without an entry report false; otherwise the entry's imageId is looked up among
     * selected photos.
     */
    @Override
    public boolean isSelected(int position) {
        final AttachPhotoEntry entry = ((ChatAttachAlertPhotoLayout) target).adapter.getEntry(position);
        return entry != null && ((ChatAttachAlertPhotoLayout) target).selectedPhotos.containsKey(entry.imageId);
    }

    @Override
    public void onItemsLoaded(int count, ArrayList items) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Kind 20 launches GET_CONTENT from the picker's parent fragment with request code 14. Other
     * kinds launch PICK from the provider's activity with request code 11. The result goes to
     * whichever handler matches that code, and launch failures are only logged.
     */
    @Override
    public void openGallery() {
        switch (kind) {
            case 20:
                try {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    ((org.telegram.ui.Components.PhotoPicker) target).parentFragment.startActivityForResult(intent, 14);
                } catch (Exception e) {
                    FileLog.e(e);
                }
                return;
            default:
                try {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    ((Activity) ((LazyProvider) target).activity).startActivityForResult(intent, 11);
                } catch (Exception e) {
                    FileLog.e(e);
                }
        }
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public boolean isHandled() {
        return false;
    }

    @Override
    public void onTabSelected(int position) {

    }

    /**
     * Matches onSeek's resolution. With steps, the range is (steps - 1) * stepsPerSegment, so 3
     * steps with 4 per segment give 8; without steps it is max - min, and 0 without options.
     */
    @Override
    public int getRange() {
        final org.telegram.ui.Cells.SliderOptions options = ((org.telegram.ui.Cells.SliderCell) target).options;
        if (options == null) {
            return 0;
        }
        final int[] steps = options.steps;
        if (steps != null) {
            return (steps.length - 1) * options.stepsPerSegment;
        }
        return options.getMax() - options.getMin();
    }

    @Override
    public int getState() {
        return 0;
    }

    /**
     * Treats view type 0 from the adapter as a photo item.
     */
    @Override
    public boolean isPhotoItem(int position) {
        return ((ChatAttachAlertPhotoLayout) target).adapter.getItemViewType(position) == 0;
    }
}
