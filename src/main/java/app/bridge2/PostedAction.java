package app.bridge2;

/** Kind 21: a media session's play request, accepted once the session handler runs it. */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public PostedAction(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        ((c0.i_2) value).a(null);
    }
}
