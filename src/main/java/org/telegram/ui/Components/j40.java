package org.telegram.ui.Components;

import java.util.ArrayList;

/** Small UI tasks by kind; 15 shows the loaded readers on a "read by" row. */
public final class j40 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public j40(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((ci0) target).setUsers((ArrayList<?>) value);
        }
    }
}
