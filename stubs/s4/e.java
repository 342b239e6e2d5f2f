// Stands in for androidx.mediarouter's GlobalMediaRouter as its dynamic-routes listener reads it:
// y/x are the requested group controller and its pending provider, e the selected controller,
// d_2 the selected route.
package s4;

import java.util.Collection;

public class e {
    /** A requested route controller's pending selection: a is its provider. */
    public static final class Pending {
        public final u_2 a;

        public Pending(u_2 provider) {
            this.a = provider;
        }
    }

    public p_2 y;
    public Pending x;
    public p_2 e;
    public v d_2;
    public int lastSelectReason = -1;

    /** The unique id of a route of the provider (provider package and descriptor id). */
    public String b(u_2 provider, String descriptorId) {
        return provider.packageName + ":" + descriptorId;
    }

    /** Selects route as the new group route with the given controller and reason. */
    public void h(e router, v route, p_2 controller, int reason, Pending pending, Collection<?> routes) {
        router.d_2 = route;
        router.e = controller;
        router.lastSelectReason = reason;
        route.n(routes);
    }

    /** Updates a route's descriptor. */
    public void n(v route, m_2 descriptor) {
        route.i(descriptor);
    }
}
