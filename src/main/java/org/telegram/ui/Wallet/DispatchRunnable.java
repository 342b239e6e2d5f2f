/*
 * Wraps one of three WalletEngine2 startup steps for an EngineTarget, so the step can be passed
 * around as a Runnable. Kind 0 starts up, kind 1 retries startup, and any other kind completes
 * startup.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.EngineTarget;

public final class DispatchRunnable implements Runnable {

        public final int kind;
        public final EngineTarget target;

        public DispatchRunnable(EngineTarget engineTarget, int kind) {
            this.kind = kind;
            target = engineTarget;
        }

        @Override
        public void run() {
            switch (kind) {
                case 0:
                    WalletEngine2.startup(target);
                    return;
                case 1:
                    WalletEngine2.retryStartup(target);
                    return;
                default:
                    WalletEngine2.completeStartup(target);
                    return;
            }
        }

    }
