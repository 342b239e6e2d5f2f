package app.compare;

import java.util.Comparator;

import org.telegram.tgnet.tl.TL_stars;

/** List orders by kind: 6 puts saved gifts newest first (by the date they were received). */
public final class SelectorComparator implements Comparator<Object> {
    public final int kind;

    public SelectorComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        return Integer.compare(((TL_stars.SavedStarGift) right).date, ((TL_stars.SavedStarGift) left).date);
    }
}
