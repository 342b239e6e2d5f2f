package app.adapter;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A page of a list screen: where it opens screens, shows bulletins and pushes sub-pages, and its popup. */
public class ListPage {

    /** The popup the page's menu shows in. */
    public interface Popup {
        void close();
    }

    public final Navigator navigator;
    public final BulletinContainer bulletinContainer;
    public final ActionBarHost resourcesProvider;
    public PageContainer pageContainer;
    public Popup popup;

    public ListPage(Navigator navigator, BulletinContainer bulletinContainer, ActionBarHost resourcesProvider) {
        this.navigator = navigator;
        this.bulletinContainer = bulletinContainer;
        this.resourcesProvider = resourcesProvider;
    }
}
