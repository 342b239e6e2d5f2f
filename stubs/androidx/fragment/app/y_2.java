// Stands in for androidx.fragment's FragmentManager.LaunchedFragmentInfo: a the fragment's who, b the request code.
package androidx.fragment.app;

public final class y_2 {
    public final String a;
    public final int b;

    public y_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
