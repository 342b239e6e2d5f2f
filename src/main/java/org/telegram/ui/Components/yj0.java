package org.telegram.ui.Components;

import android.view.View;

/** Item clicks of a list, with the touch point, and its double-tap questions. */
public interface yj0 {
    void c_3(float x, float y, int position, View view);

    boolean a1(View view);

    void o0(View view, float x, float y);
}
