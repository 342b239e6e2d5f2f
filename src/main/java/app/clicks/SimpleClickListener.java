package app.clicks;

import android.view.View;

/** A click listener by kind; 23 is the preview bar's close-button placeholder, which does nothing. */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
