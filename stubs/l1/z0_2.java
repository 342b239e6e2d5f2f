// Stands in for androidx.datastore's State (shrunk name): a is the version of the data it holds.
package l1;

public abstract class z0_2 {
    public final int a;

    protected z0_2(int version) {
        this.a = version;
    }
}
