package app.reveals;

import android.content.SharedPreferences;
import android.util.SparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsManager;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

import java.util.HashMap;

/**
 * Keeps the share screen's link current: shows the source's link, or for a temporary contact link
 * the token's url (asking the server for one when there is none, and again when it expires). It is
 * also the QR link mode (MultiTypeHandler.updateQrMode): 0 none, 1 a temporary no-paid-messages
 * link, 2 the permanent one (kept in the account's settings); requestId is that link's request in
 * flight (0 none).
 */
public class LinkRequest implements NotificationCenter.NotificationCenterDelegate {
    private static final SparseArray<HashMap<Long, SavedTheme>> savedThemes = new SparseArray<>();

    public final int account;
    public PreviewView view;
    public final LinkSource source;
    public TLRPC.TL_exportedContactToken contactToken;
    public boolean requestingToken;
    public int tokenRequestId;
    public final Settings settings = new Settings();
    public int mode;
    public int requestId;
    public TLRPC.TL_exportedNoPaidMessagesToken token;
    private Runnable expiryCheck;
    private boolean released;

    public LinkRequest(int account, PreviewView view, LinkSource source) {
        this.account = account;
        this.view = view;
        this.source = source;
        view.linkRequest = this;
    }

    /** The account's paid-messages settings: enabled when only temporary links are allowed. */
    public static class Settings {
        public boolean enabled;
    }

    public SharedPreferences getPreferences() {
        return MessagesController.getMainSettings(account);
    }

    /** The permanent no-paid-messages link kept in the settings, or null. */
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

    /** Shows the no-paid-messages link again (force: even when unchanged; temporary: mode 1's short-lived link). */
    public void refresh(boolean force, boolean temporary) {
        if (view != null && token != null) {
            view.setFreeLink(formatLink(token));
        }
    }

    /** Themes picked in this session by dialog id (they win over the server's full info). */
    public static HashMap<Long, SavedTheme> getSavedThemes(int account) {
        synchronized (savedThemes) {
            HashMap<Long, SavedTheme> map = savedThemes.get(account);
            if (map == null) {
                savedThemes.put(account, map = new HashMap<>());
            }
            return map;
        }
    }

    /** The colours of a share theme: its backdrop's (when the account's backdrops have it), else the default dark ones. */
    public static ChatTheme themeFor(int account, TLRPC.ShareTheme theme) {
        if (theme instanceof TLRPC.TL_shareTheme) {
            ThemeCache cache = ThemeCache.instances.get(account);
            TLRPC.TL_shareThemeBackdrop backdrop = cache != null ? cache.findBackdrop(((TLRPC.TL_shareTheme) theme).backdrop_id) : null;
            if (backdrop != null && !backdrop.colors.isEmpty()) {
                int first = 0xff000000 | backdrop.colors.get(0);
                int second = 0xff000000 | backdrop.colors.get(backdrop.colors.size() - 1);
                return new ChatTheme(backdrop.id, first, second, PreviewView.adjustColor(first, 0.75f, 1.3f, 0.16f));
            }
        }
        return new ChatTheme(0, 0xff1c1c1e, 0xff000000, 0x33ffffff);
    }

    public void applyTheme(TLRPC.ShareTheme theme) {
        if (view != null) {
            view.shareTheme = theme;
            view.setTheme(themeFor(account, theme));
        }
    }

    /** Shows the current link: the token's url for a temporary link (null while none), else the source's link. */
    public void update() {
        if (view == null) {
            return;
        }
        if (source.temporary) {
            view.setLink(contactToken != null ? contactToken.url : null);
            if (contactToken != null) {
                view.setLinkExpires(contactToken.expires);
            }
        } else {
            view.setLink(source.link);
        }
    }

    /** Loads the phone-number privacy settings (who sees it, who finds the account by it). */
    public void fetchSettings() {
        ContactsManager.getInstance(account).loadPrivacySettings(account, 6);
        ContactsManager.getInstance(account).loadPrivacySettings(account, 7);
    }

    /** Asks for a new temporary contact link; one request at a time. */
    public void requestToken() {
        if (requestingToken || released) {
            return;
        }
        requestingToken = true;
        tokenRequestId = ConnectionsManager.getInstance(account).sendRequest(new TLRPC.TL_contacts_exportContactToken(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            requestingToken = false;
            tokenRequestId = 0;
            if (released || !(response instanceof TLRPC.TL_exportedContactToken)) {
                return;
            }
            TLRPC.TL_exportedContactToken token = (TLRPC.TL_exportedContactToken) response;
            MessagesController.getInstance(account).cachedContactToken = token;
            contactToken = token;
            update();
            scheduleExpiry();
        }));
    }

    /** Keeps a temporary link fresh: a new one is asked for when the current one expires. */
    public void startUpdates() {
        scheduleExpiry();
    }

    private void scheduleExpiry() {
        if (expiryCheck != null) {
            AndroidUtilities.cancelRunOnUIThread(expiryCheck);
            expiryCheck = null;
        }
        if (!source.temporary || contactToken == null || released) {
            return;
        }
        long delay = Math.max(0, contactToken.expires * 1000L - System.currentTimeMillis());
        AndroidUtilities.runOnUIThread(expiryCheck = () -> {
            expiryCheck = null;
            contactToken = null;
            update();
            requestToken();
        }, delay);
    }

    public void release() {
        released = true;
        NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.privacyRulesUpdated);
        if (tokenRequestId != 0) {
            ConnectionsManager.getInstance(account).cancelRequest(tokenRequestId, true);
            tokenRequestId = 0;
        }
        if (expiryCheck != null) {
            AndroidUtilities.cancelRunOnUIThread(expiryCheck);
            expiryCheck = null;
        }
        view = null;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.privacyRulesUpdated) {
            update();
        }
    }
}
