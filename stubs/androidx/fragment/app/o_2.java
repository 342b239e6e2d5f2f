// Stands in for androidx.fragment's FragmentHostCallback: d is its FragmentManager.
package androidx.fragment.app;

public class o_2 {
    public final b0_2 d = new b0_2();
}
