package app.panels;

import android.view.View;

/** A panel whose rows' clicks it handles itself. */
public interface PanelView {
    void onChildClick(View child);
}
