package app.fragments;

import android.graphics.drawable.Drawable;

/** Asks a drawable for a redraw, by kind. Kind 1: the drawable invalidates itself. */
public final class InvalidateCallback implements Runnable {
    public final Drawable drawable;
    public final int kind;

    public InvalidateCallback(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                drawable.invalidateSelf();
                break;
        }
    }
}
