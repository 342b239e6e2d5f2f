package actions;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.rq0;

/** A collection step of a gifts page, by kind: 4 opens the collection for editing (its name and gifts). */
public class CollectionTask implements Runnable {
    public final int kind;
    public final rq0 page;
    public final TL_stars.TL_starGiftCollection collection;

    public CollectionTask(int kind, rq0 page, TL_stars.TL_starGiftCollection collection) {
        this.kind = kind;
        this.page = page;
        this.collection = collection;
    }

    @Override
    public void run() {
        page.editingCollection = collection;
    }
}
