/*
 * A FrameLayout row that keeps its own checked flag; every change refreshes the drawable state so
 * that state-based backgrounds follow it.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A checkable row view of the given type, in its host's colours. */
public class TouchBaseView extends FrameLayout implements Checkable {
    public final int type;
    public final ActionBarHost resourcesProvider;
    private boolean checked;

    public TouchBaseView(int type, Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.type = type;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * The animated flag is not read; both paths only store the flag and refresh.
     */
    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Toggling goes through the animated form, unlike the plain setChecked, which passes false.
     */
    @Override
    public void toggle() {
        setChecked(!checked, true);
    }
}
