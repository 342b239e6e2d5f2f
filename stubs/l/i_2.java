// Stands in for androidx.appcompat's MenuBuilder.Callback: B is onMenuItemSelected, u onMenuModeChange.
package l;

import android.view.MenuItem;

public interface i_2 {
    boolean B(k_2 menu, MenuItem item);

    void u(k_2 menu);
}
