// Stands in for Play services' TelemetryData: a parcelable batch of method invocation records.
package q6;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class p_2 implements Parcelable {
    public final int a;
    public final List<?> b;

    public p_2(int version, List<?> records) {
        this.a = version;
        this.b = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeList(b);
    }
}
