package org.telegram.ui.Cells;

import android.graphics.Rect;
import android.text.Layout;

/** A piece of laid-out text that a selection can span: its layout, where it sits, and its current text. */
public interface TextLayoutProvider {
    Layout getLayout();

    /** Bounds of the text inside its view, or null for the whole layout. */
    Rect getBounds();

    /** Text shown before this piece (such as a list number), or null. */
    CharSequence getPrefix();

    int getRow();

    CharSequence getText();

    int getX();

    int getY();
}
