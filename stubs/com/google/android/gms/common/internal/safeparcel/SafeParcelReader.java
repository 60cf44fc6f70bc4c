package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services parcel reader (not served here). A parcelled object is a header
 * (id 0x4F45 in the low 16 bits) followed by fields; each field header holds its id in the low 16
 * bits and its size in the high 16 bits, or 0xFFFF there and the size in the next int.
 */
public final class SafeParcelReader {
    public static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelReader() {
    }

    /** The size of the field whose header was just read. */
    public static int j(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int l(Parcel parcel) {
        int header = parcel.readInt();
        int size = j(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER || size < 0 || start + size > parcel.dataSize()) {
            throw new IllegalStateException("Not a parcelled object at " + start);
        }
        return start + size;
    }

    public static int h(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt();
    }

    public static long i(Parcel parcel, int header) {
        expect(parcel, header, 8);
        return parcel.readLong();
    }

    public static String c(Parcel parcel, int header) {
        int size = j(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T b(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = j(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void k(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + j(parcel, header));
    }

    public static void e(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    private static void expect(Parcel parcel, int header, int size) {
        int actual = j(parcel, header);
        if (actual != size) {
            throw new IllegalStateException("Expected size " + size + " got " + actual);
        }
    }
}
