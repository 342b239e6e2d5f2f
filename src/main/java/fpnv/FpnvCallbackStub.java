/*
 * Binder callback object that keeps a TaskCompletionSource and registers itself under the
 * IFpnvCallbacks descriptor with base code 9.
 */
package fpnv;

import app.ui.helpers.BaseBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FpnvCallbackStub extends BaseBinder {
    public final TaskCompletionSource taskSource;

    public FpnvCallbackStub(TaskCompletionSource taskSource) {
        super(9);
        this.taskSource = taskSource;
        // Binder.attachInterface lets a local queryLocalInterface for this descriptor return this
        // object itself.
        attachInterface(this, "com.google.firebase.pnv.internal.IFpnvCallbacks");
    }
}
