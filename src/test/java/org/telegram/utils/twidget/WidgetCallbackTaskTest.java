/*
 * Runs WidgetCallbackTask with four kinds, DESTROY, REQUEST_WIDGET, SEARCH_LOAD and DELETE_RECENT,
 * each against the object it acts on, and checks the effect. The checks cover an engine losing its
 * widget, a chat receiving the cached session for a message, a data source dropping a request and
 * reloading, and one row leaving search_recent. The widget tests share the static WidgetCache and
 * WidgetEngineMap with other classes, so the lookup test removes its session when done.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.MessagesStorage;

import search.RecentSearchStore;
import widgetdata.WidgetDataSource;

/** The widget-area tasks: remote destroy on stop, widget lookup, search source reload, recent search delete. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCallbackTaskTest {

    @Test
    public void stoppingAHostDestroysItsWidgetInTheEngineOnce() {
        WidgetEngineService.Engine service = new WidgetEngineService.Engine();
        WidgetEngineMap.instance.attach(service);
        WidgetHost host = new WidgetHost(RuntimeEnvironment.getApplication(), "destroy-1", "w".getBytes());
        host.measuredWidth = 100;
        host.start();
        WidgetEngine2 engine = host.engine;
        long handle = engine.handle;
        // Starting the host registers a widget in the engine under the host's handle.
        assertTrue(service.widgets.containsKey(handle));

        host.stop();
        // Idling the looper lets anything stop posted run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(WidgetEngineMap.instance.instances.containsKey(handle));
        assertFalse(WidgetEngineMap.instance.keys.contains("destroy-1"));
        // The handle, the key destroy-1 and the engine-side widget must all be gone.
        assertFalse(service.widgets.containsKey(handle));
        // A second destroy of the same handle finds nothing and does nothing.
        new WidgetCallbackTask(engine, handle, WidgetCallbackTask.DESTROY).run();
    }

    /** No first-commit line posts kind 1: run as a chat would, it finds the widget kept for that message. */
    @Test
    public void requestWidgetHandsTheCachedWidgetToTheChat() {
        WidgetSession widget = new WidgetSession(WidgetCache.makeKey(0, 9, -100L), 0, -100L, 9, 0L, null, false);
        WidgetCache.widgets.put(widget.key, widget);
        ChatContext chat = new ChatContext(0, -100L);

        // The chat is for uid -100, and message 9 is the same pair the session's key was made
        // from.
        new WidgetCallbackTask(chat, 9, WidgetCallbackTask.REQUEST_WIDGET).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(widget, chat.widget);
        // Removes the session, since no setUp in this class clears the static registry.
        WidgetCache.widgets.remove(widget.key);
    }

    @Test
    public void searchLoadDropsTheRequestBumpsTheVersionAndRefreshes() {
        int[] reloads = new int[1];
        int[] refreshes = new int[1];
        WidgetDataSource source = new WidgetDataSource() {
            @Override
            public void reload() {
                reloads[0]++;
            }
        };
        // Pending work, request 7 and a listener are set so the task's effect on each can be seen.
        source.pending = new Object();
        source.requests.add(7L);
        source.listener = () -> refreshes[0]++;

        new WidgetCallbackTask(source, 7, WidgetCallbackTask.SEARCH_LOAD).run();

        assertNull(source.pending);
        assertTrue(source.requests.isEmpty());
        // After one SEARCH_LOAD, version is 1 and reload and the listener have each run once.
        assertEquals(1, source.version);
        assertEquals(1, reloads[0]);
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void deleteRecentRemovesOnlyThatDialog() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(0);
        // Adds rows for dialogs 5 and 6. The final check also needs the table to hold no other
        // rows.
        storage.database.executeFast("REPLACE INTO search_recent VALUES(5, 1)").stepThis().dispose();
        storage.database.executeFast("REPLACE INTO search_recent VALUES(6, 1)").stepThis().dispose();

        new WidgetCallbackTask(new RecentSearchStore(0), 5, WidgetCallbackTask.DELETE_RECENT).run();

        SQLiteCursor cursor = storage.database.queryFinalized("SELECT did FROM search_recent");
        assertTrue(cursor.next());
        // Only dialog 5's row is deleted, so 6 is the one row left.
        assertEquals(6, cursor.longValue(0));
        assertFalse(cursor.next());
        cursor.dispose();
    }
}
