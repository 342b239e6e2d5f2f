/*
 * Parcelable wrapper that sends a Bundle of call options to a service as one parcel entry.
 */
package app.options;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Call options sent to a service as a bundle. */
public class ParcelableOptions implements Parcelable {
    public final Bundle values;

    public ParcelableOptions(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the bundle is written, so reading the parcel back needs just one readBundle.
        out.writeBundle(values);
    }
}
