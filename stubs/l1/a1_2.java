// Stands in for androidx.datastore's UnInitialized state: b is its one instance.
package l1;

public final class a1_2 extends z0_2 {
    public static final a1_2 b = new a1_2();

    private a1_2() {
        super(-1);
    }
}
