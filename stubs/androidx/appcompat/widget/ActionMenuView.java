// Stands in for androidx.appcompat's ActionMenuView: K is its presenter (null until it has one), L the
// menu builder callback, Q the menu item click listener.
package androidx.appcompat.widget;

public class ActionMenuView {
    public m.h K;
    public l.i_2 L;
    public Object Q;
}
