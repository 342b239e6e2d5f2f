package org.telegram.messenger;

import android.graphics.RectF;
import android.view.View;

/** Told when a drawn element's bounds inside a view change. */
public interface BoundsListener {
    void onBoundsChanged(RectF bounds, View view);
}
