/*
 * Builds an ad creative's display content from a parsed document map, checking each field as it is
 * read. Strings must be present, non-empty and within a code-point limit, and numbers must be
 * Longs within a range. The optional asset and timing maps must have exact key counts. Any failed
 * check throws the same IllegalArgumentException, so no partly built object escapes the
 * constructor.
 */
package org.telegram.messenger;

import java.util.List;
import java.util.Map;

import ads.AdSchedule;
import ads.CreativeImage;

/**
 * A creative's display content, taken from its verified, key-checked document (see
 * AdDelegate.parseCampaignContent): texts, target, placement, the optional image asset and, for
 * schema 3 video creatives, the overlay timing. The constructor checks the fields the verifier
 * leaves to it and throws IllegalArgumentException on any other shape.
 */
public final class AdContent {
    private static final int MAX_TITLE = 64;
    private static final int MAX_BODY = 160;
    private static final int MAX_BUTTON = 32;
    private static final int MAX_IMAGE_BYTES = 1048576;
    private static final long MAX_TIMING_MILLIS = 3600000L;

    public final String contentId;
    public final String campaignId;
    public final String placement;
    public final String title;
    public final String subtitle;
    public final String buttonText;
    public final String targetUrl;
    public final CreativeImage image;
    public final AdSchedule schedule;
    public final TrustRevision revision;

    public AdContent(Map document, TrustRevision revision) {
        contentId = text(document, "contentId", 36);
        campaignId = text(document, "campaignId", 36);
        placement = text(document, "placement", 16);
        title = text(document, "title", MAX_TITLE);
        subtitle = text(document, "body", MAX_BODY);
        buttonText = text(document, "buttonText", MAX_BUTTON);
        targetUrl = text(document, "targetUrl", 2048);
        // Only the first asset is read; an empty list means the creative has no image.
        List assets = (List) document.get("assets");
        if (assets.isEmpty()) {
            image = null;
        } else {
            Map asset = (Map) assets.get(0);
            // Exactly five keys, so an asset with an extra or missing field is refused even when
            // every named field passes.
            require(asset.size() == 5);
            String hash = text(asset, "sha256", 64);
            // Lowercase hex only, so an uppercase digest of the right length still fails.
            require(hash.matches("[0-9a-f]{64}"));
            image = new CreativeImage(text(asset, "url", 2048), (int) number(asset, "size", 3, MAX_IMAGE_BYTES), hash,
                    (int) number(asset, "width", 1, 4096), (int) number(asset, "height", 1, 4096));
            // The url must be exactly a fixed prefix, then the hash, then ".jpg", which ties the
            // image file to its checksum.
            require(image.url.equals("https://cdn.ads.example/assets/" + hash + ".jpg"));
        }
        Object timing = document.get("videoTiming");
        if (timing == null) {
            schedule = null;
        } else {
            Map map = (Map) timing;
            // Exactly four keys. displayMillis must be at least 1000, and every timing is capped
            // at one hour (3600000 ms).
            require(map.size() == 4);
            schedule = new AdSchedule(number(map, "waitMillis", 0, MAX_TIMING_MILLIS), number(map, "displayMillis", 1000, MAX_TIMING_MILLIS),
                    number(map, "cooldownMillis", 0, MAX_TIMING_MILLIS), number(map, "closeDelayMillis", 0, MAX_TIMING_MILLIS));
        }
        this.revision = revision;
    }

    private static String text(Map map, String key, int maxCodePoints) {
        Object value = map.get(key);
        // Length is counted in code points, so 64 emoji (two UTF-16 chars each) pass MAX_TITLE
        // even though length() is 128.
        require(value instanceof String && !((String) value).isEmpty()
                && ((String) value).codePointCount(0, ((String) value).length()) <= maxCodePoints);
        return (String) value;
    }

    private static long number(Map map, String key, long min, long max) {
        Object value = map.get(key);
        // Only Long values pass, so an Integer or Double from the parser is refused even when it
        // is in range.
        require(value instanceof Long && (Long) value >= min && (Long) value <= max);
        return (Long) value;
    }

    private static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Invalid creative content");
        }
    }
}
