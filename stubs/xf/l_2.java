// Stands in for androidx.mediarouter's DynamicGroupRouteController.OnDynamicRoutesChangedListener.
package xf;

import java.util.Collection;

public interface l_2 {
    void onRoutesChanged(s4.p_2 fromLocation, s4.m_2 mapLocation, Collection tileProvider);
}
