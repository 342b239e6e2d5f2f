/*
 * Finishes a language pack patch in two hops: mode 0 reposts itself on the UI thread as mode 1.
 * Any other mode stores a per-pack patched flag, runs the done action and then clears the
 * controller's patching flag.
 */
package org.telegram.messenger;

import org.telegram.ui.LangPackDoneAction;

public final class LangPackPatchTask implements Runnable {
    public final int mode;
    public final LocaleController account;
    public final String langPackCode;
    public final LangPackDoneAction onDone;

    public LangPackPatchTask(LocaleController account, String code, LangPackDoneAction onDone, int mode) {
        this.mode = mode;
        this.account = account;
        this.langPackCode = code;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new LangPackPatchTask(account, langPackCode, onDone, 1));
                return;
            default:
                // The key is "langpack_patched" plus the pack code, so each pack is marked
                // separately; apply commits the edit asynchronously.
                MessagesController.getGlobalMainSettings().edit()
                        .putBoolean("langpack_patched" + langPackCode, true).apply();
                onDone.run();
                account.patchingLangPack = false;
                return;
        }
    }
}
