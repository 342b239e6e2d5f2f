package org.telegram.ui.Components;

/** An alert page pushed on a list page's stack: its title and text. */
public class cu {
    public final CharSequence title;
    public final CharSequence text;

    public cu(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;
    }
}
