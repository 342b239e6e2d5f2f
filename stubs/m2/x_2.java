// Stands in for media3's AudioSink.Listener (shrunk names): D offload buffer empty, E/i/r/T no-ops,
// F track initialised, K sink error, L position discontinuity, Z underrun, b audio session id,
// c skip-silence changed, e playout started, j offload buffer full, t track released.
package m2;

public interface x_2 {
    void D();

    default void E() {
    }

    void F(r0_2 config);

    void K(Exception error);

    void L();

    void Z(long bufferSizeMs, int bufferSize, long elapsedMs);

    void b(int audioSessionId);

    void c(boolean enabled);

    void e(long playoutStartSystemTimeMs);

    default void i() {
    }

    void j();

    void r();

    void t(r0_2 config);

    void T();
}
