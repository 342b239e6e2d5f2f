/*
 * Receives player callbacks for MediaController and routes each through mode. Mode 0 serves an
 * audio player and only reacts to state changes. Any other mode serves a video player and also
 * handles first frame, size changes, errors and surface hand-off. State callbacks are dropped
 * unless index still equals the controller's playerNum, so events from a replaced player are
 * ignored. The handlers write straight into the controller's shared fields, such as
 * videoAspectRatio, isDrawingReady, seekToProgressPending and pipSwitchingState.
 */
package org.telegram.messenger;

import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.List;

import org.telegram.ui.AspectRatioFrameLayout;
import org.telegram.ui.Components.PipRoundVideoView;
import org.telegram.ui.Components.VideoPlayer;
import org.telegram.ui.Components.VideoPlayerListener;
import org.telegram.ui.PhotoViewer;

public final class PlayerListener implements VideoPlayerListener {
    public final int mode;
    public final MediaController controller;
    /**
     * Player number captured at creation; compared against controller.playerNum to detect
     * callbacks from a player that is no longer current.
     */
    public final int index;
    /**
     * Message whose playback this listener reports; in mode 0 its audioProgress is read and set.
     */
    public final MessageObject owner;

    public PlayerListener(MediaController controller, int index, MessageObject owner, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.index = index;
        this.owner = owner;
    }

    private final void reportError(VideoPlayer eventTime, Exception error) {}

    private final void resetState() {}

    private final void onInputChanged(l2.a_2 event) {}

    private final void onOutputChanged(l2.a_2 event) {}

    private final void onAudioStart(l2.a_2 event) {}

    private final void onAudioEnd(l2.a_2 event) {}

    private final void onDecoderInit(l2.a_2 event) {}

    private final void onDecoderRelease(l2.a_2 event) {}

    private final void onCuesStart(VideoPlayer eventTime, List cueGroup) {}

    private final void onCuesEnd(VideoPlayer eventTime, List cueGroup) {}

    private final void onSurfaceAvailable(SurfaceTexture surface) {}

    private final void onSurfaceChanged(SurfaceTexture surface) {}

    private final void onFrameMetrics(int width, int height, float pixelWidthHeightRatio, int decodedHeight) {}

    @Override
    public final void onRenderedFirstFrame() {
        switch (mode) {
            case 0:
                break;
            default:
                MediaController m = controller;
                if (m.aspectRatioFrameLayout != null) {
                    // The drawingReady check makes this setup run once per layout; later
                    // first-frame calls leave the flags and the tag unchanged.
                    if (!m.aspectRatioFrameLayout.drawingReady) {
                        m.isDrawingReady = true;
                        m.aspectRatioFrameLayout.setDrawingReady(true);
                        m.textureViewContainer.setTag(1);
                    }
                }
                break;
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        switch (mode) {
            case 0:
                break;
            default:
                // Display aspect is width times pixel aspect over height, falling back to 1 for
                // zero height so nothing is divided by zero. For example, 1920x1080 with ratio 1.0
                // gives about 1.778, and 1440x1080 with ratio 1.333 gives the same.
                float h = height == 0 ? 1 : (float) width * pixelWidthHeightRatio / height;
                MediaController m = controller;
                // The ratio is stored on the controller even when no layout exists yet.
                m.videoAspectRatio = h;
                if (m.aspectRatioFrameLayout != null) {
                    m.aspectRatioFrameLayout.setAspectRatio(h, 0);
                }
                break;
        }
    }

    @Override
    public final boolean autoSelectSingleSubtitle() {
        // Returns false in every mode, so no subtitle is picked automatically.
        switch (mode) {
            case 0:
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    public final void onSeekStarted(l2.a_2 eventTime) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
        return;
    }

    @Override
    public final void onSeekFinished(l2.a_2 eventTime) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
        return;
    }

    @Override
    public final void onError(VideoPlayer eventTime, Exception error) {
        switch (mode) {
            case 0:
                break;
            default:
                // Only non-zero modes log the error; mode 0 drops it.
                FileLog.e(error);
                break;
        }
        return;
    }

    @Override
    public final void onStateChanged(boolean playWhenReady, int playbackState) {
        switch (mode) {
            case 0:
                MediaController m = controller;
                final int ind = index;
                ArrayList<MessageObject> audioQueue = m.playlist;
                // Callbacks from a player other than the current one are ignored entirely.
                if (ind == m.playerNum) {
                    final MessageObject audio = owner;
                    // By precedence this is state 4, or else state 1 or 2 while playWhenReady is
                    // set and progress has reached 0.999. A track that stopped just short of the
                    // end is therefore treated as finished.
                    if (playbackState == 4 || (playbackState == 1 || playbackState == 2) && playWhenReady && audio.audioProgress >= 0.999f) {
                        // Progress is forced to exactly 1 before notification 148 is posted with
                        // the message id and 0.
                        audio.audioProgress = 1;
                        NotificationCenter.getInstance(audio.currentAccount).postNotificationName(148, audio.getId(), 0);
                        if (!m.checkPlaylistEnd()) {
                            // Reads as an empty playlist, or at most one entry when the message is
                            // a voice message; either case cleans up the player instead of playing
                            // the next message.
                            if (audioQueue.isEmpty() || audioQueue.size() <= 1 && MessageObject.isVoiceMessage(audio.messageOwner)) {
                                m.cleanupPlayer(true, m.isServiceStopNeeded(), MessageObject.isVoiceMessage(audio.messageOwner), false);
                            } else {
                                m.playNextMessage(true);
                            }
                        }
                    } else if (m.audioPlayer != null && m.seekToProgressPending != 0 && (playbackState == 3 || playbackState == 1)) {
                        // A pending seek is applied once the player reports state 3 or 1, then
                        // cleared so it fires only once. For example, duration 200000 with a
                        // pending fraction of 0.25 seeks to 50000, truncated to int.
                        int newTime = (int) (m.audioPlayer.getDuration() * m.seekToProgressPending);
                        m.audioPlayer.seekTo(newTime, false);
                        m.seekToProgressPending = 0;
                    }
                    if (m.audioPlayer != null && d1.f_2.u()) {
                        m.audioPlayer.setLooping(true);
                    }
                }
                break;
            default:
                final MediaController mc = controller;
                // Same stale-player filter as mode 0; the shared static handler then does the
                // work, with null and true as its fixed extra arguments.
                if (index != mc.playerNum) {
                    return;
                }
                MediaController.onPlayerStateChanged(mc, owner, null, true, playWhenReady, playbackState);
                break;
        }
        return;
    }

    @Override
    public final void onRenderedFirstFrame(l2.a_2 eventTime) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
        return;
    }

