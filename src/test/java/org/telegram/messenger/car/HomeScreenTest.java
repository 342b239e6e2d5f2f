/*
 * Checks that HomeScreen and MusicSongsScreen register their NotificationCenter observers on the
 * global instance in create and remove them in destroy. Home's two notifications go away with
 * home's destroy, and music's two with music's destroy. accountChanged stays observed until music
 * is destroyed.
 */
package org.telegram.messenger.car;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.NotificationCenter;

/** The two car screens observe their notifications from the host's create to its destroy. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void screensObserveFromCreateUntilDestroy() {
        NotificationCenter center = NotificationCenter.getGlobalInstance();
        HomeScreen home = new HomeScreen();
        MusicSongsScreen music = new MusicSongsScreen();
        home.create();
        music.create();
        assertTrue(center.hasObservers(NotificationCenter.notificationsUpdated));
        assertTrue(center.hasObservers(NotificationCenter.notificationsCountChanged));
        assertTrue(center.hasObservers(NotificationCenter.audioListUpdated));
        assertTrue(center.hasObservers(NotificationCenter.audioFilesChanged));
        home.destroy();
        assertFalse(center.hasObservers(NotificationCenter.notificationsUpdated));
        assertFalse(center.hasObservers(NotificationCenter.notificationsCountChanged));
        // accountChanged still has an observer after home is destroyed and loses it only when
        // music is destroyed, so music holds one.
        assertTrue(center.hasObservers(NotificationCenter.accountChanged));
        music.destroy();
        assertFalse(center.hasObservers(NotificationCenter.audioListUpdated));
        assertFalse(center.hasObservers(NotificationCenter.audioFilesChanged));
        assertFalse(center.hasObservers(NotificationCenter.accountChanged));
    }
}
