package org.telegram.ui.Wallet;

import org.telegram.messenger.EngineTarget;

/** The wallet engine's startup steps for a target (posted through DispatchRunnable). */
public final class WalletEngine2 {

    private WalletEngine2() {
    }

    /** Begins a startup unless one is running or it already started. */
    public static void startup(EngineTarget target) {
        if (target.started || target.starting) return;
        target.starting = true;
        target.attempts++;
    }

    /** Begins the startup again when it has not completed. */
    public static void retryStartup(EngineTarget target) {
        if (target.started) return;
        target.starting = false;
        startup(target);
    }

    public static void completeStartup(EngineTarget target) {
        target.starting = false;
        target.started = true;
    }
}
