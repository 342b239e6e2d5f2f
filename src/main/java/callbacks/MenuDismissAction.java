package callbacks;

import org.telegram.ui.Components.rq0;

/** When a gifts page's collection menu closes: the page has no menu open. */
public class MenuDismissAction implements Runnable {
    public final rq0 page;

    public MenuDismissAction(rq0 page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.J = null;
    }
}
