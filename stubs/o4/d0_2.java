// Stands in for media3 session's request handler (obfuscated): n handles a controller's request.
package o4;

public interface d0_2 {
    Object n(e0_2 request, v controller, int code);
}
