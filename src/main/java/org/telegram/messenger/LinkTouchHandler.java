package org.telegram.messenger;

import android.graphics.RectF;
import android.text.style.ClickableSpan;

import java.util.ArrayList;

/**
 * Finds and highlights links in a block of message text. Each link has its span, the boxes it
 * covers, and whether it can be pressed.
 */
public class LinkTouchHandler {
    /** One link of the text. */
    public static class Link {
        public final ClickableSpan span;
        public final ArrayList<RectF> bounds = new ArrayList<>();
        public boolean disabled;

        public Link(ClickableSpan span) {
            this.span = span;
        }
    }

    /** Told when a link is clicked or long-pressed. */
    public interface LinkDelegate {
        void onLinkClick(MessageObject message, ClickableSpan span);

        void onLinkLongPress(MessageObject message, ClickableSpan span);
    }

    /** The text block: its message and who hears about its links. */
    public static class TextBlock {
        public MessageObject message;
        public LinkDelegate delegate;
    }

    public final ArrayList<Link> links = new ArrayList<>();
    public final TextBlock textBlock = new TextBlock();
    public Link pressedLink;
    /** The link drawn as pressed, or null. */
    public Link highlightedLink;

    /** The link with a box containing (x, y), or null. */
    public static Link findLinkAt(LinkTouchHandler handler, float x, float y) {
        for (Link link : handler.links) {
            for (RectF box : link.bounds) {
                if (box.contains(x, y)) {
                    return link;
                }
            }
        }
        return null;
    }

    public static void setPressed(LinkTouchHandler handler, Link link) {
        handler.highlightedLink = link;
    }
}
