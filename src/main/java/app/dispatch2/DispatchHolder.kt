/*
 * Adapts a single object to many unrelated listener and callback interfaces by forwarding each
 * call to the object stored in target, with kind selecting how that object is treated. Methods
 * that switch on kind act only for their matching kind (25 for the timeline editor, 3 for grid
 * cells) and do nothing or take a default path otherwise. Most other methods cast target to one
 * fixed type, so a holder must only be registered where its target type matches, or the cast
 * throws. The secondary constructors choose the target for kinds 8, 11, 12, 13, 23, 27 and 29; the
 * rest come from the primary constructor. No state is shared between calls except what lives
 * inside target.
 */
package app.dispatch2

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.TextureView
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.u_2

import app.media.util.TimeAdjuster
import app.ui.helpers.ma_2

import paint.RoundEntityView

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.cast.f4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import ic.o_2
import ic.v

import scanner.ScannerListener
import app.reveals.RevealView
import app.reveals.ShareThemeFragment

import java.io.File
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

import cells.GridItemView
import cells.GridCell

import spans.SpanInfo
import spans.SpanClickContext

import l.m_2

import l1.a1_2
import l1.q0_2
import l1.s0_2
import l1.z0_2

import stories.StoryCallback
import stories.PlaybackController
import stories.PlaceProvider
import stories.TransitionViewHolder
import stories.StoryViewerHost
import stories.StoryCircle

import app.delegate.f2_2

import m2.r0_2
import m2.t0_2
import m2.t_2
import m2.x_2

import editor.CollagePart
import editor.TimelineListener
import editor.TimelineController
import editor.RedrawTarget
import editor.EditEntry
import editor.ToggleListener
import editor.EditorTimelineController

import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.BooleanSetting
import org.telegram.messenger.PlayingMessage
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.ItemStateListener
import org.telegram.ui.Components.PlaybackListener
import org.telegram.ui.Stories.ProfileStoriesView
import org.telegram.ui.ProfileAvatarStoriesView
import org.telegram.ui.ItemClickHandler

import qd.q_2

import imaging.BitmapListener

import z7.q1_2

/**
 * target is the single delegate for every callback and kind is fixed at construction; most
 * mutations land on target's own fields rather than on this holder.
 */
