package org.telegram.messenger;

import java.util.HashMap;
import java.util.HashSet;

import org.telegram.tgnet.TLRPC;

/**
 * Per-account translation settings of dialogs: which dialogs have translation turned off or are
 * left out of auto-translation, and the language each dialog is translated to (the app's language
 * unless the dialog has its own).
 */
public class DialogStorage {
    public final int currentAccount;
    public final HashSet<Long> disabledDialogs = new HashSet<>();
    public final HashSet<Long> excludedDialogs = new HashSet<>();
    public final HashMap<Long, String> targetLanguages = new HashMap<>();
    /** Translations asked for and not yet applied. */
    public final HashSet<TranslationRequest> pendingTranslations = new HashSet<>();

    public DialogStorage(int account) {
        currentAccount = account;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public org.telegram.tgnet.ConnectionsManager getConnectionsManager() {
        return org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount);
    }

    /** The message translation each dialog asked last (a TranslateMessageTask sends it while it stays so). */
    public final HashMap<Long, TranslationRequest> activeRequests = new HashMap<>();
    /** Message translations sent and not answered yet, by dialog. */
    public final HashMap<Long, java.util.ArrayList<TranslationRequest>> waitingRequests = new HashMap<>();

    /** Whether request is still the one the dialog asked last. */
    public static boolean isCurrentRequest(HashMap<Long, TranslationRequest> active, long dialogId, TranslationRequest request) {
        return active.get(dialogId) == request;
    }

    /**
     * Whether a message of the dialog may be translated to language now: the app is not locked, the dialog is
     * known, translation is on for it, and language is still the dialog's. The keys and the sequence number the
     * task carries are not read here (no caller tells what they hold); force skips nothing either.
     */
    public boolean canStartTranslation(Object firstKey, Object secondKey, long sequence, long dialogId, String language, boolean force) {
        return !isLocked() && hasDialog(dialogId) && !isTranslationDisabled(dialogId) && android.text.TextUtils.equals(language, languageOf(dialogId));
    }

    /**
     * A message translation's answer (null: failed): drops the request from the waiting and current ones, and
     * posts messageTranslated on the UI thread.
     */
    public void onTranslationResult(long dialogId, TranslationRequest request, TLRPC.TL_textWithEntities result) {
        synchronized (this) {
            java.util.ArrayList<TranslationRequest> list = waitingRequests.get(dialogId);
            if (list != null) {
                list.remove(request);
                if (list.isEmpty()) {
                    waitingRequests.remove(dialogId);
                }
            }
            if (activeRequests.get(dialogId) == request) {
                activeRequests.remove(dialogId);
            }
            request.requestId = 0;
        }
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslated, dialogId, request.messageId, request.language, result));
    }

    /** Ids of messages whose language is being detected. */
    public final HashSet<Integer> pendingMessageIds = new HashSet<>();

    /** A message changed in place (e.g. its detected language): posts messagesDidUpdate (message). */
    public void notifyMessageUpdated(MessageObject message) {
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageUpdated, message));
    }

    public boolean isTranslationDisabled(long dialogId) {
        return disabledDialogs.contains(dialogId);
    }

    public boolean isDialogExcluded(long dialogId) {
        return excludedDialogs.contains(dialogId);
    }

    public String getTargetLanguage(long dialogId) {
        String language = targetLanguages.get(dialogId);
        return language != null ? language : LocaleController.getInstance().javaLocale.getLanguage();
    }

    /** Whether the dialog is known to the account's messages controller. */
    public boolean hasDialog(long dialogId) {
        return getMessagesController().getDialog(dialogId) != null;
    }

    /** While the app is locked by its passcode, nothing new is shown or stored. */
    public boolean isLocked() {
        return PushSettings.appLocked;
    }

    public String languageOf(long dialogId) {
        return getTargetLanguage(dialogId);
    }

    /** A language code in the server's form ("pt_BR" gives "pt-br"). */
    public static String normalizeLanguage(String language) {
        return ExportStates.normalize(language);
    }

    /** Loads the dialog's chat from the server again (force: also when it is already stored). */
    public void loadDialog(long dialogId, boolean force) {
        getMessagesController().reloadDialog(0, dialogId, force);
    }
}
