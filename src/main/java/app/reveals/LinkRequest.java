package app.reveals;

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
 * the token's url (asking the server for one when there is none, and again when it expires).
 */
public class LinkRequest implements NotificationCenter.NotificationCenterDelegate {
    private static final SparseArray<HashMap<Long, SavedTheme>> savedThemes = new SparseArray<>();

    public final int account;
    public PreviewView previewView;
    public final LinkSource source;
    public TLRPC.TL_exportedContactToken contactToken;
    public boolean requestingToken;
    public int tokenRequestId;
    private Runnable expiryCheck;
    private boolean released;

    public LinkRequest(int account, PreviewView previewView, LinkSource source) {
        this.account = account;
        this.previewView = previewView;
        this.source = source;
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
        if (previewView != null) {
            previewView.shareTheme = theme;
            previewView.setTheme(themeFor(account, theme));
        }
    }

    /** Shows the current link: the token's url for a temporary link (null while none), else the source's link. */
    public void update() {
        if (previewView == null) {
            return;
        }
        if (source.temporary) {
            previewView.setLink(contactToken != null ? contactToken.url : null);
            if (contactToken != null) {
                previewView.setLinkExpires(contactToken.expires);
            }
        } else {
            previewView.setLink(source.link);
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
        previewView = null;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.privacyRulesUpdated) {
            update();
        }
    }
}
