// Stands in for media3's ListenerSet.ListenerHolder: the listener (a), the event flags of this
// iteration (b, a FlagSet.Builder: a(flag) adds), c = needs the iteration-finished event, d = released.
package g2;

public final class q_2 {

    /** FlagSet.Builder: the flags added so far. */
    public static final class Flags {
        public final java.util.ArrayList<Integer> flags = new java.util.ArrayList<>();

        public void a(int flag) {
            if (!flags.contains(flag)) flags.add(flag);
        }
    }

    public final Object a;
    public Flags b = new Flags();
    public boolean c;
    public boolean d;

    public q_2(Object listener) {
        a = listener;
    }
}
