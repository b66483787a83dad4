/*
 * Converts ConnectionConfiguration to and from a Parcel in a field-tagged layout. writeToParcel
 * opens an object header, writes nine values as fields 1 to 9, and closes the header.
 * createFromParcel reads the header to find where the object ends, then reads tagged fields until
 * it reaches that position, storing each value by its id. Because fields are matched by id, their
 * order in the parcel does not matter and unknown ids are skipped. A field that is absent keeps
 * its default of 0, null or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConnectionConfigurationCreator implements Parcelable.Creator {
    public static void writeToParcel(ConnectionConfiguration configuration, Parcel parcel)
    {
        // The value returned here is handed to finishObjectHeader, which completes the header once
        // every field has been written.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, configuration.a);
        SafeParcelWriter.writeString(parcel, 2, configuration.a(), false);
        SafeParcelWriter.writeString(parcel, 3, configuration.b(), false);
        SafeParcelWriter.writeInt(parcel, 4, configuration.c());
        SafeParcelWriter.writeInt(parcel, 5, configuration.d());
        SafeParcelWriter.writeBoolean(parcel, 6, configuration.h());
        SafeParcelWriter.writeBoolean(parcel, 7, configuration.e());
        SafeParcelWriter.writeString(parcel, 8, configuration.f(), false);
        SafeParcelWriter.writeBoolean(parcel, 9, configuration.g());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ConnectionConfigurationCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String thirdString = null;
        boolean thirdFlag = false;
        // end is the parcel position where this object's fields stop; the loop below must land
        // exactly on it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean secondFlag = false;
        boolean firstFlag = false;
        int secondInt = 0;
        int firstInt = 0;
        String secondString = null;
        String firstString = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id, e.g. 0x00100003 gives 3; the whole
            // header is still passed to the reader methods.
            int fieldId = 0xffff & header;
            if (fieldId == 1)
            {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else
            if (fieldId == 2)
            {
                firstString = SafeParcelReader.createString(parcel, header);
            } else
            if (fieldId == 3)
            {
                secondString = SafeParcelReader.createString(parcel, header);
            } else
            if (fieldId == 4)
            {
                firstInt = SafeParcelReader.readInt(parcel, header);
            } else
            if (fieldId == 5)
            {
                secondInt = SafeParcelReader.readInt(parcel, header);
            } else
            if (fieldId == 6)
            {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else
            if (fieldId == 7)
            {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            } else
            if (fieldId == 8)
            {
                thirdString = SafeParcelReader.createString(parcel, header);
            } else
            if (fieldId == 9)
            {
                thirdFlag = SafeParcelReader.readBoolean(parcel, header);
            } else
            {
                // Unknown ids are skipped, so a parcel carrying extra fields still parses.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Stopping beyond end means a field ran past the object's bounds, which is rejected with
        // an exception.
        if (parcel.dataPosition() != end)
        {
            throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
        } else
        {
            // Arguments follow field ids 1 to 9 in order, matching the write order in
            // writeToParcel.
            return new ConnectionConfiguration(versionCode, firstString, secondString, firstInt, secondInt, firstFlag, secondFlag, thirdString, thirdFlag);
        }
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Returns a typed array of the requested length, as Parcelable.Creator requires.
        return new ConnectionConfiguration[i];
    }
}
