// Stand-in for outside code: the error the safe-parcel reader throws on a malformed parcel.
package unnamed;

import android.os.Parcel;

public class SafeParcelParseException extends RuntimeException {
    public SafeParcelParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
