/*
 * Converts PutDataRequest to and from a Parcel using the same field-tagged layout. Fields 1, 2, 4
 * and 5 hold an int, a Uri, a Bundle and a byte array. No field 3 is written or read, so one found
 * in a parcel is skipped like any unknown id. Missing fields leave 0 or null, and reading past the
 * object's end throws.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.PutDataRequest;

public final class PutDataRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(PutDataRequest request, Parcel parcel, int i)
    {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, request.a);
        // The flags argument i is forwarded to the Uri's own parcel write.
        SafeParcelWriter.writeParcelable(parcel, 2, request.a(), i, false);
        SafeParcelWriter.writeBundle(parcel, 4, request.c());
        SafeParcelWriter.writeByteArray(parcel, 5, request.b());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public PutDataRequestCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        Bundle bundle = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Uri uri = null;
        byte[] data = null;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            int fieldId = 0xffff & header;
            if (fieldId == 1)
            {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else
            if (fieldId == 2)
            {
                // The Uri is rebuilt through Uri.CREATOR, matching how field 2 was written.
                uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            } else
            if (fieldId == 4)
            {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else
            if (fieldId == 5)
            {
                data = SafeParcelReader.createByteArray(parcel, header);
            } else
            {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        if (parcel.dataPosition() != end)
        {
            throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
        } else
        {
            return new PutDataRequest(versionCode, uri, bundle, data);
        }
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PutDataRequest[i];
    }
}
