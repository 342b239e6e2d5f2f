// Stands in for media3's asynchronous MediaCodecAdapter factory; b asks for asynchronous queueing.
package bg;

import java.io.IOException;

public final class j0_2 implements t2.k_2 {
    public final t2.b_2 callbackThread;
    public final t2.b_2 queueingThread;
    public boolean b;

    public j0_2(t2.b_2 callbackThread, t2.b_2 queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    @Override
    public t2.l_2 c(b8.x7_2 configuration) throws IOException {
        return new t2.l_2(true, configuration);
    }
}
