// Stands in for androidx.appcompat's Toolbar (shrunk fields): a is its menu view, a0 its menu host helper.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

public class Toolbar {
    public final ActionMenuView a = new ActionMenuView();
    public final MenuHostHelper a0 = new MenuHostHelper();
}
