package app.recorder;

/** Binds posted steps to their owner and to the generation token they were started under. */
public final class AdSessionCache {
    public final Object owner;
    public final long token;

    public AdSessionCache(Object owner, long token) {
        this.owner = owner;
        this.token = token;
    }
}
