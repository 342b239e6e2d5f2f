/*
 * Presenter events: close after success, refresh after a page loads, selection by id.
 */
package app.community;

public interface PanelListener {
    void close();

    void onSelected(long id);

    void refresh();
}
