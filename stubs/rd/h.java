// Stands in for kotlinx.coroutines' NULL marker symbol (shrunk name): a is the marker a flow keeps for null.
package rd;

public final class h {
    public static final Object a = new Object();

    private h() {
    }
}
