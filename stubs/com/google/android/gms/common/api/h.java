// Stands in for Play services' ComplianceOptions: caller product ids and whether the data may be processed.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class h implements Parcelable {
    public final int a;
    public final int b;
    public final int c;
    public final boolean d;

    public h(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
        this.a = callerProductId;
        this.b = dataOwnerProductId;
        this.c = processingReason;
        this.d = isUserData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeInt(b);
        out.writeInt(c);
        out.writeInt(d ? 1 : 0);
    }
}
