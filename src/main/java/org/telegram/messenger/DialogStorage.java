package org.telegram.messenger;

import java.util.HashMap;
import java.util.HashSet;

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
}
