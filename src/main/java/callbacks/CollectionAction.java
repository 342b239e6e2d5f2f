package callbacks;

import org.telegram.ui.Components.rq0;

/** A collection menu row of a gifts page, by kind: 1 starts reordering the tabs, 2 adding gifts to the collection. */
public class CollectionAction implements Runnable {
    public final rq0 page;
    public final int kind;

    public CollectionAction(rq0 page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            page.reordering = true;
        } else {
            page.addingGifts = true;
        }
    }
}
