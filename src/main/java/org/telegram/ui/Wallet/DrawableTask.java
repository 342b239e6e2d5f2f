package org.telegram.ui.Wallet;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.a6_2;

/** Applies a value to a drawable (kind 4: its sideways shift). */
public class DrawableTask implements Utilities.Callback<Float> {
    public final a6_2 drawable;
    public final int kind;

    public DrawableTask(a6_2 drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public void run(Float value) {
        if (kind == 4) {
            drawable.offsetX = value;
        }
    }
}
