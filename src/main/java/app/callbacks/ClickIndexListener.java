/*
 * Click listener that reports a fixed index to a ResultCallback3 whenever its view is clicked. The
 * mode chosen at construction decides whether a missing callback is tolerated.
 */
package app.callbacks;

import android.view.View;

import org.telegram.messenger.ResultCallback3;

public final class ClickIndexListener implements View.OnClickListener {
    public final int mode;
    public final ResultCallback3 callback;
    public final int index;

    public ClickIndexListener(ResultCallback3 callback, int index, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 skips the call when no callback was given; every other mode expects a non-null
        // callback.
        switch (this.mode) {
            case 0: {
                if (this.callback != null) {
                    this.callback.onResult(this.index);
                }
                break;
            }
            default: {
                this.callback.onResult(this.index);
                break;
            }
        }
    }
}
