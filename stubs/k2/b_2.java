// Stands in for media3's BaseRenderer (shrunk fields): a is the lock, I the capabilities listener.
package k2;

public class b_2 {
    public final Object a = new Object();
    public z2.n_2 I;
}
