package app.callbacks2;

import android.view.View;

/** Where a screen's glass sections are drawn (kind 2: over the content view). */
public class SectionState {
    public final int kind;
    public final View container;

    public SectionState(int kind, View container) {
        this.kind = kind;
        this.container = container;
    }
}
