/*
 * Holds one PageMediaHost reference, which is fixed at construction.
 */
package app.cyrimex;

public final class ContentHolder {
    public final PageMediaHost content;
    public ContentHolder(PageMediaHost c) {
        content = c;
    }
}
