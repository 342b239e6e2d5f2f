package org.telegram.ui;

import org.telegram.ui.Components.fl0;

/** A step run on a link menu, by kind: 1 closes it. */
public final class xd_2 implements Runnable {
    public final fl0 menu;
    public final int kind;

    public xd_2(fl0 menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && menu.isShowing()) {
            menu.dismiss();
        }
    }
}
