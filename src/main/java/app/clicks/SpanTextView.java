package app.clicks;

import android.content.Context;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import app.text.TextSpan;

/** A text view with tappable spans: it records the last touch point so a click can be hit-tested. */
public class SpanTextView extends TextView {
    public TextSpan[] spans;
    public Layout layout;
    public float touchX;
    public float touchY;

    public SpanTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    /** The span whose characters lie under the view point (x, y), or null. */
    public TextSpan findSpanAt(float x, float y) {
        if (layout == null || spans == null) return null;
        int line = layout.getLineForVertical((int) (y - getTotalPaddingTop()));
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft());
        for (TextSpan span : spans) {
            if (span != null && offset >= span.start && offset < span.end) {
                return span;
            }
        }
        return null;
    }
}
