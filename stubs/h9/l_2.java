// Stand-in for Play services Maps' map lifecycle delegate: forwards map-ready callbacks to the delegate. Also stands in
// for datatransport's CctTransportBackend.HttpRequest: c the URL, d_2 the batched log request, b the API key (or null).
package h9;

import org.telegram.messenger.DelegateCallback;

public final class l_2 {
    public final bg.z0_2 host;
    public final m8.f_2 delegate;

    public Object b;
    public Object c;
    public Object d_2;

    public l_2(bg.z0_2 host, m8.f_2 delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    public l_2(java.net.URL url, n5.i_2 logRequest, String apiKey) {
        this.host = null;
        this.delegate = null;
        this.c = url;
        this.d_2 = logRequest;
        this.b = apiKey;
    }

    public void D(DelegateCallback callback) {
        delegate.registerCallback(callback);
    }
}
