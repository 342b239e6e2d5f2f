package org.telegram.ui.Components;

/** The emoji drawn inside a text layout; refresh redraws them after an image changed. */
public class EmojiLayout {
    public Runnable invalidate;

    public void refresh() {
        if (invalidate != null) {
            invalidate.run();
        }
    }
}
