// Stands in for a Play services identity-credentials request (obfuscated): sent as a parcelable; the
// request's own fields are not read by the app.
package j7;

import android.os.Parcel;
import android.os.Parcelable;

public class f_2 implements Parcelable {
    public final String type;

    public f_2(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
    }
}
