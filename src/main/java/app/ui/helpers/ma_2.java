package app.ui.helpers;

/**
 * Multi-kind runnable. Kind 3 opens a hovered menu row's submenu: the menu shown in the next row is
 * closed first, then the item's submenu (if it has one and is enabled) is opened from the menu.
 */
public final class ma_2 implements Runnable {
    public final Object owner;
    public final l.d nextRow;
    public final l.m_2 item;
    public final l.k_2 menu;
    public final boolean flag;
    public final int kind;

    public ma_2(Object owner, l.d nextRow, l.m_2 item, l.k_2 menu, boolean flag, int kind) {
        this.owner = owner;
        this.nextRow = nextRow;
        this.item = item;
        this.menu = menu;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextRow != null) {
            nextRow.b.close(false);
        }
        if (item.enabled && item.b != null) {
            menu.performItemAction(item, 0);
        }
    }
}
