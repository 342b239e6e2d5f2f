/*
 * Tests MediaActionTask in two modes: mode 0 seeks and resumes a MediaController's audio player,
 * and mode 1 starts a PlayerController for a ChatActivityView. Each test builds the target objects
 * directly, runs the task synchronously on the test thread and then reads their fields.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.PlayerController;
import org.telegram.ui.Components.VideoPlayer;
import org.telegram.ui.PlayerCallback;

@RunWith(RobolectricTestRunner.class)
public class MediaActionTaskTest {

    /**
     * Wraps a bare TL_message with the given id, so message(2) stands for a message other than the
     * playing message(1).
     */
    private static MessageObject message(int id) {
        TLRPC.TL_message m = new TLRPC.TL_message();
        m.id = id;
        return new MessageObject(0, m, false, false);
    }

    @Test
    public void seekSeeksOnlyTheCurrentMessageButResumesEither() {
        MediaController mc = new MediaController();
        mc.playingMessage = message(1);
        mc.audioPlayer = new VideoPlayer();
        // Seeks to 0.5 on message 2 while message 1 is playing.
        new MediaActionTask(mc, message(2), 0.5f, 0).run();
        assertEquals(0f, mc.playingProgress, 0f);
        assertTrue(mc.audioPlayer.isPlaying());

        // Paused first, so the isPlaying check after the second run shows that this run resumed
        // playback.
        mc.audioPlayer.pause();
        new MediaActionTask(mc, mc.playingMessage, 0.5f, 0).run();
        assertEquals(0.5f, mc.playingProgress, 0f);
        assertTrue(mc.audioPlayer.isPlaying());
    }

    @Test
    public void releasedControllerIsNotResumed() {
        MediaController mc = new MediaController();
        mc.playingMessage = message(1);
        mc.audioPlayer = new VideoPlayer();
        // With released set, the task changes neither the progress nor the player's playing state.
        mc.released = true;
        new MediaActionTask(mc, mc.playingMessage, 0.5f, 0).run();
        assertEquals(0f, mc.playingProgress, 0f);
        assertFalse(mc.audioPlayer.isPlaying());
    }

    @Test
    public void chatPlayerStartsWithCallbackThatHidesHeaderLoading() {
        ChatActivityView chat = new ChatActivityView(null);
        PlayerController player = new PlayerController(new View(RuntimeEnvironment.getApplication()));
        // 0.25 is the progress handed to the task; it ends up on the header's loading view, which
        // the started player's callback hides.
        new MediaActionTask(chat, player, 0.25f, 1).run();
        assertTrue(player.started);
        assertTrue(player.callback instanceof PlayerCallback);
        assertFalse(chat.headerView.loadingView.visible);
        assertEquals(0.25f, chat.headerView.loadingView.progress, 0f);
    }
}
