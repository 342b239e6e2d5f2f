// Stand-in for datatransport's CctTransportBackend.HttpRequest: c the URL, d_2 the batched log request, b the API key
// (or null).
package h9;

public final class l_2 {
    public Object b;
    public Object c;
    public Object d_2;

    public l_2(java.net.URL url, n5.i_2 logRequest, String apiKey) {
        this.c = url;
        this.d_2 = logRequest;
        this.b = apiKey;
    }
}
