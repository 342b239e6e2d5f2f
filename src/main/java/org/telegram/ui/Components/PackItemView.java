/*
 * A frame for one sticker pack tile, with no children or drawing of its own.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A sticker pack tile. */
public class PackItemView extends FrameLayout {
    public PackItemView(Context context) {
        super(context);
    }
}
