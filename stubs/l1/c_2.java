// Stands in for androidx.datastore's Data state: the value read, at version a.
package l1;

public final class c_2 extends z0_2 {
    public final Object b;

    public c_2(Object value, int version) {
        super(version);
        this.b = value;
    }
}
