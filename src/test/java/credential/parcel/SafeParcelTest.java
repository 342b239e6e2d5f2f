/*
 * Serializes each parcelable into a fresh Parcel, rewinds it and rebuilds the value through the
 * type's CREATOR, then checks that the rebuilt value is equal or, for an unset string, still null.
 */
package credential.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    /**
     * The value is written at position 0, and reading it needs the cursor moved back there first.
     * The rebuilt object is taken before recycle() returns the parcel to its pool.
     */
    private static Object roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void stringParcelsSurviveARoundTripAndNullFieldsAreLeftOut() {
        TwoStringParcel two = new TwoStringParcel();
        two.firstValue = "token";
        two.secondValue = "nonce";
        assertEquals(two, roundTrip(two, TwoStringParcel.CREATOR));

        OneStringParcel one = new OneStringParcel();
        // A new OneStringParcel is never given a value, so the round trip must give null back, not
        // an empty string.
        assertNull(((OneStringParcel) roundTrip(one, OneStringParcel.CREATOR)).value);
        assertEquals(new EmptyParcelA(), roundTrip(new EmptyParcelA(), EmptyParcelA.CREATOR));
    }
}
