// Stand-in for outside code: writes the safe-parcel layout the two creators use. Every field, and
// the object itself, is a header int (0xFFFF in the high half, the id in the low half) followed by
// the payload length in bytes and the payload.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Opens a field whose length is filled in by finishObjectHeader; returns where its payload starts. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(size);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    /** A null value writes an empty field when writeNull is true, and nothing otherwise. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeBundle(value);
            finishObjectHeader(parcel, start);
        }
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeByteArray(value);
            finishObjectHeader(parcel, start);
        }
    }
}
