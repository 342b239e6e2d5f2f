/*
 * A parcelable with no fields: every EmptyParcelA equals every other and all hash to 0.
 * writeToParcel writes only an empty object header and end marker, and CREATOR is an
 * IndexedCreator built with index 26.
 */
package credential.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.ParcelWriter;

import app.delegate.IndexedCreator;

import safeparcel.BaseParcelable;

public final class EmptyParcelA extends BaseParcelable {
    public static final Parcelable.Creator<EmptyParcelA> CREATOR = new IndexedCreator(26);

    @Override 
    public final boolean equals(Object o) {
        if (this != o) {
            // With no fields to compare, the type check alone decides equality.
            return (o instanceof EmptyParcelA) && true;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        return 0;
    }

    @Override 
    public final void writeToParcel(Parcel out, int flags) {
        ParcelWriter.endObject(out, ParcelWriter.beginObject(out, 20293));
    }
}
