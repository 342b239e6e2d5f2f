// Stands in for androidx.appcompat's ActionMenuView: K is its presenter (null until it has one).
package androidx.appcompat.widget;

public class ActionMenuView {
    public m.h K;
}
