// Stands in for a Play services API request (obfuscated): sent as a parcelable.
package a6;

import android.os.Parcel;
import android.os.Parcelable;

public class e implements Parcelable {
    public final String value;

    public e(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}
