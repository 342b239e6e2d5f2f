/*
 * Declares a host that takes an ActionListener, can be attached and detached, and exposes its
 * ScreenPresenter.
 */
package app.clicks;

import app.pages.ActionListener;
import app.pages.ScreenPresenter;

public interface ViewHost {
    void setListener(ActionListener listener);

    void detach();

    void attach();

    ScreenPresenter getController();
}
