package app.ui.helpers;

import android.os.Parcel;

/**
 * Writes objects in the safe-parcel layout: each field is an int header (id in the low 16 bits, size
 * in the high 16, or 0xFFFF and a separate size int) followed by its data; an object is a field of
 * id 20293 around its fields.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts a field whose size is filled in by {@link #endObject}; returns where its data starts. */
    public static int beginObject(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void endObject(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** Writes a string field; a null string is left out. */
    public static void writeString(Parcel out, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(out, id);
        out.writeString(value);
        endObject(out, start);
    }

    /** The marker written before a present parcelable argument. */
    public static final int marker = 1;

    /** Writes a parcelable argument: 1 and its data, or 0 for null. */
    public static void writeParcelable(Parcel out, android.os.Parcelable value) {
        if (value == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(marker);
        value.writeToParcel(out, 0);
    }

    /** Writes a binder (a callback the other side calls back on). */
    public static void writeBinder(Parcel out, android.os.IBinder binder) {
        out.writeStrongBinder(binder);
    }
}
