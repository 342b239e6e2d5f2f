/*
 * Rebuilds one of four credential parcel classes from parcel data, choosing the class by the kind
 * fixed at construction. createFromParcel walks the object's fields through ParcelReader up to the
 * end position taken from the header, keeps string fields 1 and 2 only where the kind uses them,
 * skips every other field, and then builds the object. newArray makes the same choice, so its
 * array type matches what createFromParcel returns.
 */
package app.delegate;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.ParcelReader;

import credential.parcel.EmptyParcelA;
import credential.parcel.EmptyParcelB;
import credential.parcel.OneStringParcel;
import credential.parcel.TwoStringParcel;

/** Reads safe parcels back; the kind picks the class: 24 two strings, 25 one string, 26 and 27 empty. */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        String first = null;
        String second = null;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            int id = ParcelReader.fieldId(header);
            // Field id 1 is the first string for both string kinds; any unknown id is skipped
            // instead of failing the read.
            if ((kind == 24 || kind == 25) && id == 1) {
                first = ParcelReader.readString(in, header);
            } else if (kind == 24 && id == 2) {
                second = ParcelReader.readString(in, header);
            } else {
                ParcelReader.skip(in, header);
            }
        }
        // A last field that runs past end leaves the position beyond it, and that is rejected
        // instead of returning a half-read object.
        if (in.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        switch (kind) {
            case 24:
                TwoStringParcel two = new TwoStringParcel();
                two.firstValue = first;
                two.secondValue = second;
                return two;
            case 25:
                OneStringParcel one = new OneStringParcel();
                one.value = first;
                return one;
            case 26:
                return new EmptyParcelA();
            // Any kind other than 24, 25 or 26 ends up here, so 27 and unexpected values both give
            // EmptyParcelB.
            default:
                return new EmptyParcelB();
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 24:
                return new TwoStringParcel[size];
            case 25:
                return new OneStringParcel[size];
            case 26:
                return new EmptyParcelA[size];
            default:
                return new EmptyParcelB[size];
        }
    }
}
