// Stands in for Play services' AbstractSafeParcelable: a Parcelable written in the safe-parcel layout.
package safeparcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
