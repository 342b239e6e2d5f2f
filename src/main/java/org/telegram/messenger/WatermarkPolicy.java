/*
 * Policy snapshot parsed from a wire map. After a key check through PolicyWire, it requires
 * profile native-v1, three digests, and exactly four watermark entries, each from 1 to 4294967295.
 * Equality compares the encoded bytes of both snapshots, while the hash uses bindingDigest alone,
 * so equal policies must agree on that digest.
 */
package org.telegram.messenger;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class WatermarkPolicy {
  public final String policyDigest;
  public final String catalogDigest;
  public final String bindingDigest;
  public final long[] watermarks;

  public WatermarkPolicy(Map m) {
    PolicyWire.requireKeys("profile policyDigest catalogDigest watermark bindingDigest", m);
    PolicyWire.require("native-v1".equals(m.get("profile")));
    policyDigest = PolicyWire.requireDigest(m.get("policyDigest"));
    catalogDigest = PolicyWire.requireDigest(m.get("catalogDigest"));
    bindingDigest = PolicyWire.requireDigest(m.get("bindingDigest"));
    Object o = m.get("watermark");
    PolicyWire.require(o instanceof List && ((List) o).size() == 4);
    long[] w = new long[4];
    for (int i = 0; i < 4; i++) {
      w[i] = PolicyWire.requireLongInRange(((List) o).get(i), 1L, 4294967295L);
    }
    watermarks = w;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof WatermarkPolicy
        && Arrays.equals(PolicyWire.encodeToBytes(PolicyWire.snapshotToMap(this)),
            PolicyWire.encodeToBytes(PolicyWire.snapshotToMap((WatermarkPolicy) o)));
  }

  @Override
  public final int hashCode() {
    return bindingDigest.hashCode();
  }
}
