/*
 * A layout-change listener whose owner type depends on kind: kind 0 casts it to CardContainer and
 * any other kind to WordImportFragment, so a mismatched owner throws ClassCastException on the
 * first layout change.
 */
package org.telegram.ui.Wallet;

import android.graphics.Rect;
import android.view.View;

/*
 * kind 0: re-lays out the cards when the container's size changes.
 * other kinds: when the view shrinks, scrolls the focused word field
 * back into view.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;

    public LayoutChangeHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                CardContainer owner2 = (CardContainer) this.owner;
                // Only a size change counts; a pure move such as left 0 to 10 with width kept at
                // 100 does nothing. Every card's laidOut flag is cleared before relayout.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    for (CardItem row : owner2.cards.values()) {
                        row.laidOut = false;
                    }
                    owner2.relayout();
                }
                break;
            default:
                WordImportFragment owner = (WordImportFragment) this.owner;
                // Equal or growing heights are ignored; a drop from 800 to 500 goes on.
                if (bottom - top >= oldBottom - oldTop) {
                    return;
                }
                // Only the first focused field is scrolled to, using its full bounds, and true
                // asks for the scroll to happen immediately.
                for (WordField edit : owner.wordFields) {
                    if (edit.hasFocus()) {
                        edit.requestRectangleOnScreen(new Rect(0, 0, edit.getWidth(), edit.getHeight()), true);
                        break;
                    }
                }
                break;
        }
    }
}
