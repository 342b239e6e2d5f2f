package app.ui.helpers;

import android.os.Binder;
import android.os.IInterface;

/** A local Binder of a remote interface; the kind names which interface. */
public class BaseBinder extends Binder implements IInterface {
    public final int kind;

    public BaseBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
