// Stands in for androidx.mediarouter's MediaRouter.RouteInfo: i applies a descriptor, n the
// dynamic member routes.
package s4;

import java.util.ArrayList;
import java.util.Collection;

public final class v {
    public final u_2 provider;
    public final String descriptorId;
    public final String uniqueId;
    public final boolean isSystemRoute;
    public m_2 descriptor;
    public final ArrayList<Object> dynamicRoutes = new ArrayList<>();

    public v(u_2 provider, String descriptorId, String uniqueId, boolean isSystemRoute) {
        this.provider = provider;
        this.descriptorId = descriptorId;
        this.uniqueId = uniqueId;
        this.isSystemRoute = isSystemRoute;
    }

    /**
     * Just stores it; mediarouter's RouteInfo also copies the descriptor's name and fields onto
     * itself.
     */
    public void i(m_2 descriptor) {
        this.descriptor = descriptor;
    }

    public void n(Collection<?> routes) {
        dynamicRoutes.clear();
        if (routes != null) {
            dynamicRoutes.addAll(routes);
        }
    }
}
