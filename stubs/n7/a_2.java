// Stands in for Play services' parcel writer helper: b writes a nullable parcelable (presence int, then the object).
package n7;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 {
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
