package app.mapstub;

import android.os.Binder;

import org.telegram.messenger.DelegateCallback;

/** The binder Play services Maps calls back on when the map is ready. */
public final class CallbackStub extends Binder {
    public final DelegateCallback callback;

    public CallbackStub(DelegateCallback callback) {
        this.callback = callback;
    }
}
