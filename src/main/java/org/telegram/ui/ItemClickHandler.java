package org.telegram.ui;

import android.view.View;

import spans.SpanInfo;

/** A click on a span item of a message. */
public interface ItemClickHandler {
    void onItemSelected(View itemView, SpanInfo span, boolean alt, boolean shift);
}
