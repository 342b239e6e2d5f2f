// Stand-in for Play services Maps' IMapViewDelegate proxy.
package m8;

import org.telegram.messenger.DelegateCallback;

public interface f_2 {
    void registerCallback(DelegateCallback callback);
}
