// Stands in for androidx.appcompat's CascadingMenuPopup.CascadingMenuInfo: b is the menu shown in this row.
package l;

public class d {
    public final k_2 b;

    public d(k_2 menu) {
        this.b = menu;
    }
}
