/*
 * Tests PlayerListener, which handles player callbacks for a MediaController and acts only when
 * its player number matches the controller's current playerNum. The audio test checks three things
 * in order: a pending seek runs on the first ready state and is then cleared, a listener holding
 * another player number changes nothing, and a later state change near the end moves the playlist
 * to the next message. The video test checks that first-frame and size callbacks update the
 * controller. It then checks where a destroyed surface is handed, depending on pipSwitchingState:
 * back to the main view or into the round view.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AspectRatioFrameLayout;
import org.telegram.ui.Components.VideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerListenerTest {

    /**
     * Wraps a bare TL_message whose only set field is its id, which is enough to tell the two
     * playlist entries apart.
     */
    private static MessageObject message(int id) {
        TLRPC.TL_message m = new TLRPC.TL_message();
        m.id = id;
        return new MessageObject(0, m, false, false);
    }

    @Test
    public void audioRunsPendingSeekOnceThenNearEndAdvances() {
        MediaController mc = new MediaController();
        MessageObject first = message(1);
        MessageObject second = message(2);
        mc.playlist.add(first);
        mc.playlist.add(second);
        mc.playingMessage = first;
        mc.currentPlaylistNum = 0;
        mc.audioPlayer = new VideoPlayer();
        mc.audioPlayer.duration = 200000;
        mc.seekToProgressPending = 0.25f;
        // The listener takes the controller's own playerNum, so its events are acted on.
        PlayerListener listener = new PlayerListener(mc, mc.playerNum, first, 0);

        listener.onStateChanged(true, 3);
        // 0.25 of the 200000 ms duration gives a seek to 50000 ms.
        assertEquals(50000, mc.audioPlayer.getCurrentPosition());
        // The pending value drops back to 0, so a later ready event does not seek again.
        assertEquals(0, mc.seekToProgressPending, 0);

        // A stale player's events are ignored.
        first.audioProgress = 0.9995f;
        // playerNum + 1 never matches the controller's number, so even with progress at 0.9995 the
        // playing message stays the same.
        new PlayerListener(mc, mc.playerNum + 1, first, 0).onStateChanged(true, 4);
        assertSame(first, mc.playingMessage);

        listener.onStateChanged(true, 2);
        // The matching listener's state change at progress 0.9995 sets progress to exactly 1 and
        // starts the second playlist entry.
        assertEquals(1, first.audioProgress, 0);
        assertSame(second, mc.playingMessage);
    }

    @Test
    public void videoSurfaceGoesBackToMainViewOrIntoRoundView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaController mc = new MediaController();
        mc.videoPlayer = new VideoPlayer();
        mc.textureViewContainer = new FrameLayout(activity);
        mc.textureView = new TextureView(activity);
        mc.aspectRatioFrameLayout = new AspectRatioFrameLayout(activity);
        // No message here; the last argument is 1 for the video path, against 0 for audio above.
        PlayerListener listener = new PlayerListener(mc, 0, null, 1);
        listener.onRenderedFirstFrame();
        assertTrue(mc.isDrawingReady);
        listener.onVideoSizeChanged(1920, 1080, 0, 0.75f);
        // 1920 times the 0.75 pixel ratio, over 1080, gives 1440 / 1080 = 1.33.
        assertEquals(1.33f, mc.videoAspectRatio, 0.01f);

        SurfaceTexture surface = new SurfaceTexture(0);
        // State 2 hands the surface back to the controller's own textureView and re-attaches
        // aspectRatioFrameLayout to textureViewContainer.
        mc.pipSwitchingState = 2;
        assertTrue(listener.onSurfaceDestroyed(surface));
        assertSame(mc.textureView, mc.videoPlayer.textureView);
        assertSame(mc.textureViewContainer, mc.aspectRatioFrameLayout.getParent());

        mc.pipSwitchingState = 1;
        // State 1 moves the player's output into pipRoundVideoView, and the switch then resets the
        // state to 0; baseActivity is set first for this path.
        mc.baseActivity = activity;
        assertTrue(listener.onSurfaceDestroyed(surface));
        assertSame(mc.pipRoundVideoView.textureView, mc.videoPlayer.textureView);
        assertEquals(0, mc.pipSwitchingState);

        // Closing the round view (task 26) stops the player; with no player nothing is handed on.
        new CacheExpiryTask(listener, 26).run();
        assertNull(mc.videoPlayer);
        // With the player cleared, there is nothing to hand the surface to, so the call returns
        // false.
        assertFalse(listener.onSurfaceDestroyed(surface));
    }
}
