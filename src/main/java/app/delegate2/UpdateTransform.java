package app.delegate2;

/**
 * Wraps a data store update: the store calls it with the current value and the continuation, and
 * it hands both on to the wrapped transform.
 */
public final class UpdateTransform implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 transform;
    public final Object state;
    public final int kind;

    public UpdateTransform(kotlin.jvm.functions.Function2 transform, Object state, int kind) {
        this.transform = transform;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object current, Object continuation) {
        return transform.invoke(current, continuation);
    }
}
