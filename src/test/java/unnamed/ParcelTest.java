/*
 * Round-trips two wearable request types through an Android Parcel using PutDataRequestCreator and
 * ConnectionConfigurationCreator. It also checks that the reader skips a field id it does not read
 * and rejects a field whose length runs past the object's end. Each test writes, rewinds the
 * parcel to position 0 and reads back, so reading starts at the object header.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.PutDataRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    @Test
    public void putDataRequestComesBackFromItsCreator() {
        Bundle assets = new Bundle();
        assets.putString("asset", "photo");
        PutDataRequest request = new PutDataRequest(2, Uri.parse("wear://node/path"), assets, new byte[] {1, 2, 3});
        Parcel parcel = Parcel.obtain();
        PutDataRequestCreator.writeToParcel(request, parcel, 0);
        // Writing leaves the position at the end of the data, so createFromParcel would read
        // nothing without this rewind.
        parcel.setDataPosition(0);

        PutDataRequest back = (PutDataRequest) new PutDataRequestCreator().createFromParcel(parcel);

        assertEquals(2, back.a);
        assertEquals(Uri.parse("wear://node/path"), back.a());
        assertEquals("photo", back.c().getString("asset"));
        assertArrayEquals(new byte[] {1, 2, 3}, back.b());
        // The reader must consume exactly what the writer produced, so the final position equals
        // the data size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void connectionConfigurationComesBackWithANullStringAndSwappedFlags() {
        // The null third argument must come back as null from b(), not as an empty string.
        ConnectionConfiguration config = new ConnectionConfiguration(1, "watch", null, 3, 2, true, false, "node-7", true);
        Parcel parcel = Parcel.obtain();
        ConnectionConfigurationCreator.writeToParcel(config, parcel);
        parcel.setDataPosition(0);

        ConnectionConfiguration back = (ConnectionConfiguration) new ConnectionConfigurationCreator().createFromParcel(parcel);

        assertEquals(1, back.a);
        assertEquals("watch", back.a());
        assertNull(back.b());
        assertEquals(3, back.c());
        assertEquals(2, back.d());
        assertTrue(back.h());
        assertFalse(back.e());
        assertEquals("node-7", back.f());
        assertTrue(back.g());
    }

    @Test
    public void anUnknownFieldIsSkippedAndAFieldPastTheEndThrows() {
        Parcel parcel = Parcel.obtain();
        // Field 42 sits between fields 1 and 4, and the creator is expected to step over its
        // bytes. The asserts below show field 4 is still read as 3.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeString(parcel, 42, "extra", false);
        SafeParcelWriter.writeInt(parcel, 4, 3);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ConnectionConfiguration back = (ConnectionConfiguration) new ConnectionConfigurationCreator().createFromParcel(parcel);
        assertEquals(7, back.a);
        assertEquals(3, back.c());

        Parcel overrun = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(overrun, 20293);
        // The field header is written by hand, with a separate length word of 8.
        overrun.writeInt(0xFFFF0000 | 50);
        overrun.writeInt(8);
        // finishObjectHeader closes the object directly after the length word, so the 8 bytes the
        // field claims lie outside the object.
        SafeParcelWriter.finishObjectHeader(overrun, start);
        // These two zero words make the parcel long enough that the read fails on the object's
        // bound, not on running out of parcel data.
        overrun.writeInt(0);
        overrun.writeInt(0);
        overrun.setDataPosition(0);
        try {
            new PutDataRequestCreator().createFromParcel(overrun);
            // Reached only if createFromParcel returned. AssertionError is not a
            // SafeParcelParseException, so the catch below does not swallow it.
            throw new AssertionError("a field past the object's end was read");
        } catch (SafeParcelParseException expected) {
            assertTrue(expected.getMessage().startsWith("Overread allowed size end="));
        }
    }
}
