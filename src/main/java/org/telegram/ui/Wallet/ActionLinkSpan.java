/*
 * A clickable text span that picks one of two behaviours by constructor. Both constructors fill
 * the same three fields with different types, and onClick and updateDrawState switch on kind to
 * cast them back, so a field's meaning depends wholly on which constructor ran.
 */
package org.telegram.ui.Wallet;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import callbacks.SelectionCallback;
import fragments.OptionAction;
import fragments.WalletFragment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.w50;

/*
 * kind 0: themed link that runs a callback when clicked.
 * kind 1: link that opens a popup with three checkable options.
 */
public final class ActionLinkSpan extends ClickableSpan {
    /**
     * Only the constructors set kind, to 0 or 1; any other value takes the default branches and
     * acts like kind 0.
     */
    public final int kind;

    /**
     * For kind 0, source holds the Runnable and target the ActionBarHost; for kind 1, source holds
     * the WalletFragment and target the SelectionCallback.
     */
    public final Object source, target;
    public final int value; // color key (kind 0) | selected option (kind 1)

    // kind 0
    public ActionLinkSpan(int resource, ActionBarHost resourcesProvider, Runnable onCopy) {
        kind = 0;
        value = resource;
        target = resourcesProvider;
        source = onCopy;
    }

    // kind 1
    public ActionLinkSpan(WalletFragment fragment, int userToOpenSettings, SelectionCallback list) {
        kind = 1;
        source = fragment;
        value = userToOpenSettings;
        target = list;
    }

    @Override
    public void onClick(View widget) {
        switch (kind) {
            case 1:
                SelectionCallback list = (SelectionCallback) target;

                w50 box = w50.H((WalletFragment) source, widget);
                // value runs opposite to the option order: 3 flags the first entry, 2 the second
                // and 1 the third, while the OptionAction indices run 0, 1, 2; any other value
                // flags none.
                box.j(value == 3, LocaleController.getString(2131752478, null),
                    new OptionAction(list, 0));
                box.j(value == 2, LocaleController.getString(2131752476, null),
                    new OptionAction(list, 1));
                box.j(value == 1, LocaleController.getString(2131752477, null),
                    new OptionAction(list, 2));
                box.U(5);
                box.t = false;
                box.s = 0;
                box.Z(AndroidUtilities.dp(24.0F), -AndroidUtilities.dp(24.0F));
                box.Y();
                break;
            default:
                Runnable onCopy = (Runnable) source;
                // With a null callback the click does nothing.
                if (onCopy != null) onCopy.run();
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (kind) {
            case 1:
                // Kind 1 skips super and takes the paint's own linkColor with no underline.
                ds.setUnderlineText(false);
                ds.setColor(ds.linkColor);
                break;
            default:
                // Default link styling is applied first, then the underline is removed and the
                // color replaced by the theme color for key value, resolved through the host.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Theme.getColor(value, (ActionBarHost) target));
                break;
        }
    }
}
