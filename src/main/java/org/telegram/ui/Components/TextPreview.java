package org.telegram.ui.Components;

/** A text preview with its laid-out text (which may hold emoji). */
public class TextPreview {
    /** The laid-out text; emojiLayout is null when it has no emoji. */
    public static class TextLayout {
        public EmojiLayout emojiLayout;
    }

    public final TextLayout textLayout = new TextLayout();
}
