/*
 * Contract for an object that presents ad images: it binds ImageRequests to callbacks, fetches
 * info, reports whether its view is unobscured and how it is clipped, exposes the official fill
 * state and its start time, retries impression sessions, and opens URLs.
 */
package org.telegram.messenger;

import android.graphics.Rect;
import android.view.View;

public interface AdPresenter {
    boolean bind(ImageRequest request, Runnable eligible, Runnable generated);

    boolean bind(ImageRequest request, Runnable visible, Runnable display, Runnable cleared);

    void info(ImageRequest request, Runnable complete);

    void hide();

    boolean unobscured();

    View visibleView();

    void clipVisibleBounds(Rect bounds);

    AdFillState official();

    long officialStartedAt();

    boolean safeChannelGap();

    void retry(AdImpressionSession session);

    boolean eligible();

    boolean readyToAdmit(ImageRequest request);

    void open(String url);
}
