package app.bridge2;

import app.text.TextSpan;

/** Told when a span of a SpanTextView is tapped. */
public interface SpanClickListener {
    void onSpanClick(TextSpan span);
}
