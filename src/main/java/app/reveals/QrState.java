package app.reveals;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

/**
 * The QR screen's link mode: 0 none, 1 a temporary no-paid-messages link, 2 the permanent one
 * (kept in the account's settings); requestId is the link request in flight (0 none).
 */
public class QrState {
    /** Where the link is shown. */
    public interface LinkView {
        void setFreeLink(String link);
    }

    /** The account's paid-messages settings: enabled when only temporary links are allowed. */
    public static class Settings {
        public boolean enabled;
    }

    public final int account;
    public final Settings settings = new Settings();
    public final LinkView view;
    public int mode;
    public int requestId;
    public TLRPC.TL_exportedNoPaidMessagesToken token;
    public int refreshes;

    public QrState(int account, LinkView view) {
        this.account = account;
        this.view = view;
    }

    public SharedPreferences getPreferences() {
        return MessagesController.getMainSettings(account);
    }

    /** The permanent link kept in the settings, or null. */
    public TLRPC.TL_exportedNoPaidMessagesToken getSavedToken() {
        String link = getPreferences().getString("qrNoPaidLink", null);
        if (link == null) {
            return null;
        }
        TLRPC.TL_exportedNoPaidMessagesToken saved = new TLRPC.TL_exportedNoPaidMessagesToken();
        saved.link = link;
        return saved;
    }

    public String formatLink(TLRPC.TL_exportedNoPaidMessagesToken token) {
        return token.link;
    }

    /** Shows the current link again (force: even when unchanged; temporary: mode 1's short-lived link). */
    public void refresh(boolean force, boolean temporary) {
        refreshes++;
        if (token != null) {
            view.setFreeLink(formatLink(token));
        }
    }
}
