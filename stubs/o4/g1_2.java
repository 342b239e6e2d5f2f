// Stands in for media3 effect's video pipeline owner: a is the weak reference to its context, i the output surface info.
package o4;

import java.lang.ref.WeakReference;

public class g1_2 {
    public final WeakReference<Object> a;
    public f1_2 i;

    public g1_2(Object owner) {
        a = new WeakReference<>(owner);
    }
}
