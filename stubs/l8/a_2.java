// Stand-in for Play services Maps' MapsInitializer. Maps are not on this device, so it reports so.
package l8;

import android.content.Context;

public final class a_2 {
    public static void a(Context context) throws n6.f_2 {
        throw new n6.f_2(9);
    }
}
