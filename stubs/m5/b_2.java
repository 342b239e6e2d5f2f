// Stands in for datatransport's CctTransportBackend.HttpResponse (obfuscated): status code, redirect URL and the wait before the next request.
package m5;

import java.net.URL;

public final class b_2 {
    public final int a;
    public final URL b;
    public final long c;

    public b_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.a = code;
        this.b = redirectUrl;
        this.c = nextRequestMillis;
    }
}
