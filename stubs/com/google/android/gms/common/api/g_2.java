// Stands in for Play services' ApiMetadata: the compliance options sent with a call; c is the
// "skip compliance" flag.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 implements Parcelable {
    public final h a;
    public final boolean b;
    public boolean c;

    public g_2(h complianceOptions, boolean b) {
        this.a = complianceOptions;
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
        a.writeToParcel(out, flags);
        out.writeInt(b ? 1 : 0);
        out.writeInt(c ? 1 : 0);
    }
}
