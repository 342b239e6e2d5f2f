package search;

import app.countrypicker.CountryPickerActivity;

/** Work posted for the next frame, by kind. Kind 5: the country picker re-places its clip and header. */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                CountryPickerActivity activity = (CountryPickerActivity) target;
                activity.updateClipBounds();
                activity.updateBottomOffset();
                break;
            }
        }
    }
}
