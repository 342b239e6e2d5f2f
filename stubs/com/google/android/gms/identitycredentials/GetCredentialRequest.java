// Stands in for Play services' identity credentials GetCredentialRequest: the credential options
// asked for, sent to the service as a bundle.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class GetCredentialRequest implements Parcelable {
    public final Bundle data;
    public final String origin;

    public GetCredentialRequest(Bundle data, String origin) {
        this.data = data;
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(data);
        out.writeString(origin);
    }
}
