package app.fragments;

import android.view.View;

/** Work done for a view when its content changes. Kind 27: redraw the view. */
public final class ButtonCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ButtonCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                ((View) target).invalidate();
                return;
        }
    }
}
