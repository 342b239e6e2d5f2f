/*
 * Immutable request record that keeps its arguments and shifts the decision's time bounds by
 * started minus scopeStart. hasScope is true exactly when a proof is given.
 */
package org.telegram.messenger;

import android.graphics.Bitmap;

public final class ImageRequest {
  public final AdDecision source;
  public final AdContent key;
  public final long startTime;
  public final long endTime;
  public final String path;
  public final Bitmap bitmap;
  public final policy.DeliveryPolicy listener;
  public final WatermarkPolicy watermark;
  public final ScopedProof scope;
  public final boolean hasScope;

  public ImageRequest(AdDecision r, AdContent c, long scopeStart, long started, long endMargin,
      String file, Bitmap img, policy.DeliveryPolicy l, WatermarkPolicy pol, ScopedProof p) {
    source = r;
    key = c;
    startTime = r.expiresAt + started - scopeStart;
    // For example, started 5000, scopeStart 4000 and displayUntil 9000 give 10000, which is kept
    // only if it is below endMargin plus 300000.
    endTime = Math.min(started + r.displayUntil - scopeStart, endMargin + 300000L);
    path = file;
    bitmap = img;
    listener = l;
    watermark = pol;
    scope = p;
    hasScope = p != null;
  }
}
