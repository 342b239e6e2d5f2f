package app.tasks;

import android.os.RemoteException;

import app.cast.CastOptions;
import app.dispatch.MultiTypeHandler;

import com.google.android.gms.common.api.internal.r_2;

/** The remote call that asks the Cast service for the named dictionaries (MultiTypeHandler kind 20 writes it). */
public class TaskInvoker implements r_2 {
    public final CastOptions options;
    public final String[] names;
    public final int kind;

    public TaskInvoker(CastOptions options, String[] names, int kind) {
        this.options = options;
        this.names = names;
        this.kind = kind;
    }

    @Override
    public void accept(Object client, Object completion) throws RemoteException {
        new MultiTypeHandler(names, 20).accept(client, completion);
    }
}
