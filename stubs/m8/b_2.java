// Stands in for Play services' shrunk service proxy over a binder (a BaseProxy).
package m8;

import android.os.IBinder;

public class b_2 extends b8.a_2 {
    public b_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
