/*
 * Loads scoped watermark records from the state preference and tells whether a proof matches them.
 * The constructor parses the root JSON, reads store-wide root and epoch watermarks, then checks
 * each newline-separated record. Any runtime failure during loading becomes an IOException.
 * matchesRecord then finds a proof's record by scopeKey.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class WatermarkStore {
  public final SharedPreferences prefs;
  public volatile long rootWatermark;
  public volatile long epochWatermark;
  public volatile Map records = Collections.emptyMap();
  public volatile boolean healthy = true;

  public WatermarkStore(SharedPreferences p) throws IOException {
    prefs = p;
    try {
      String s = p.getString("state", null);
      if (s == null) {
        // A missing state string is accepted only when the preferences are completely empty.
        if (!p.getAll().isEmpty()) throw new IllegalArgumentException();
        return;
      }
      Map root = (Map) ExportStates.parseJson(1048576, 64, s.getBytes(StandardCharsets.UTF_8));
      if (root.size() != 4 || !Long.valueOf(1L).equals(root.get("schemaVersion")))
        throw new IllegalArgumentException();
      rootWatermark = readWatermark("root", root);
      epochWatermark = readWatermark("epoch", root);
      String packed = (String) root.get("records");
      Map out = new HashMap<>();
      for (String line : packed.split("\n")) {
        if (line.isEmpty()) continue;
        Map r = (Map) ExportStates.parseJson(512, 64, line.getBytes(StandardCharsets.UTF_8));
        String key = (String) r.get("key");
        if (r.size() != 7 || key == null || !key.matches("[0-9a-f-]{36}:(channel|bot|search|video)")
            || out.size() >= 4096 || out.put(key, r) != null
            || !((String) r.get("digest")).matches("[0-9a-f]{64}")) {
          throw new IllegalArgumentException();
        }
        for (String k : new String[] {"root", "epoch", "revision", "issuedAt"}) readWatermark(k, r);
        // A record may not be ahead of the store: a higher root, or an equal root with a higher
        // epoch, fails. retireAfter must equal issuedAt plus 930000, so issuedAt 1000 requires
        // 931000.
        if (readWatermark("root", r) > rootWatermark
            || (readWatermark("root", r) == rootWatermark
                && readWatermark("epoch", r) > epochWatermark)
            || readWatermark("retireAfter", r) != readWatermark("issuedAt", r) + 930000L) {
          throw new IllegalArgumentException();
        }
      }
      records = Collections.unmodifiableMap(out);
    } catch (RuntimeException e) {
      healthy = false;
      throw new IOException("Invalid scoped watermarks");
    }
  }

  public static String scopeKey(ScopedProof s) {
    return s.scopeId + ":" + s.scopeType;
  }

  public static long readWatermark(String k, Map m) {
    Object v = m.get(k);
    // Only Long values from 1 to 9007199254740991 pass; anything else, including a missing key,
    // throws.
    if (v instanceof Long && ((Long) v).longValue() >= 1 && ((Long) v).longValue() <= 9007199254740991L) {
      return ((Long) v).longValue();
    }
    throw new IllegalArgumentException();
  }

  public final boolean matchesRecord(ScopedProof s) {
    Map r = (Map) records.get(scopeKey(s));
    // A match needs a healthy store, a record for the scope, catalog root and epoch equal to the
    // store watermarks, and an equal digest.
    return healthy && r != null && s.catalog.record.rootVersion == rootWatermark
        && s.catalog.record.publisherEpoch == epochWatermark
        && s.digest.equals(r.get("digest"));
  }
}
