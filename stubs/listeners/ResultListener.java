// Stands in for media3 session's FutureCallback that answers a controller once its media items are
// set; it keeps the outcome.
package listeners;

import com.google.common.util.concurrent.FutureCallback;

import app.chat.tasks.ClientInfo;
import app.chat.tasks.ControllerStub;

public class ResultListener implements FutureCallback<Object> {
    public final int kind;
    public ControllerStub owner;
    public ClientInfo controller;
    public boolean silent;
    public boolean retry;
    public Object result;
    public Throwable failure;

    public ResultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        result = value;
    }

    @Override
    public void onFailure(Throwable t) {
        failure = t;
    }
}
