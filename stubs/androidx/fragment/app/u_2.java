// Stands in for androidx.fragment's menu provider entry: a is the fragment manager whose s() prepares
// the options menus of its fragments.
package androidx.fragment.app;

public class u_2 {
    public final b0_2 a;

    public u_2(b0_2 manager) {
        this.a = manager;
    }
}
