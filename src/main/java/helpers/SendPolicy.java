package helpers;

import org.telegram.messenger.CancelToken;

/** The cancel token of one policy send: its generation and the trust root it was started under. */
public final class SendPolicy implements CancelToken {
    public final long generation;
    public final Object root;

    public SendPolicy(long generation, Object root) {
        this.generation = generation;
        this.root = root;
    }
}
