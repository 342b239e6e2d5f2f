package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.w50;

/**
 * A step run on a target, by kind: 5 closes the screen (a channel was joined from it), 27 goes
 * back from a submenu to its menu, 28 runs the target action.
 */
public class uq0 implements Runnable {
    public final Object target;
    public final int kind;

    public uq0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                ((w50) target).closeSubmenu();
                break;
            case 28:
                ((Runnable) target).run();
                break;
            default:
                ((BaseFragment) target).finishFragment();
        }
    }
}
