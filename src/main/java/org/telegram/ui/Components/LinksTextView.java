/*
 * Shows text whose links respond to taps. When an onLinkPressListener is set, a released touch
 * over a clickable span goes to that listener instead of to the span's own click.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A text view whose clickable spans react to taps, coloured by the theme of resourcesProvider. */
public class LinksTextView extends TextView {
    public final ActionBarHost resourcesProvider;

    /** Takes a tap on a link instead of the link itself. */
    public interface OnLinkPressListener {
        void run(android.text.style.ClickableSpan link);
    }

    public OnLinkPressListener onLinkPressListener;

    public void setOnLinkPressListener(OnLinkPressListener listener) {
        onLinkPressListener = listener;
    }

    public LinksTextView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        // The movement method is what makes clickable spans react; the override only steps in on
        // ACTION_UP.
        setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                if (onLinkPressListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // Turns view coordinates into layout coordinates by removing the total padding
                    // and adding the scroll, so x 50 with 16 of padding and no scroll gives 34.
                    int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                    int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    android.text.style.ClickableSpan[] links = buffer.getSpans(off, off, android.text.style.ClickableSpan.class);
                    // Only the first span at that offset is passed on, and the event is consumed;
                    // with no span or no listener, the default handling runs.
                    if (links.length != 0) {
                        onLinkPressListener.run(links[0]);
                        return true;
                    }
                }
                return super.onTouchEvent(widget, buffer, event);
            }
        });
        // Links use the sheet accent colour from the given resources provider.
        setLinkTextColor(Theme.getColor(Theme.keySheetAccent, resourcesProvider));
    }
}
