// Stands in for Play services' location parcel helper: a is its format version, c writes a callback binder.
package u7;

import android.os.IBinder;
import android.os.Parcel;

public final class d {
    public static final int a = 0;

    public static void c(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
