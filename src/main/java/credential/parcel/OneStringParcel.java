/*
 * A parcelable holding one string. equals and hashCode both depend only on value, so equal
 * instances hash alike. writeToParcel writes value as field 1 between an object header and an end
 * marker, and CREATOR is an IndexedCreator built with index 25.
 */
package credential.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.ParcelWriter;

import java.util.Arrays;

import app.delegate.IndexedCreator;

import gmsinternal.Checks;

import safeparcel.BaseParcelable;

public final class OneStringParcel extends BaseParcelable {
    public static final Parcelable.Creator<OneStringParcel> CREATOR = new IndexedCreator(25);
    public String value;

    @Override 
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof OneStringParcel) {
            OneStringParcel other = (OneStringParcel) o;
            // The field is compared through Checks.equal, not value.equals, so the comparison
            // never calls a method on a possibly null string.
            return Checks.equal(this.value, other.value);
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override 
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        // Field id 1 is the only id written; the reading side must expect the string under that
        // id.
        ParcelWriter.writeString(out, 1, this.value);
        ParcelWriter.endObject(out, start);
    }
}
