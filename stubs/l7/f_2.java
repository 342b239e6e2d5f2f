// Stands in for a Play services parcel helper (obfuscated): c writes a parcelable after a presence marker.
package l7;

import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 {
    public static void c(Parcel out, Parcelable value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            value.writeToParcel(out, 0);
        }
    }
}
