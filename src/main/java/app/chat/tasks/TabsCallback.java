package app.chat.tasks;

import app.callbacks2.TabsLayout;

/** Runs when a tabs layout's sliding panel opens or closes (kind 2: the tabs show the open state). */
public final class TabsCallback implements Runnable {
    public final TabsLayout target;
    public final int kind;

    public TabsCallback(TabsLayout target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            target.getTabsContainer().setSelected(target.slidingLayout.expanded);
        }
    }
}
