// Stands in for androidx.datastore's ReadException state: reading failed with b.
package l1;

public final class s0_2 extends z0_2 {
    public final Throwable b;

    public s0_2(Throwable cause, int version) {
        super(version);
        this.b = cause;
    }
}
