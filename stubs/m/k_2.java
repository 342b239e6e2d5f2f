// Stands in for androidx.appcompat's MenuItemHoverListener: C is onItemHoverEnter, n onItemHoverExit.
package m;

import android.view.MenuItem;

public interface k_2 {
    void C(l.k_2 menu, l.m_2 item);

    void n(l.k_2 menu, MenuItem item);
}
