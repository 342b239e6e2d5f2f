/*
 * Ties NotificationCenter subscriptions to the lifecycle callbacks it overrides: b subscribes to
 * the global instance for audio list updates, audio file changes and account switches, and g
 * unsubscribes from the same three. The other callbacks are empty, so subscriptions last from b
 * until g.
 */
package org.telegram.messenger.car;

import androidx.car.app.m_2;
import androidx.lifecycle.e;
import androidx.lifecycle.t_2;

import org.telegram.messenger.NotificationCenter;

public class MusicSongsScreen extends m_2 implements e, NotificationCenter.NotificationCenterDelegate {
    @Override
    public final void b(t_2 owner) {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.audioListUpdated);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.audioFilesChanged);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.accountChanged);
    }
    @Override
    public final void c(t_2 owner) {
    }

    @Override
    public final void h(t_2 owner) {
    }

    @Override
    public final void p(t_2 owner) {
    }

    @Override
    public final void s(t_2 owner) {

    }

    @Override
    public final void g(t_2 owner) {
        // Mirrors the three registrations in b; keep both lists in step when changing the observed
        // events.
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.audioListUpdated);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.audioFilesChanged);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.accountChanged);
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.accountChanged) {
            throw null;
        }
        throw null;
    }
}