class DispatchHolder(
    @JvmField var target: Any?,
    val kind: Int
) : ViewHostCallback, ScannerListener, PlaybackListener, RemoteCall<Any?, Any?>, Continuation<Any?, Any?>,
    ItemStateListener, f2_2, ItemClickHandler, PlaceProvider, l.i_2, m.k_2, x_2, BitmapListener, TimelineListener,
    o0.a_2 {

    /**
     * Kind 13 keeps only the request as target; the client argument is not stored, and accept
     * later receives the client per call.
     */
    constructor(client: l7.b_2?, request: a6.e) : this(request, 13)

    constructor(request: a7.a_2) : this(request, 23) {
        q6.m_2.g(request)
    }

    /**
     * Builds a fresh target for kinds 8, 11 and 12; any other kind starts with a null target, so
     * methods that cast target must not be called for those.
     */
    constructor(kind: Int) : this(
        when (kind) {
            8 -> a0.h<SparseIntArray>()
            11 -> AtomicInteger(0)
            12 -> q_2(a1_2.b)
            else -> null
        },
        kind
    )

    /**
     * The provider client may be null when no provider matches the uri, and b0 and close both
     * tolerate that null target.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        27
    )

    /**
     * Kind 29 wraps a named flag so isMuted can read its value later.
     */
    constructor(name: String, value: Boolean) : this(BooleanSetting(name, value), 29)

    companion object {
        // Splits a "Name: value" header line and appends the value to the list kept under that name.
        @JvmStatic
        fun parseHeaderLine(
            line: String,
            headers: TreeMap<String, MutableList<String>>
        ) {
            // limit = 2 splits only at the first colon, so "X-Id: a:b" yields name "X-Id" and
            // value "a:b"; a line with no colon is skipped.
            val parts = line.split(":", limit = 2)
            if (parts.size < 2) return
            // Trimming every char <= ' ' drops spaces, tabs and control characters, so " Accept
            // :\ttext " gives "Accept" and "text".
            val name = parts[0].trim { it <= ' ' }
            val value = parts[1].trim { it <= ' ' }
            // Repeated header names append to one list in arrival order, so checkSubprotocol reads
            // the first value received.
            headers.getOrPut(name) { ArrayList() }.add(value)
        }
    }

    private fun ignoreFloatInt(f: Float, i: Int) {}
    private fun ignoreFloat(i: Float) {}

    private fun ignoreLong(j: Long) {}
    private fun ignoreNoArgs() {}

    private fun ignoreFloat1(i: Float) {}
    private fun ignoreFloat2(i: Float) {}

    private fun ignoreLongBool(j2: Long, isLoop: Boolean) {}
    private fun ignoreBool(isLoop: Boolean) {}

    private fun ignoreFloat3(i: Float) {}
    private fun ignoreLong1(j: Long) {}

    private fun ignoreVoid() {}
    private fun ignoreFloat4(i: Float) {}

    private fun ignoreBool1(isLoop: Boolean) {}
    private fun ignoreFloat5(f: Float) {}

    private fun ignoreFloatInt1(f: Float, i: Int) {}

    private fun ignoreIntLong(i: Int, j: Long) {}

    private fun ignoreFloat6(f: Float) {}

    private fun ignoreFloatInt2(f: Float, i: Int) {}

    private fun ignoreInt(i: Int) {}

    private fun ignoreFloat7(i: Float) {}

    override fun onVisibilityChanged(z: Boolean) {
    }

    override fun onNoop() {
    }

    /**
     * Looks up the SparseIntArray stored under key p in the kind-8 container, returning null when
     * the key is absent or maps to null.
     */
    fun getSparseArray(p: Long): SparseIntArray? {
        val array = target as a0.h<*>
        return array.f(p) as SparseIntArray?
    }

    override fun D() {
        val renderer = target as t0_2
        // The listener is read while holding renderer.a and invoked after the lock is released, so
        // the callback does not run under that lock.
        val listener = synchronized(renderer.a) { renderer.I }
        listener?.m()
    }

    override fun onPlaybackStarted(message: PlayingMessage) {
        ((target as StoryViewerHost).playbackController as PlaybackController).setActive(true)
    }

    override fun b0(
        uri: Uri,
        selectionColumns: Array<String>,
        queryArgs: Array<String>
    ): Cursor? {
        // A null client from the constructor makes every query return null instead of throwing.
        val providerClient = target as ContentProviderClient? ?: return null
        return try {
            // The selection binds queryArgs to the single "query = ?" placeholder; a
            // RemoteException is logged and turned into a null cursor.
            providerClient.query(uri, selectionColumns, "query = ?", queryArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Picks a shutdown path by runtime type in a fixed order: AutoCloseable first, then
     * ExecutorService, then release; a null target does nothing.
     */
    override fun close() {
        val providerClient = target as ContentProviderClient?
        if (providerClient != null) {
            if (providerClient is AutoCloseable) {
                providerClient.close()
                return
            }
            if (providerClient is ExecutorService) {
                f4_2.g(providerClient as ExecutorService)
                return
            }
            providerClient.release()
        }
    }

    /**
     * Compare-and-set loop: each pass re-reads the current state, decides the winner, and retries
     * until flow.b accepts the swap from the value it read.
     */
    fun setState(state: z0_2) {
        val flow = target as q_2
        var oldState: Any?
        var newState2: Any?
        do {
            oldState = q_2.e.get(flow)
            newState2 = state
            val extState = (oldState as? z0_2)
            // The incoming state wins over s0_2 or the a1_2.b marker; over l1.c_2 it wins only
            // with a strictly larger a, so current a=5 keeps against new a=3 or 5 but yields to
            // a=7; a q0_2 state is never replaced.
            if (extState is s0_2 || extState == a1_2.b) {
                // keep new state
            } else if (extState is l1.c_2) {
                if (state.a <= extState.a) {
                    newState2 = extState
                }
            } else if (extState is q0_2) {
                newState2 = extState
            } else {
                // Any other current state is rejected by throwing, so the loop never writes over a
                // state it cannot classify.
                throw NoWhenBranchMatchedException()
            }
        } while (!flow.b(oldState, newState2))
    }

    /**
     * For kind 25 the position is stored as entry.roundOffset and the round player is refreshed;
     * other kinds ignore it.
     */
    override fun setPosition(position: Long) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.roundOffset = position
                    entry.changed = true
                    controller.updateRoundPlayer(true)
                }
            }

            else -> {}
        }
    }

    @Throws(o_2::class)
    fun checkSubprotocol(
        handshake: com.google.android.gms.internal.clearcut.z0_2,
        headers: TreeMap<String, MutableList<String>>
    ) {
        val protocols = headers["Sec-WebSocket-Protocol"]
        if (protocols != null) {
            // Lists built by parseHeaderLine always hold at least one value, so index 0 exists
            // whenever the header is present.
            val protocol: String? = protocols[0]
            if (protocol != null && protocol.length != 0) {
                synchronized((target as v).c) {}
                // Any non-empty first protocol value is rejected with code 19; only an absent
                // header or an empty value lets the handshake continue.
                throw o_2(
                    19,
                    "The protocol contained in the Sec-WebSocket-Protocol header is not supported: " + protocol,
                    handshake
                )
            }
        }
    }

    /**
     * Kind 3 toggles the GridCell selector only, while the default path also redraws the item's
     * content view after toggling.
     */
    override fun setActive(active: Boolean) {
        when (kind) {
            3 -> {
                val selector = (this.target as GridCell).selector
                selector?.a(active, true)
            }

            else -> {
                val itemView = this.target as GridItemView
                val selector = itemView.selector
                if (selector != null) {
                    selector.a(active, true)
                }
                // The redraw runs even when selector is null.
                itemView.contentView?.invalidate()
            }
        }
    }

    override fun getTextureView(): TextureView? {
        return null
    }

    /**
     * Kind 25 stores the value as entry.videoVolume and refreshes the video player without setting
     * entry.changed.
     */
    override fun setRotation(newRotation: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.videoVolume = newRotation
                    controller.updateVideoPlayer()
                }
            }

            else -> {}
        }
    }

    /**
     * Deselecting drops a selected RoundEntityView; selecting picks the first RoundEntityView
     * among the entity layout's children when none is selected yet.
     */
    override fun onSelectionChanged(selected: Boolean) {
        when (kind) {
            25 -> {
                val editorView = (this.target as EditorTimelineController).editorView
                val paintView = editorView.paintView ?: return
                if (!selected && paintView.selectedEntity is RoundEntityView) {
                    editorView.paintView.selectEntity(null, true)
                } else if (selected && editorView.paintView.selectedEntity !is RoundEntityView) {
                    // Children are scanned in layout order and the scan stops at the first match,
                    // so with several round entities the lowest index is chosen.
                    val entities = editorView.paintView.entitiesLayout
                    var firstRound: RoundEntityView? = null
                    var i = 0
                    while (i < entities.childCount) {
                        val child = entities.getChildAt(i)
                        if (child is RoundEntityView) {
                            firstRound = child
                            break
                        }
                        i++
                    }
                    // Selection only happens when a round entity exists; with none, the current
                    // selection is left as it was.
                    if (firstRound != null) {
                        val paint = editorView.paintView
                        val layout = paint.entitiesLayout
                        var roundEntity: RoundEntityView? = null
                        var i2 = 0
                        while (i2 < layout.childCount) {
                            val child = layout.getChildAt(i2)
                            if (child is RoundEntityView) {
                                roundEntity = child
                                break
                            }
                            i2++
                        }
                        paint.selectEntity(roundEntity, true)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Posts t_2 with variant 1 to the Handler held in dispatcher.b; when that Handler is null the
     * event is dropped.
     */
    override fun F(config: r0_2) {
        val dispatcher = (target as t0_2).b1
        (dispatcher.b as Handler?)?.post(t_2(dispatcher, config, 1))
    }

    override fun setVolumeGain(enabled: Boolean, value: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    // The fraction is stored before seeking, and the seek is skipped when there is
                    // no player or its duration is still unset.
                    entry.startProgress = value
                    entry.changed = true
                    val player = controller.videoPlayer
                    // value is a fraction of the duration: 0.25 with a duration of 8000 seeks to
                    // 2000.
                    if (player != null && player.getDuration() != TimeAdjuster.TIME_UNSET) {
                        controller.seek((value * controller.videoPlayer.getDuration()).toLong())
                    }
                }
            }

            else -> {
                (target as ToggleListener).onToggle(false, value)
            }
        }
    }

    /**
     * Kind 25 checks that a collage view exists whenever hasCollage reports one, then switches
     * track -4 to the given state.
     */
    override fun setEnabledState(enabled: Boolean) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                if (controller.hasCollage()) {
                    checkNotNull(controller.collageView)
                }
                controller.updateTrack(-4, enabled)
            }

            else -> {}
        }
    }

    /**
     * Reads the current value of the kind-12 flow without the CAS loop.
     */
    fun getState(): z0_2? {
        val flow = target as q_2
        val obj = q_2.e.get(flow)
        // The rd.h.a marker is reported as null, so callers see "no state" rather than the marker
        // object.
        return if (obj === rd.h.a) null else obj as z0_2?
    }

    /**
     * Sets the j0 flag on the object behind Z only when Z is non-null; otherwise the call is a
     * no-op.
     */
    override fun r() {
        val wakeupListener = (target as t0_2).Z
        if (wakeupListener != null) {
            wakeupListener.a.j0 = true
        }
    }

    override fun L() {
        val renderer = target as t0_2
        renderer.k1 = true
    }

    override fun j() {
        val renderer = target as t0_2
        renderer.m1 = true
    }

    override fun e(positionUs: Long) {
        val renderer = target as t0_2
        // n1 is set before posting, so it is already true when the posted task runs on the
        // Handler's thread.
        renderer.n1 = true
        val dispatcher = renderer.b1
        (dispatcher.b as Handler?)?.post(di.i_2(dispatcher, positionUs, 9))
    }

    /**
     * For kind 25 the value becomes partLeft of collage part i.
     */
    override fun setLayerAlpha(f: Float, i: Int) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    val parts = entry.collageParts
                    // An index outside collageParts, or a null list, is ignored silently; the same
                    // check guards setSegmentScale, setTimestamp and setFrameRate.
                    if (parts != null && i in parts.indices) {
                        (controller.entry.collageParts[i] as EditEntry).partLeft = f
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 25 stores the value as entry.audioRight, marks the entry changed and refreshes the
     * audio player.
     */
    override fun setVolume(volume: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.audioRight = volume
                    entry.changed = true
                    controller.updateAudioPlayer(true)
                }
            }

            else -> {}
        }
    }

    /**
     * Logs the sink error first, then hands the exception to the dispatcher's Handler, dropping it
     * if that Handler is null.
     */
    override fun K(exception: Exception) {
        g2.a_2.d("MediaCodecAudioRenderer", "Audio sink error", exception)
        val dispatcher = (target as t0_2).b1
        (dispatcher.b as Handler?)?.post(m2.r_2(dispatcher, exception, 1))
    }

    /**
     * Kind 25 stores the value as entry.audioOffset, marks the entry changed and refreshes the
     * audio player.
     */
    override fun setDuration(duration: Long) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.audioOffset = duration
                    entry.changed = true
                    controller.updateAudioPlayer(true)
                }
            }

            else -> {}
        }
    }

    override fun T() {
        (target as t0_2).Z?.a()
    }

    override fun u(menu: l.k_2) {
        val actionMenuView = target as ActionMenuView
        (actionMenuView.L)?.u(menu)
    }

    @Suppress("UNCHECKED_CAST")
    override fun B(menu: l.k_2, item: MenuItem): Boolean {
        // Q must itself be a DispatchHolder wrapping a Toolbar, or the casts below throw.
        val listener = (target as ActionMenuView).Q
        if (listener != null) {
            val toolbar = (listener as DispatchHolder).target as Toolbar
            // Returns true at the first provider whose a.o() reports handling; with no listener or
            // no such provider the item is reported unhandled.
            for (provider in toolbar.a0.c as CopyOnWriteArrayList<u_2>) {
                if (provider.a.o()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * With seekPlayer false only the timeline seeks; otherwise the first available target wins, in
     * the order video player, collage, round player.
     */
    override fun seekTo(position: Long, seekPlayer: Boolean) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                // The round player seek passes false where the video and collage seeks pass true,
                // and a missing round player makes the call a no-op.
                if (!seekPlayer) {
                    controller.seek(position)
                } else if (controller.videoPlayer != null) {
                    controller.videoPlayer.seekTo(position, true)
                } else if (controller.hasCollage()) {
                    controller.collageView.seekTo(position, true)
                } else {
                    controller.roundPlayer?.seekTo(position, false)
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 25 stores the value as entry.audioVolume and marks it changed, but no player is
     * refreshed here.
     */
    override fun setSpeed(speed: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.audioVolume = speed
                    entry.changed = true
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 25 clears the part selection by passing null.
     */
    override fun clearSelection() {
        when (kind) {
            25 -> (target as TimelineController).selectPart(null)
            else -> {}
        }
    }

    // Cancels pending hover work and opens the next row's submenu after a short delay.
    override fun C(menu: l.k_2, sInput: m_2) {
        // Hover timing lives in handler popupView.f, so this method and n share the same queue.
        val popupView = target as l.e
        val handler = popupView.f
        // Clearing everything first means only the newest hover can open a submenu.
        handler.removeCallbacksAndMessages(null)

        val rows = popupView.n
        var index = -1
        for (i in 0 until rows.size) {
            val row = rows[i] as l.d
            if (menu === row.b) {
                index = i
                break
            }
        }
        // A menu not found among the rows schedules nothing.
        if (index == -1) return

        // Hovering the last row passes null, so the posted task gets no next row.
        val nextRow = if (index + 1 < rows.size) rows[index + 1] as l.d else null

        // The menu is the callback token, which lets n cancel this delayed open by menu; the task
        // runs 200 ms after the call.
        handler.postAtTime(
            ma_2(this, nextRow, sInput, menu, false, 3), menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * For kind 25 the value becomes partRight of collage part i.
     */
    override fun setSegmentScale(f: Float, i: Int) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    val parts = entry.collageParts
                    if (parts != null && i in parts.indices) {
                        (controller.entry.collageParts[i] as EditEntry).partRight = f
                    }
                }
            }

            else -> {}
        }
    }

    override fun onScanChanged(z: Boolean) {
    }

    /**
     * The session id goes to d1 only on API level 35 or higher, while the dispatcher post happens
     * on every version.
     */
    override fun b(audioSessionId: Int) {
        val renderer = target as t0_2
        if (Build.VERSION.SDK_INT >= 35) {
            renderer.d1?.d(audioSessionId)
        }
        val dispatcher = renderer.b1
        (dispatcher.b as Handler?)?.post(bg.f_2(dispatcher, audioSessionId, 12))
    }

    /**
     * Mirrors onPlaybackStarted by turning the playback controller inactive.
     */
    override fun onPlaybackStopped(message: PlayingMessage) {
        ((target as StoryViewerHost).playbackController as PlaybackController).setActive(false)
    }

    override fun removeChildView(child: RevealView) {
        val fragment = target as ShareThemeFragment
        fragment.contentFrame?.removeView(child)
        // galleryView is cleared only when it is the view just removed, so removing some other
        // overlay child leaves the current scanner in place.
        if (fragment.galleryView == child) {
            fragment.galleryView = null
        }
        // The scan overlay is shown again after any child removal, whether or not galleryView was
        // cleared.
        fragment.previewView?.setScanHidden(false)
    }

    override fun invalidateView() {
        (target as RedrawTarget).view.invalidate()
    }

    /**
     * Refreshes the stories view before running onReady, so the callback sees the updated state.
     */
    override fun prepareForOpen(dialogId: Long, storyId: Int, onReady: StoryCallback) {
        val storiesView: ProfileStoriesView = target as ProfileAvatarStoriesView
        storiesView.updateStories(true, false)
        onReady.run()
    }

    override fun findImageTarget(
        dialogId: Long,
        messageId: Int,
        storyId: Int,
        type: Int,
        holder: TransitionViewHolder
    ): Boolean {
        // Both receivers are reset first so a false return leaves no stale receiver from an
        // earlier call.
        holder.imageReceiver = null
        holder.crossfadeImageReceiver = null

        val storiesView = this.target as ProfileAvatarStoriesView
        val avatar = storiesView.avatarImage
        val circles = storiesView.circles
        // Below 0.2 expansion the avatar image is the transition target, clipped from the top of
        // the screen to the display height.
        if (storiesView.expandProgress < 0.2f) {
            holder.imageReceiver = avatar.imageReceiver
            holder.crossfadeImageReceiver = null
            holder.view = avatar
            holder.clipTop = 0.0f
            holder.clipBottom = AndroidUtilities.displaySize.y
            holder.clipParent = storiesView.parent as View

            holder.radius = storiesView.avatarRadius
            holder.isAvatar = true
            return true
        }
        var receiver: ImageReceiver? = null
        var currentCircle: StoryCircle? = null
        var linkedCircle: StoryCircle? = null
        var index = 0
        // Only a fully shown circle (progress at least 1.0) with the requested storyId matches,
        // and the first match in list order wins.
        while (index < circles.size) {
            val circle = circles[index] as StoryCircle
            if (!(circle.progress >= 1.0f) || circle.storyId != storyId) {
                index++
                continue
            }
            // The two preceding circles feed linkedCircle; for a match at index 2 they are indices
            // 1 and 0, and at index 0 both are null.
            val previous = if (index - 1 >= 0) circles[index - 1] as StoryCircle else null
            val beforePrevious = if (index - 2 >= 0) circles[index - 2] as StoryCircle else null
            linkedCircle = ProfileStoriesView.linkedCircle(previous, beforePrevious, circle)
            currentCircle = circle
            receiver = circle.imageReceiver
            break
        }
        // No matching circle means no transition target.
        if (receiver == null) return false
        holder.crossfadeImageReceiver = receiver
        holder.imageReceiver = null
        holder.view = storiesView
        holder.clipTop = 0.0f
        holder.clipBottom = AndroidUtilities.displaySize.y
        holder.clipParent = (storiesView.parent as View)
        // An animator between the two circle bounds is set only when a linked circle exists;
        // otherwise animator is cleared and the match still counts.
        if (currentCircle != null && linkedCircle != null) {
            val rectFrom = RectF(currentCircle.bounds)
            val rectTo = RectF(linkedCircle.bounds)

            holder.animator = f1.a_2(this, rectFrom, currentCircle, rectTo, linkedCircle)
            return true
        }
        holder.animator = null
        return true
    }

    /**
     * Kind 25 stores the value as entry.videoRight, marks the entry changed and refreshes the
     * video player.
     */
    override fun setZoom(f: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.videoRight = f
                    entry.changed = true
                    controller.updateVideoPlayer()
                }
            }

            else -> {}
        }
    }

    override fun accept(client: Any?, source: TaskCompletionSource<Any?>) {
        when (kind) {
            // Kind 6 calls the credential service over Binder, while every other kind sends the
            // a6.e request through l7.c_2.
            6 -> {
                val request = target as j7.f_2
                val apiClient = client as app.credentials.CredentialClient
                val callback = app.credentials.CredentialCallback(0, source)
                val service = apiClient.getService() as app.credentials.CredentialService
                val options = com.google.android.gms.common.api.h(-1, -1, 0, true)
                val wrapped = com.google.android.gms.common.api.g_2(options, false)
                wrapped.c = false
                val proxy = service as app.credentials.CredentialServiceProxy
                // The parcel is written as interface token, callback binder, request, then
                // options; a Binder receiver reads fields in write order, so this order cannot
                // change.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                parcel.writeStrongBinder(callback)
                app.ui.helpers.ParcelWriter.writeParcelable(parcel, request)
                app.ui.helpers.ParcelWriter.writeParcelable(parcel, wrapped)
                // Transaction code 6 selects the remote method; results arrive through the
                // callback, which completes source.
                proxy.transact(parcel, 6)
            }

            else -> {
                // Same pattern through the other client: the callback wraps source, the request is
                // written after the binder, and m1 sends code 1.
                val apiClient = client as l7.c_2
                val callback = d6.l_2(source)
                val service: b8.a_2 = apiClient.n() as l7.i_2
                val request = target as a6.e
                val parcel = service.l1()
                parcel.writeStrongBinder(callback)
                l7.f_2.c(parcel, request)
                service.m1(parcel, 1)
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun t(config: r0_2) {
        val dispatcher = (target as t0_2).b1
        (dispatcher.b as Handler?)?.post(t_2(dispatcher, config, 0))
    }

    @Throws(app.translate.TranslateException::class)
    override fun then(task: Task<Any?>): Any? {
        // Runs as a continuation after a model download task; it either returns null or throws a
        // TranslateException with code 13.
        val loader = target as kb.c_2
        val backoff = loader.b
        // Clearing loader.c first means the pending task reference is dropped on both success and
        // failure.
        loader.c = null
        val downloadException = task.exception
        if (downloadException != null) {
            // On failure the delay doubles from at least 0.5 and is capped at 60: a=0 gives 1.0,
            // a=40 gives 80 capped to 60.
            val base = Math.max(backoff.a, 0.5)
            var doubledSeconds: Double = base + base
            backoff.a = doubledSeconds
            if (doubledSeconds > 60.0) {
                backoff.a = 60.0
                doubledSeconds = 60.0
            }
            // Random jitter up to the capped value is added, so from a=0 the stored delay lands
            // between 1.0 and 2.0.
            backoff.a = Math.random() * backoff.a + doubledSeconds
        }

        // A failed task or a result whose a() is false both end here, with the download exception
        // as cause when there is one.
        if (downloadException != null || !(task.result as q1_2).a()) {
            throw app.translate.TranslateException(13, "Model not downloaded.", downloadException)
        }
        // The delay resets only after a successful download, before the model file check.
        backoff.a = 0.0

        // Even after a successful download, the call fails if loader.a.f() reports no model file.
        if (!loader.a.f()) {
            kb.c_2.e.b("TranslateModelLoader", "No existing model file")
            throw app.translate.TranslateException("No existing model file", 13)
        }
        return null
    }

    /**
     * Kind 25 stores the value as entry.roundRight, marks the entry changed and refreshes the
     * round player.
     */
    override fun setTempo(tempo: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.roundRight = tempo
                    entry.changed = true
                    controller.updateRoundPlayer(true)
                }
            }

            else -> {}
        }
    }

    /**
     * Both paths convert a color through wh.a_2.d; kind 3 takes it from the cell's style and the
     * default path from the item view.
     */
    override fun getVolumeDb(): Float {
        val color: Float
        when (kind) {
            3 -> {
                val cell = target as GridCell
                color = wh.a_2.d(GridCell.styleOf(cell).color)
            }

            else -> {
                val itemColor: Int = (target as GridItemView).color
                color = wh.a_2.d(itemColor)
            }
        }
        // The converted color and the fixed arguments go to i0.a_2.d, whose result is returned as
        // is.
        return i0.a_2.d(9.66f, color, 0)
    }

    /**
     * Kind 25 stores the value as entry.audioLeft, marks the entry changed and refreshes the audio
     * player.
     */
    override fun setPitch(pitch: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.audioLeft = pitch
                    entry.changed = true
                    controller.updateAudioPlayer(true)
                }
            }

            else -> {}
        }
    }

    /**
     * For kind 25 j becomes partOffset of collage part i.
     */
    override fun setTimestamp(i: Int, j: Long) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    val parts = entry.collageParts
                    if (parts != null && i in parts.indices) {
                        (controller.entry.collageParts[i] as EditEntry).partOffset = j
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 25 detaches the round video everywhere it is shown, then removes its files.
     */
    override fun releaseResources() {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                // The main and secondary timelines, paint view and preview all drop the round
                // video before the files below are deleted.
                controller.setRoundVideo(null, null, true)
                val editorView = (controller as EditorTimelineController).editorView
                val secondaryTimeline = editorView.secondaryTimeline
                secondaryTimeline?.setRoundVideo(null, null, true)
                val paintView = editorView.paintView
                paintView?.resetRound()
                val previewView = editorView.previewView
                previewView?.setHasRoundVideo(false)
                val roundEntry = editorView.roundEntry
                if (roundEntry != null) {
                    val file = roundEntry.roundFile
                    if (file != null) {
                        // Delete failures are swallowed and the reference is cleared anyway, so
                        // later code never sees a path to a file that may still exist.
                        try {
                            file.delete()
                        } catch (e: Exception) {
                        }
                        editorView.roundEntry.roundFile = null
                    }
                    if (editorView.roundEntry.roundPath != null) {
                        try {
                            File(editorView.roundEntry.roundPath).delete()
                        } catch (e2: Exception) {
                        }
                        editorView.roundEntry.roundPath = null
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 3 reads the column count from the cell's metrics; other kinds read it from the item
     * view.
     */
    override fun getColumnCount(): Int {
        return when (kind) {
            3 -> {
                val cell = target as GridCell
                GridCell.metricsOf(cell).columns
            }

            else -> {
                val itemView = target as GridItemView
                itemView.columns
            }
        }
    }

    /**
     * Forwards the span click with zero coordinates, then schedules TaskRunnable mode 22 on the UI
     * thread, so that runnable runs after the click handler returns.
     */
    override fun onItemSelected(itemView: View, span: SpanInfo, alt: Boolean, shift: Boolean) {
        val clickContext = target as SpanClickContext
        val fragment = clickContext.fragment
        fragment.onSpanClick(null, clickContext.cell, clickContext.message, itemView, 0.0f, 0.0f, span, false, alt, shift, false)
        AndroidUtilities.runOnUIThread(app.callbacks2.TaskRunnable(this, 22))
    }

    /**
     * Kind 25 stores the value as entry.videoLeft, marks the entry changed and refreshes the video
     * player.
     */
    override fun setCrop(f: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.videoLeft = f
                    entry.changed = true
                    controller.updateVideoPlayer()
                }
            }

            else -> {}
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isPaused(): Boolean {
        return false
    }

    override fun isEnabledFlag(): Boolean {
        return false
    }

    override fun onResume() {
    }

    /**
     * Posts the flag to the dispatcher's Handler through an ei.e task of type 6.
     */
    override fun c(enabled: Boolean) {
        val dispatcher = (target as t0_2).b1
        (dispatcher.b as Handler?)?.post(ei.e(6, dispatcher, enabled))
    }

    /**
     * Returns the builder only for an oe.n_2 source whose text is non-empty; every other case
     * yields null.
     */
    fun getBuilder(): StringBuilder? {
        val source = target as te.a_2
        if (source is oe.n_2) {
            val builder = source.b.b
            if (builder.length != 0) {
                return builder
            }
        }
        return null
    }

    /**
     * For kind 25 the value becomes videoVolume of collage part i.
     */
    override fun setFrameRate(f: Float, i: Int) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    val parts = entry.collageParts
                    if (parts != null && i in parts.indices) {
                        (controller.entry.collageParts[i] as EditEntry).videoVolume = f
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Reads the current value of the kind-29 setting each time it is called.
     */
    fun isMuted(): Boolean {
        val setting = target as BooleanSetting
        return setting.value
    }

    /**
     * Posts the size and timing values to the dispatcher's Handler; note the Handler task takes
     * durationMs before size.
     */
    override fun Z(size: Long, durationMs: Int, elapsedMs: Long) {
        val dispatcher = (target as t0_2).b1
        (dispatcher.b as Handler?)?.post(a3.b_2(dispatcher, durationMs, size, elapsedMs, 1))
    }

    /**
     * Cancels only the delayed submenu open that C posted with this menu as token.
     */
    override fun n(menu: l.k_2, item: MenuItem) {
        (target as l.e).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Kind 25 stores the value as entry.roundLeft, marks the entry changed and refreshes the round
     * player.
     */
    override fun setStartScale(f: Float) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val entry = controller.entry
                if (entry != null) {
                    entry.roundLeft = f
                    entry.changed = true
                    controller.updateRoundPlayer(true)
                }
            }

            else -> {}
        }
    }

    override fun drawOverlay(
        canvas: Canvas,
        rectF: RectF,
        f: Float,
        f2: Float,
        f3: Float,
        i: Int,
        i2: Boolean
    ) {
    }

    /**
     * Kind 25 highlights the collage part whose index matches and redraws once; with no collage or
     * no match nothing changes.
     */
    override fun onIndexSelected(index: Int) {
        when (kind) {
            25 -> {
                val controller = this.target as TimelineController
                val collage = controller.collageView
                if (collage != null) {
                    // Stops at the first part with the index, so only one part is highlighted per
                    // call.
                    for (item in collage.parts) {
                        val part = item as CollagePart
                        if (part.index == index) {
                            part.highlight.set(true, 1.0f)
                            collage.invalidate()
                            break
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Pads a non-null bitmap to a new height and centers it vertically before passing it on as
     * cover 0; a null bitmap passes null.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        val resultBitmap: Bitmap? = if (bitmap != null) {
            val height = a8.h.A(bitmap.width.toFloat(), 9.0f, 16.0f, 0.5f).toInt()
            // Half the height difference goes above the image, so a new height of 1920 over a
            // 1080-high bitmap draws it from 420 to 1500.
            val top = (height - bitmap.height) / 2.0f
            // A bitmap with no config falls back to ARGB_8888 so createBitmap gets a valid config.
            val resultBitmap = Bitmap.createBitmap(
                bitmap.width, height, bitmap.config ?: Bitmap.Config.ARGB_8888
            )
            Canvas(resultBitmap).drawBitmap(
                bitmap, null, RectF(
                    0.0f,
                    top,
                    bitmap.width.toFloat(),
                    bitmap.height + top
                ), null
            )
            resultBitmap
        } else null
        (target as CoverGenerator).setCover(0, resultBitmap)
    }

    override fun showToast(message: String) {
        val fragment: BaseFragment = target as ShareThemeFragment
        // The toast is skipped when the fragment has no parent activity.
        if (fragment.getParentActivity() != null) {
            app.popups.Toasts.show(fragment.getParentActivity(), message)
        }
    }

}
