/*
 * Builds a confirmation dialog for a community chat. The title and message come from that chat on
 * the selected account, and the OK button runs onConfirm.
 */
package app.dialogs;

import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;

/** Asks whether to go on with a community's link; the positive button runs onConfirm. */
public class CommunityLinkDialog extends AlertDialog {
    public final long dialogId;
    public final Runnable onConfirm;

    public CommunityLinkDialog(Context context, ActionBarHost resourcesProvider, long dialogId, Runnable onConfirm) {
        super(0, context, resourcesProvider);
        this.dialogId = dialogId;
        this.onConfirm = onConfirm;
        // The chat is looked up by the negated dialog id, so -123 gives chat 123. A chat that is
        // not found leaves the title empty.
        TLRPC.Chat community = MessagesController.getInstance(AccountRegistry.selectedAccount).getChat(-dialogId);
        String title = community != null ? community.title : "";
        setTitle(title);
        setMessage(LocaleController.formatString("CommunityLinkConfirm", null, R.string.CommunityLinkConfirm, title));
        setPositiveButton(LocaleController.getString(R.string.OK, "OK"), (dialog, which) -> onConfirm.run());
    }
}
