// Stands in for media3's DataSourceException: a is the reason (2008: position out of range).
package i2;

import java.io.IOException;

public class k_2 extends IOException {
    public final int a;

    public k_2(int reason) {
        this.a = reason;
    }
}
