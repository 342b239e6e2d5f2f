package app.ui;

import org.telegram.ui.ActionBar.y0_2;
import org.telegram.ui.Components.AttachAlert;

/** Takes a price picked in the stars price sheet, by kind: 14 sets the attach sheet's paid-media price and its menu row. */
public class StarsPriceCallback {
    public final int kind;
    public final AttachAlert alert;
    public final y0_2 menuItem;

    public StarsPriceCallback(int kind, AttachAlert alert, y0_2 menuItem) {
        this.kind = kind;
        this.alert = alert;
        this.menuItem = menuItem;
    }

    public void onPrice(long stars) {
        alert.photoLayout.starsPrice = stars;
        menuItem.setChecked(stars > 0);
    }
}
