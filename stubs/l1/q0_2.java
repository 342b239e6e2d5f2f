// Stands in for androidx.datastore's Final state: the store is closed, b is why.
package l1;

public final class q0_2 extends z0_2 {
    public final Throwable b;

    public q0_2(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.b = cause;
    }
}
