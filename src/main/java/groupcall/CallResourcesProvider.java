/*
 * Picks colours for group call sheets: under style 1 a fixed set of theme keys get their own
 * colours. Every other key, and every key under any other style, falls back to the app theme.
 */
package groupcall;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** The palette of group call sheets: style 1 is the dark one the call screen uses. */
public class CallResourcesProvider implements ActionBarHost {
    public final int style;

    public CallResourcesProvider(int style) {
        this.style = style;
    }

    @Override
    public int getColor(int key) {
        // Only style 1 overrides; for example, style 0 with the sheet background key returns
        // Theme.getColor of that key.
        if (style == 1) {
            if (key == Theme.keySheetBackground || key == Theme.keyWindowBackground || key == Theme.keyDialogBackground) {
                return 0xff1c2229;
            }
            if (key == Theme.titleColorKey || key == Theme.keyTextPrimary) {
                return 0xffffffff;
            }
            if (key == Theme.key_secondaryText) {
                return 0xff8f969c;
            }
            if (key == Theme.key_listSelector) {
                return 0x1affffff;
            }
        }
        return Theme.getColor(key);
    }
}
