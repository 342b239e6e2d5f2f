package app.callbacks2;

/** Loads a list of items page by page; loading while a page is asked for. */
public class ItemsLoader {
    public boolean loading;
}
