// Stands in for androidx.appcompat's ActionMenuPresenter: g() is isOverflowMenuShowing.
package m;

public class h {
    public boolean overflowShowing;

    public boolean g() {
        return overflowShowing;
    }
}
