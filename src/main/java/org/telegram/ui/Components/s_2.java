package org.telegram.ui.Components;

/**
 * A step run after a sheet's choice, by kind: 13 updates the list adapter target (a w7_2), animated.
 * As a number picker formatter (kind 7) it names value i by the target String[]'s element i.
 */
public class s_2 implements Runnable, android.widget.NumberPicker.Formatter {
    public final Object target;
    public final int kind;

    public s_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((w7_2) target).update(true);
    }

    @Override
    public String format(int value) {
        return ((String[]) target)[value];
    }
}
