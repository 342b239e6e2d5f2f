package actions;

import android.view.View;

import app.callbacks2.DatedListFragment;

/** An action bound to a flag, by kind. Kind 2: once the floating date's fade ends, a hidden one goes GONE. */
public final class BooleanAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public BooleanAction(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                DatedListFragment fragment = (DatedListFragment) target;
                if (!value && !fragment.floatingVisible) {
                    fragment.floatingDateView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
