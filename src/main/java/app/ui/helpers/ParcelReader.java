/*
 * Reads the safe-parcel layout: a header int holds the field id in its low 16 bits and the size in
 * its high 16 bits, or 0xFFFF there with the size in the next int.
 */
package app.ui.helpers;

import android.os.Parcel;

/** Reads what {@link ParcelWriter} writes. */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static int readHeader(Parcel in) {
        return in.readInt();
    }

    public static int fieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel in, int header) {
        // Header 0x00080001 gives size 8 with no further read; 0xFFFF0001 reads the size from the
        // following int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : in.readInt();
    }

    /** Reads an object's header and returns where it ends. */
    public static int validateObjectHeader(Parcel in) {
        int header = readHeader(in);
        int size = readSize(in, header);
        // Start is taken after any size int has been read, so start + size is where the object's
        // data ends.
        int start = in.dataPosition();
        // The id must be 20293, the id that ParcelWriter writes around an object.
        if (fieldId(header) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return start + size;
    }

    public static String readString(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        String value = in.readString();
        // Jumps to start + size whatever readString consumed, so the next header is read from the
        // right place.
        in.setDataPosition(start + size);
        return value;
    }

    public static void skip(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }
}
