// Stand-in for outside code: reads the layout SafeParcelWriter writes. Each read takes the field's
// header (already read by the caller), its length, and leaves the parcel at the field's end.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelReader() {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new SafeParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new SafeParcelParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    private static int readSize(Parcel parcel, int header) {
        return parcel.readInt();
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) {
            throw new SafeParcelParseException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    /** Reads a field's payload, or null for an empty field, and leaves the parcel at the field's end. */
    private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = read.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readBundle);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::createByteArray);
    }
}
