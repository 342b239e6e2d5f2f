/*
 * Ties NotificationCenter subscriptions to the lifecycle callbacks it overrides: b subscribes to
 * the global instance for notification updates, notification count changes and account switches,
 * and g unsubscribes from the same three. The remaining callbacks do nothing, so subscriptions
 * last from b until g. Received events are handled in didReceivedNotification.
 */
package org.telegram.messenger.car;

import androidx.car.app.m_2;
import androidx.lifecycle.e;
import androidx.lifecycle.t_2;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.NotificationCenter;

public class HomeScreen extends m_2 implements e, NotificationCenter.NotificationCenterDelegate {
    @Override
    public final void b(t_2 owner) {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.notificationsUpdated);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.notificationsCountChanged);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.accountChanged);
    }

    /**
     * Left empty: only b and g manage subscriptions.
     */
    @Override
    public final void c(t_2 owner) {

    }

    @Override
    public final void didReceivedNotification(final int id, final int account, final Object... args) {
        if (id == NotificationCenter.accountChanged) {
            int selected = AccountRegistry.selectedAccount;
            throw null;
        }
        if ((id == NotificationCenter.notificationsUpdated || id == NotificationCenter.notificationsCountChanged) && "tab_notifications".equals(null)) {
            throw null;
        }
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
        // Removes exactly the three observers b added; an event added in b needs a matching
        // removal here.
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.notificationsUpdated);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.notificationsCountChanged);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.accountChanged);
    }
}
