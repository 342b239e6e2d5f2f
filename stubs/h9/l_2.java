// Stand-in for Play services Maps' map lifecycle delegate: forwards map-ready callbacks to the delegate.
package h9;

import org.telegram.messenger.DelegateCallback;

public final class l_2 {
    public final bg.z0_2 host;
    public final m8.f_2 delegate;

    public l_2(bg.z0_2 host, m8.f_2 delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    public void D(DelegateCallback callback) {
        delegate.registerCallback(callback);
    }
}
