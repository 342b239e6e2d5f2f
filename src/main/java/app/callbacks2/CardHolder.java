package app.callbacks2;

import android.view.View;

/** A balance card: its view (scaled when it pops) and the amount it shows. */
public class CardHolder {
    public View card;
    public long amount;
}