    @Override
    public final boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
        switch (mode) {
            case 0:
                break;
            default:
                MediaController m = controller;
                // Only the three branches below that take the surface return true; this path, the
                // final else and all of mode 0 return false.
                if (m.videoPlayer == null) {
                    return false;
                }
                // State 2 rebinds the player to the layout's textureView. The layout is re-added
                // if it is detached, its drawing-ready flag is restored from isDrawingReady, and
                // the surviving SurfaceTexture is handed to textureView before the player is
                // rebound.
                if (m.pipSwitchingState == 2) {
                    if (m.aspectRatioFrameLayout != null) {
                        if (m.isDrawingReady) {
                            m.aspectRatioFrameLayout.setDrawingReady(true);
                        }
                        if (m.aspectRatioFrameLayout.getParent() == null) {
                            m.textureViewContainer.addView(m.aspectRatioFrameLayout);
                        }
                        // Assigning is skipped when the view already holds this exact texture.
                        if (m.textureView.getSurfaceTexture() != surfaceTexture) {
                            m.textureView.setSurfaceTexture(surfaceTexture);
                        }
                        m.videoPlayer.setTextureView(m.textureView);
                    }
                    // The switch state is reset even when no layout exists, so the hand-off is
                    // attempted only once.
                    m.pipSwitchingState = 0;
                } else if (m.pipSwitchingState == 1) {
                    // State 1 binds the player to a round pip view, which is created lazily and
                    // only when an activity is available.
                    if (m.baseActivity != null) {
                        if (m.pipRoundVideoView == null) {
                            try {
                                m.pipRoundVideoView = new PipRoundVideoView();
                                // If creating or showing the view throws, the field is reset to
                                // null so the binding below is skipped.
                                m.pipRoundVideoView.show(m.baseActivity, new CacheExpiryTask(this, 26));
                            } catch (Exception e) {
                                m.pipRoundVideoView = null;
                            }
                        }
                        if (m.pipRoundVideoView != null) {
                            if (m.pipRoundVideoView.textureView.getSurfaceTexture() != surfaceTexture) {
                                m.pipRoundVideoView.textureView.setSurfaceTexture(surfaceTexture);
                            }
                            m.videoPlayer.setTextureView(m.pipRoundVideoView.textureView);
                        }
                    }
                    // The reset happens even without an activity, so a failed switch is not
                    // retried on a later callback.
                    m.pipSwitchingState = 0;
                } else if (PhotoViewer.hasInstance() && PhotoViewer.getInstance().pipTextureView != null) {
                    // With no switch pending, an open photo viewer that holds a pip texture view
                    // receives the surface as pending.
                    PhotoViewer.getInstance().pendingSurfaceTexture = surfaceTexture;
                } else {
                    return false;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onSubtitleCues(VideoPlayer eventTime, List cueGroup) {}

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
}
