package adapters;

import org.telegram.messenger.ResultCallback3;

/**
 * Relays a finished payment to a result callback: kind 1 hands on the value it was made with
 * once the payment succeeded, and nothing when it did not.
 */
public final class ResultCallbackAdapter implements ResultCallback3 {
    public final ResultCallback3 target;
    public final Object value;
    public final int kind;

    public ResultCallbackAdapter(ResultCallback3 target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onResult(Object paid) {
        if (Boolean.TRUE.equals(paid)) {
            target.onResult(value);
        }
    }
}
