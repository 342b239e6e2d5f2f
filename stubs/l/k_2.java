// Stands in for androidx.appcompat's MenuBuilder (shrunk name): the menu a toolbar shows.
package l;

public class k_2 {
    public boolean closed;
    public final java.util.ArrayList<m_2> opened = new java.util.ArrayList<>();

    /** close(closeAllMenus). */
    public void close(boolean all) {
        closed = true;
    }

    /** performItemAction: opens the item's submenu. */
    public boolean performItemAction(m_2 item, int flags) {
        opened.add(item);
        return true;
    }
}
