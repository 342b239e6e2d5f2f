/*
 * Base class whose subclasses must implement onUpdate; onViewAttached, onShow and onHide are
 * optional hooks that do nothing by default.
 */
package app.ui.helpers;

import android.view.View;

public abstract class ViewController {
    public abstract void onUpdate();

    public void onViewAttached(View view) {
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
