/*
 * A parcelable holding two strings. equals compares both fields and hashCode hashes both, so the
 * two stay consistent. writeToParcel writes firstValue as field 1 and secondValue as field 2
 * inside one object, and CREATOR is an IndexedCreator built with index 24.
 */
package credential.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.ParcelWriter;

import java.util.Arrays;

import app.delegate.IndexedCreator;

import gmsinternal.Checks;

import safeparcel.BaseParcelable;

public final class TwoStringParcel extends BaseParcelable {
    public static final Parcelable.Creator<TwoStringParcel> CREATOR = new IndexedCreator(24);
    public String firstValue;
    public String secondValue;

    @Override 
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof TwoStringParcel) {
            TwoStringParcel other = (TwoStringParcel) o;
            // Both fields must match; if either one differs, execution falls through to false.
            if (Checks.equal(this.firstValue, other.firstValue) && Checks.equal(this.secondValue, other.secondValue)) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        // The array order, first then second, fixes the hash, so ("a","b") and ("b","a") usually
        // hash differently.
        return Arrays.hashCode(new Object[]{this.firstValue, this.secondValue});
    }

    @Override 
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        // The field ids 1 and 2 tie each string to its slot when the parcel is read back.
        ParcelWriter.writeString(out, 1, this.firstValue);
        ParcelWriter.writeString(out, 2, this.secondValue);
        ParcelWriter.endObject(out, start);
    }
}
