// Stands in for a Play services service proxy (obfuscated) over b8.a_2.
package l7;

import android.os.IBinder;

public class i_2 extends b8.a_2 {
    public i_2(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IService");
    }
}
