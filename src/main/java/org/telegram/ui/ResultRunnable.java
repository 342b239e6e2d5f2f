/*
 * Routes a request's answer to a screen through RoutedResult. Each constructor passes its own pair
 * of extras. Kind 26 sets the first slot of the caller's boolean array and skips the routing.
 * Other kinds run RoutedResult.run, and kind 27 then runs the stored callback if one was given.
 */
package org.telegram.ui;

import app.bridge2.ConnectButton;
import app.business.ChatLinkEditor;
import app.callbacks.RoutedResult;
import app.profile.ProfileItem;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AccountFragment;
import org.telegram.ui.web.WebAppHost;

/**
 * A request's answer for a screen: 23 an account row's button, 26 a web app's bot info (marks it
 * loaded), 27 a business chat link saved.
 */
public class ResultRunnable extends RoutedResult {

    public ResultRunnable(ConnectButton button, TLObject response, AccountFragment fragment, ProfileItem item, int kind) {
        // Every constructor passes a null error, so only the response is routed.
        super(fragment, kind, response, null, button, item);
    }

    public ResultRunnable(TLObject response, boolean[] loaded, WebAppHost host, TLRPC.UserFull userFull, int kind) {
        super(host, kind, response, null, loaded, userFull);
    }

    public ResultRunnable(ChatLinkEditor editor, TLObject response, TL_account.TL_businessChatLink link, Runnable onDone, int kind) {
        super(editor, kind, response, null, link, onDone);
    }

    @Override
    public void run() {
        // The loaded flag reaches the caller by a write into the shared boolean array, which sits
        // in extras[0] only for the web-app constructor.
        if (kind == 26) {
            ((boolean[]) extras[0])[0] = true;
            return;
        }
        super.run();
        // extras[1] is the onDone runnable only in the ChatLinkEditor constructor, and it runs
        // after super.run returns.
        if (kind == 27 && extras[1] != null) {
            ((Runnable) extras[1]).run();
        }
    }
}
