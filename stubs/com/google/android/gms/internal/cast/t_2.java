// Stands in for the Cast SDK's parcel helper (zzc): d writes a callback's binder into a call parcel.
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.Parcel;

public final class t_2 {
    private t_2() {
    }

    public static void d(Parcel data, IBinder callback) {
        data.writeStrongBinder(callback);
    }
}
