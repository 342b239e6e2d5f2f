package colors;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A colour that depends on the palette (host, or the app theme when null) and on the active state. */
public interface ColorProvider {
    int getColor(ActionBarHost actionBarHost, boolean active);
}
