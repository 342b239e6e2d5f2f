// Stands in for androidx.fragment's FragmentManager as the result dispatch reads it: C the pending
// launches (oldest first), c the fragment store (d finds a fragment by its who).
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

public class b0_2 {
    /** The active fragments by who. */
    public static final class Store {
        public final HashMap<String, m_2> fragments = new HashMap<>();

        public m_2 d(String who) {
            return fragments.get(who);
        }
    }

    public final ArrayDeque<y_2> C = new ArrayDeque<>();
    public final Store c = new Store();
    public int dispatches;

    /** dispatchMenuVisibilityChanged/invalidateMenu as the host calls it. */
    /** dispatchOptionsItemSelected as a menu provider calls it: no fragment here has an options menu. */
    public boolean o() {
        return false;
    }

    public void N() {
        dispatches++;
    }

    /** dispatchPrepareOptionsMenu: counts the menu preparations asked for. */
    public int menuPrepares;

    public void s() {
        menuPrepares++;
    }
}
