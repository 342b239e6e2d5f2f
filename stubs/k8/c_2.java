// Stands in for Play services' LocationSettingsRequest: the location requests to check, parcelable.
package k8;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds location requests plus two flags, and parcels them as a count, each request, then both
 * flags.
 */
public final class c_2 implements Parcelable {
    public final List<Parcelable> a;
    public final boolean b;
    public final boolean c;

    public c_2(List<Parcelable> requests, boolean alwaysShow, boolean needBle) {
        this.a = requests == null ? new ArrayList<>() : requests;
        this.b = alwaysShow;
        this.c = needBle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a.size());
        for (Parcelable request : a) {
            dest.writeParcelable(request, flags);
        }
        dest.writeInt(b ? 1 : 0);
        dest.writeInt(c ? 1 : 0);
    }
}
