// Stands in for Play services' location GoogleApi: c(key, method) unregisters the listener under
// key. Play services are not on this device, so nothing is registered and there is nothing to undo.
package u7;

import com.google.android.gms.common.api.internal.n_2;

public class c_2 {
    public void c(n_2 key, int methodKey) {
    }
}
