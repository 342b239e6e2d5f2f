// Stands in for media3 effect's video pipeline owner: a is the weak reference to its context, i the output surface info.
// r1 is media3 session's follow-up after a controller callback: without a session service there is nothing to send.
package o4;

import java.lang.ref.WeakReference;

public class g1_2 {
    public final WeakReference<Object> a;
    public f1_2 i;

    public g1_2(Object owner) {
        a = new WeakReference<>(owner);
    }

    public static void r1(e0_2 session, v controller, int code, q1_2 followUp) {
    }
}
