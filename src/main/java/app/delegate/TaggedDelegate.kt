/*
 * Implements many unrelated listener and delegate interfaces in one class, where the `kind` field
 * and the runtime type of `target` decide which behaviour runs. Each constructor sets `kind` and
 * stores or builds the object held in `target`. Every method then casts `target` to the type it
 * needs, so calling a method on an instance built for another purpose throws. The behaviours
 * include reading notification bundles, posting audio renderer events to a handler, loading and
 * retrying manifests, highlighting and clicking links, detecting taps and flings, building contact
 * card rows, switching pager pages, and editor, menu and video player callbacks. All state lives
 * in `target` and the objects it reaches; this class keeps nothing else.
 */
package app.delegate

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AtomicFile
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer
import app.media.util.TimeAdjuster
import com.rovegram.messenger.R
import editor.EditorListener
import editor.Tool
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import layout.LayoutParamsFactory
import numeric.RangeMath
import org.json.JSONArray
import org.json.JSONException
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.EmojiHelper
import org.telegram.messenger.FileLog
import org.telegram.messenger.InlineResultDelegate
import org.telegram.messenger.LinkTouchHandler
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.ContactsManager
import org.telegram.messenger.PathSpec
import org.telegram.messenger.StateHolder
import org.telegram.messenger.TextViewFactory
import org.telegram.messenger.TextViewHelper
import org.telegram.messenger.VcardItem
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBarHost
import org.telegram.ui.ActionBar.ActionBarPanel
import org.telegram.ui.ActionBar.MenuItemView
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeUtils
import org.telegram.ui.Cells.CellAnimatorListener
import org.telegram.ui.Cells.SliderCell
import org.telegram.ui.Components.AudioPlayerView
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.AvatarImageView
import org.telegram.ui.Components.DoubleTapGestureDetector
import org.telegram.ui.Components.GestureListener
import org.telegram.ui.Components.LinkTouchListener
import org.telegram.ui.Components.MenuHostView
import org.telegram.ui.Components.MenuItemClickListener
import org.telegram.ui.Components.MenuItemsDelegate
import org.telegram.ui.Components.PagerLayout
import org.telegram.ui.Components.SeekBarDelegate
import org.telegram.ui.Components.SuggestionsDelegate
import org.telegram.ui.Components.Switch
import org.telegram.ui.Components.VcardAlert
import org.telegram.ui.Components.VcardHeaderView
import org.telegram.ui.Components.VcardRowView
import org.telegram.ui.Components.VideoPlayer
import org.telegram.ui.Components.VideoPlayerListener
import org.telegram.ui.Components.VideoPreviewView
import org.telegram.ui.DataAutoDownloadActivity
import org.telegram.ui.PanelCallback
import org.telegram.ui.SizeLimitCell
import widgets.EditorBase
import widgets.EditorView
import widgets.SuggestionsHost
import widgets.VideoMessageView

// One object serving many unrelated callbacks; `kind` picks the behaviour where callbacks are shared.
@Suppress("unused")
class TaggedDelegate : l.i_2,
    m2.x_2,
    a3.k_2,
    SeekBarDelegate,
    EditorListener,
    LinkTouchListener,
    n2.i_2,
    InlineResultDelegate,
    VideoPlayerListener,
    SuggestionsDelegate,
    MenuItemsDelegate,
    qd.b_2<Any?>,
    org.telegram.messenger.MapApiClient {

    /**
     * Fixed per instance. Seek bar, content description and step count methods branch on 16
     * against everything else, and video player callbacks branch on 6. Several constructors set
     * their own fixed code.
     */
    @JvmField
    val kind: Int

    /**
     * The object every method works on, cast to whatever type that method expects. It is public
     * and mutable, and it stays null after the (kind, flag) constructor until assigned.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only the kind and leaves target null, so a caller must assign target before any method
     * that casts it is used.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the caller's object as is, so methods for the given kind act directly on that
     * instance.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 13 wraps a fixed JSON file name inside the given directory in an AtomicFile.
     */
    constructor(file: File) {
        this.kind = 13
        this.target = AtomicFile(File(file, "examplechat-ad-transport-profile.json"))
    }

    /**
     * Kind 24 holds the flag in an AtomicBoolean, so it can be read and changed atomically.
     */
    constructor(enabled: Boolean) {
        this.kind = 24
        this.target = AtomicBoolean(enabled)
    }

    /**
     * Kind 2 keeps its own copy of the bundle, so later changes to the caller's bundle do not
     * reach getString and the getters built on it.
     */
    constructor(bundle: Bundle) {
        this.kind = 2
        this.target = Bundle(bundle)
    }

    /**
     * Kind 28 stores an s1.g_2 built from the given text view.
     */
    constructor(otherId: TextView) {
        this.kind = 28
        this.target = s1.g_2(otherId)
    }

    /**
     * Kind 27 keeps the suspend block that C later runs against a collector.
     */
    constructor(peerColor: suspend qd.c_2<Any?>.() -> Unit) {
        this.kind = 27
        this.target = peerColor
    }

    /**
     * Kind 25 takes its target from i9.h0_2.o(); any other kind gets a new StateHolder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> this.target = i9.h0_2.o()
            else -> this.target = StateHolder()
        }
    }

    /**
     * Kind 9 stores both strings, either of which may be null, in a PathSpec.
     */
    constructor(thumbPath: String?, forcedSize: String?) {
        this.kind = 9
        this.target = PathSpec(thumbPath, forcedSize)
    }

    /**
     * Kind 19 builds the detector that handleGestureEvent drives; the given listener is what
     * receives its callbacks.
     */
    constructor(context: Context, typeface: GestureListener) {
        this.kind = 19
        this.target = DoubleTapGestureDetector(context, typeface)
    }

    /**
     * Kind 15 builds the panel that clearPendingFlag and setFragmentCallback later change; setup()
     * runs once, after the panel is stored as target.
     */
    constructor(context: Context, lastInsetBottom_: ActionBarHost) {
        this.kind = 15
        val panel = ActionBarPanel(1, context, lastInsetBottom_, false)
        this.target = panel
        panel.setup()
    }

    private fun ignorePlayerError(player: VideoPlayer, error: Exception) {}

    private fun discardPlayerError(player: VideoPlayer, error: Exception) {}

    private fun ignoreFirstFrame() {}

    private fun ignoreSeekFinished(eventTime: l2.a_2) {}

    private fun discardFirstFrame() {}

    private fun discardSeekFinished(eventTime: l2.a_2) {}

    private fun ignoreIdleCallback() {}

    private fun discardIdleCallback() {}

    private fun ignoreSeekStarted(eventTime: l2.a_2) {}

    private fun discardSeekStarted(eventTime: l2.a_2) {}

    private fun ignoreFrameEvent(eventTime: l2.a_2) {}

    private fun discardFrameEvent(eventTime: l2.a_2) {}

    private fun ignoreCues(player: VideoPlayer, cues: List<*>) {}

    private fun discardCues(player: VideoPlayer, cues: List<*>) {}

    private fun ignoreTextureUpdate(texture: SurfaceTexture) {}

    private fun discardTextureUpdate(texture: SurfaceTexture) {}

    private fun ignoreSizeChange(width: Int, height: Int, pixelRatio: Float, rotation: Int) {}

    /**
     * Returns a copy that keeps only keys starting with "google.c.a." plus the "from" key. Removal
     * happens on the copy while the source's key set is iterated, so the source bundle is
     * unchanged. For example, keys google.c.a.e, from and gcm.n.title leave only the first two.
     */
    fun filterBundleKeys(): Bundle {
        val source = target as Bundle
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Casts target to Toolbar, so a non-Toolbar target throws, and reports every item as not
     * handled by returning false.
     */
    override fun B(menu: l.k_2, item: MenuItem): Boolean {
        (target as Toolbar)
        return false
    }

    /**
     * Writes a single int 0 into the parcel from binder.p1() and sends it with code 2. A
     * RemoteException is rethrown wrapped in androidx.car.app.j_2.
     */
    fun callRemoteCode2() {
        val host = target as i6.h
        try {
            val binder: b8.a_2 = host.b as m8.b_2
            val parcel = binder.p1()
            parcel.writeInt(0)
            binder.t1(parcel, 2)
        } catch (e: RemoteException) {
            throw androidx.car.app.j_2(e)
        }
    }

    // Runs the stored block against a safe collector, always releasing it afterwards.
    @Suppress("UNCHECKED_CAST")
    override suspend fun C(c: qd.c_2<Any?>) {
        // The collector is built with the caller's coroutine context, read through
        // coroutineContext inside this suspend function.
        val safeCollector = rd.i_2(c, coroutineContext)
        try {
            (target as suspend qd.c_2<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Only clears the panel's pending flag; target must be an ActionBarPanel.
     */
    fun clearPendingFlag() {
        val panel = target as ActionBarPanel
        panel.pending = false
    }

    override fun D() {
        val renderer: k2.b_2 = target as FfmpegAudioRenderer
        // The listener is read while holding the monitor of renderer.a and called only after
        // leaving it, so m() never runs under that lock. A null listener makes this a no-op.
        val listener: z2.n_2? = synchronized(renderer.a) {
            renderer.I
        }
        listener?.m()
    }

    /**
     * Same as callRemoteCode2, but sends code 3.
     */
    fun callRemoteCode3() {
        val host = target as i6.h
        try {
            val binder: b8.a_2 = host.b as m8.b_2
            val parcel = binder.p1()
            parcel.writeInt(0)
            binder.t1(parcel, 3)
        } catch (e: RemoteException) {
            throw androidx.car.app.j_2(e)
        }
    }

    override fun E() {
    }

    fun setFragmentCallback(callback: PanelCallback) {
        (target as ActionBarPanel).callback = callback
    }

    /**
     * Posts a task built from the dispatcher, the config and the int 1 to the dispatcher's
     * handler. When that handler is null the event is dropped. t posts the same task with 0
     * instead of 1.
     */
    override fun F(config: m2.r0_2) {
        val dispatcher = (target as FfmpegAudioRenderer).J
        val handler = dispatcher.b as Handler?
        handler?.post(m2.t_2(dispatcher, config, 1))
    }

    /**
     * Same as callRemoteCode2, but sends code 1.
     */
    fun callRemoteCode1() {
        val host = target as i6.h
        try {
            val binder: b8.a_2 = host.b as m8.b_2
            val parcel = binder.p1()
            parcel.writeInt(0)
            binder.t1(parcel, 1)
        } catch (e: RemoteException) {
            throw androidx.car.app.j_2(e)
        }
    }

    override fun G(): Boolean = true

    /**
     * Shows the controls panel and unhides the overlay. onClosed undoes the overlay part and also
     * clears any selection.
     */
    override fun onOpened() {
        val editor: EditorBase = target as EditorView
        editor.controls.panel.show()
        editor.overlay.setViewHidden(false)
    }

    override fun resetMenu() {
        val host = target as MenuHostView
        host.menu.selectItem(-1)
    }

    override fun createTextItem(s: String): MenuItemView {
        val host = target as MenuHostView
        val menu = host.menu
        return menu.addTextItem(0, 0, null, s, true, true, menu.resourcesProvider)
    }

    /**
     * Logs under the DecoderAudioRenderer tag before posting, so the error is logged even when the
     * dispatcher has no handler to post to.
     */
    override fun K(error: Exception) {
        g2.a_2.d("DecoderAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as FfmpegAudioRenderer).J
        val handler = dispatcher.b as Handler?
        handler?.post(m2.r_2(dispatcher, error, 1))
    }

    /**
     * Only sets a flag on the renderer. L, j and e each set a different flag (a0, g0 and h0).
     */
    override fun L() {
        (target as FfmpegAudioRenderer).a0 = true
    }

    override fun M(): Long = 0L

    /**
     * Finds the link under the touch, and a disabled link counts as none. The result becomes
     * pressedLink, and the method returns true only when a usable link was hit.
     */
    override fun onTouchDown(x: Float, y: Float): Boolean {
        val handler = target as LinkTouchHandler
        var link = LinkTouchHandler.findLinkAt(handler, x, y)
        if (link == null || link.disabled) {
            link = null
        }
        handler.pressedLink = link
        return link != null
    }

    override fun N(periodDurationUs: Long): Long = 1L

    override fun O(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L

    /**
     * Does nothing unless a link was pressed at touch down. Otherwise the text block's delegate,
     * if set, gets the block's message and the link span.
     */
    override fun onLongPress(x: Float, y: Float) {
        val handler = target as LinkTouchHandler
        val pressed = handler.pressedLink ?: return
        val block = handler.textBlock
        block.delegate?.onLinkLongPress(block.message, pressed.span)
    }

    override fun onStickerChosen(document: TLRPC.TL_document, s: String, o: Any?) {}

    /**
     * Deselects only when something is selected, then hides the overlay.
     */
    override fun onClosed() {
        val editor: EditorBase = target as EditorView
        if (editor.selection != null) {
            editor.select(null, true)
        }
        editor.overlay.setViewHidden(true)
    }

    /**
     * Switching is refused when the pager has no tabs delegate.
     */
    fun canSwitchToTab(position: Int): Boolean {
        val pager = target as PagerLayout
        val tabsDelegate = pager.tabsDelegate ?: return false
        return tabsDelegate.canSwitchTo(position)
    }

    /**
     * Builds and binds one contact card item. Position 0 gets a header with avatar, name and an
     * optional status line. Every other position gets a row with a value, a type label, an icon
     * and, unless readOnly, a switch. Rows are bound at once from phoneItems or otherItems by
     * position, so phoneStartRow, phoneEndRow, otherStartRow and rowCount must agree with those
     * lists.
     */
    fun createView(context: Context, position: Int): ViewGroup {
        val alert = target as VcardAlert
        val otherItems = alert.otherItems
        val phoneItems = alert.phoneItems
        val isRow = position != 0
        val group: ViewGroup
        if (isRow) {
            val row = VcardRowView(context)
            group = row
            val valueView = TextView(context)
            row.valueView = valueView
            val textKey = Theme.key_rowText
            val resourcesProvider = alert.resourcesProvider
            val readOnly = alert.readOnly
            ThemeUtils.bindTextColor(valueView, textKey, resourcesProvider)
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
            valueView.setSingleLine(false)
            valueView.gravity = (if (LocaleController.isRTL) Gravity.RIGHT else Gravity.LEFT) or Gravity.TOP
            valueView.ellipsize = TextUtils.TruncateAt.END
            val valueRtl = LocaleController.isRTL
            // Under RTL the fourth and sixth arguments swap: 17 or 64 moves to the fourth and 72
            // to the sixth. The 17/64 value sits on the side where the switch goes (LEFT gravity
            // in RTL, RIGHT otherwise), and 17 is chosen when readOnly leaves the switch out.
            group.addView(
                valueView,
                LayoutParamsFactory.createFrame(
                    -1,
                    -1.0f,
                    (if (valueRtl) Gravity.RIGHT else Gravity.LEFT) or Gravity.TOP,
                    if (valueRtl) (if (readOnly) 17.0f else 64.0f) else 72.0f,
                    10.0f,
                    if (valueRtl) 72.0f else (if (readOnly) 17.0f else 64.0f),
                    0.0f
                )
            )
            val typeView = TextView(context)
            row.typeView = typeView
            ThemeUtils.bindTextColor(typeView, Theme.key_rowSubtext, alert.resourcesProvider)
            TextViewHelper.setTextSizeWithLines(typeView, TypedValue.COMPLEX_UNIT_DIP, 13.0f, 1, 1)
            typeView.setSingleLine(true)
            typeView.gravity = if (LocaleController.isRTL) Gravity.RIGHT else Gravity.LEFT
            val typeRtl = LocaleController.isRTL
            // Uses the same horizontal arguments as the value view but 35 as the top, so the type
            // label sits below the value.
            group.addView(
                typeView,
                LayoutParamsFactory.createFrame(
                    -2,
                    -2.0f,
                    if (typeRtl) Gravity.RIGHT else Gravity.LEFT,
                    if (typeRtl) (if (readOnly) 17.0f else 64.0f) else 72.0f,
                    35.0f,
                    if (typeRtl) 72.0f else (if (readOnly) 17.0f else 64.0f),
                    0.0f
                )
            )
            val iconView = ImageView(context)
            row.iconView = iconView
            iconView.scaleType = ImageView.ScaleType.CENTER
            ThemeUtils.setColorFilter(iconView, Theme.key_rowIcon, alert.resourcesProvider, PorterDuff.Mode.MULTIPLY)
            val iconRtl = LocaleController.isRTL
            // The icon's 20 on the starting side and its 20 at the top follow the same RTL swap of
            // the fourth and sixth arguments.
            group.addView(
                iconView,
                LayoutParamsFactory.createFrame(
                    -2,
                    -2.0f,
                    (if (iconRtl) Gravity.RIGHT else Gravity.LEFT) or Gravity.TOP,
                    if (iconRtl) 0.0f else 20.0f,
                    20.0f,
                    if (iconRtl) 20.0f else 0.0f,
                    0.0f
                )
            )
            // The switch exists only in editable mode, so row.checkSwitch stays null for readOnly
            // alerts and the binding step skips it.
            if (!readOnly) {
                val checkSwitch = Switch(context, null)
                row.checkSwitch = checkSwitch
                val trackKey = Theme.key_switchTrack
                val trackCheckedKey = Theme.key_switchTrackChecked
                val backgroundKey = Theme.key_background
                // The background key fills both of the remaining color slots.
                checkSwitch.setColors(trackKey, trackCheckedKey, backgroundKey, backgroundKey)
                group.addView(
                    checkSwitch,
                    LayoutParamsFactory.createFrame(
                        37,
                        40.0f,
                        (if (LocaleController.isRTL) Gravity.LEFT else Gravity.RIGHT) or Gravity.CENTER_VERTICAL,
                        22.0f,
                        0.0f,
                        22.0f,
                        0.0f
                    )
                )
            }
        } else {
            val header = VcardHeaderView(context)
            group = header
            header.orientation = LinearLayout.VERTICAL
            val user = alert.user
            val status: String?
            val phoneOnly: Boolean
            // A card with exactly one phone and no other items shows that number as its status.
            // Otherwise the user's formatted status is used when status.expires is non-zero. When
            // status is missing or expires is zero, no status line is shown.
            if (phoneItems.size == 1 && otherItems.size == 0) {
                status = (phoneItems[0] as VcardItem).getValue(true)
                phoneOnly = true
            } else {
                val userStatus = user.status
                if (userStatus != null && userStatus.expires != 0) {
                    status = LocaleController.formatUserStatus(alert.currentAccount, user, null, null)
                    phoneOnly = false
                } else {
                    phoneOnly = false
                    status = null
                }
            }
            val avatarDrawable = AvatarDrawable(null as ActionBarHost?)
            avatarDrawable.setTextSize(AndroidUtilities.dp(30.0f))
            avatarDrawable.setInfo(user)
            val avatarView = AvatarImageView(context)
            avatarView.setRoundRadius(AndroidUtilities.dp(40.0f))
            avatarView.setForUser(user, avatarDrawable)
            group.addView(avatarView, LayoutParamsFactory.createLinear(80, 80, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 32, 0, 0))
            val nameView = TextView(context)
            TextViewHelper.setTextSize(nameView, TypedValue.COMPLEX_UNIT_DIP, 17.0f)
            ThemeUtils.bindTextColor(nameView, Theme.key_headerTitle, alert.resourcesProvider)
            nameView.setSingleLine(true)
            val truncateAt = TextUtils.TruncateAt.END
            nameView.ellipsize = truncateAt
            nameView.text = ContactsManager.formatName(0, user.first_name, user.last_name)
            val bottomMargin = 27
            // The name's last argument is 27 when no status follows it and 0 when the status line
            // sits directly below.
            group.addView(
                nameView,
                LayoutParamsFactory.createLinear(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 10, 10, 10, if (status != null) 0 else 27)
            )
            if (status != null) {
                val statusView = TextViewFactory.create(context, TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                ThemeUtils.bindTextColor(statusView, Theme.key_headerStatus, alert.resourcesProvider)
                statusView.setSingleLine(true)
                statusView.ellipsize = truncateAt
                statusView.text = status
                // The status line ends with 11 in the single-phone case and 27 otherwise.
                group.addView(
                    statusView,
                    LayoutParamsFactory.createLinear(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 10, 3, 10, if (phoneOnly) 11 else bottomMargin)
                )
            }
        }
        // Only rows are bound here; the header got all its content while it was being built.
        if (isRow) {
            val row = group as VcardRowView
            val phoneStart = alert.phoneStartRow
            var typeIndex = 2
            val item: VcardItem
            val iconRes: Int
            // Phone rows run from phoneStartRow up to, but not including, phoneEndRow, and all use
            // the call icon. Any other row indexes otherItems from otherStartRow and picks its
            // icon by item type. Type 6 chooses between two icons depending on whether the raw
            // value equals ORG, ignoring case.
            if (position >= phoneStart && position < alert.phoneEndRow) {
                item = phoneItems[position - phoneStart] as VcardItem
                iconRes = R.drawable.msg_calls
            } else {
                item = otherItems[position - alert.otherStartRow] as VcardItem
                iconRes = when (item.type) {
                    1 -> R.drawable.msg_mention
                    2 -> R.drawable.msg_location
                    3 -> R.drawable.msg_link
                    4 -> R.drawable.msg_info
                    5 -> R.drawable.msg_calendar2
                    6 -> if ("ORG".equals(item.getRawValue(true), ignoreCase = true)) R.drawable.msg_work else R.drawable.msg_jobtitle
                    else -> R.drawable.msg_info
                }
            }
            // Only the last row (rowCount - 1) lacks a divider. setWillNotDraw(true) then lets
            // that view skip its own drawing pass.
            val needDivider = position != alert.rowCount - 1
            val iconView = row.iconView
            row.valueView.text = item.getValue(true)
            val typeView = row.typeView
            val type = item.type
            val label: String
            // Types 3, 4, 5 and 6 take fixed localized labels. Any other type derives its label
            // from the text before the first colon of rawLine, and a line with no colon gets an
            // empty label.
            if (type == 4) {
                label = LocaleController.getString(2131751787, null)
            } else if (type == 3) {
                label = LocaleController.getString(2131751781, null)
            } else if (type == 5) {
                label = LocaleController.getString(2131751803, null)
            } else if (type == 6) {
                label = if ("ORG".equals(item.getRawValue(true), ignoreCase = true)) {
                    LocaleController.getString(2131751792, null)
                } else {
                    LocaleController.getString(2131751791, null)
                }
            } else {
                val colon = item.rawLine.indexOf(':')
                if (colon < 0) {
                    label = ""
                } else {
                    var name: String = item.rawLine.substring(0, colon)
                    // Type 20 drops the first two characters of the name and keeps only what comes
                    // before the first semicolon.
                    if (item.type == 20) {
                        name = name.substring(2).split(";")[0]
                    } else {
                        // Trailing empty parts are dropped, as String.split does in Java.
                        val parts = name.split(";").dropLastWhile { it.isEmpty() }
                        // The last part without an '=' wins, so TEL;TYPE=CELL gives TEL while
                        // TEL;CELL gives CELL.
                        for (part in parts) {
                            if (part.indexOf('=') < 0) {
                                name = part
                            }
                        }
                        // An X- prefix is stripped, so X-WORK maps the same way as WORK.
                        if (name.startsWith("X-")) {
                            name = name.substring(2)
                        }
                        // typeIndex starts at 2, which HOME keeps. An unknown name gets -1 and
                        // keeps its parsed text.
                        when (name) {
                            "MOBILE" -> typeIndex = 0
                            "CELL" -> typeIndex = 1
                            "HOME" -> {}
                            "PREF" -> typeIndex = 3
                            "WORK" -> typeIndex = 4
                            "OTHER" -> typeIndex = 5
                            else -> typeIndex = -1
                        }
                        // MOBILE and CELL share one string. With typeIndex -1 the name stays as
                        // parsed, for example TEL.
                        when (typeIndex) {
                            0, 1 -> name = LocaleController.getString(2131747109, null)
                            2 -> name = LocaleController.getString(2131747111, null)
                            3 -> name = LocaleController.getString(2131747110, null)
                            4 -> name = LocaleController.getString(2131747099, null)
                            5 -> name = LocaleController.getString(2131747100, null)
                            else -> {}
                        }
                    }
                    // The label, whether localized or parsed, is recased with an uppercase first
                    // character and the rest lowercase in the default locale, so TEL becomes Tel.
                    label = name.substring(0, 1).uppercase(Locale.getDefault()) +
                        name.substring(1).lowercase(Locale.getDefault())
                }
            }
            typeView.text = label
            val checkSwitch = row.checkSwitch
            // Only editable rows have a switch, which reflects item.checked here.
            if (checkSwitch != null) {
                checkSwitch.setChecked(item.checked, false)
            }
            iconView.setImageResource(iconRes)
            row.needDivider = needDivider
            row.setWillNotDraw(!needDivider)
        }
        return group
    }

    override fun T() {
    }

    /**
     * True for "1" or for "true" in any casing. A missing key yields null, which parseBoolean
     * treats as false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns null both for a missing or empty value and for text that is not a base-10 int,
     * logging only the second case. For example, "12" gives 12 and "12a" gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int")
                return null
            }
        }
        return null
    }

    /**
     * A tap counts only when a link was pressed at touch down and the very same link object is
     * still under the finger. Otherwise it returns false and no click is delivered.
     */
    override fun onTap(view: View, x: Float, y: Float): Boolean {
        val handler = target as LinkTouchHandler
        if (handler.pressedLink == null) {
            return false
        }
        val link = LinkTouchHandler.findLinkAt(handler, x, y)
        val pressed = handler.pressedLink
        if (link !== pressed) {
            return false
        }
        val block = handler.textBlock
        block.delegate?.onLinkClick(block.message, pressed.span)
        return true
    }

    /**
     * Null for a missing value and for malformed JSON; only the malformed case is logged.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default")
                return null
            }
        }
        return null
    }

    /**
     * Resolution order: a non-empty direct value wins. Otherwise key + "_loc_key" names a string
     * resource in packageName, formatted with the strings from key + "_loc_args" when that array
     * exists. A missing resource name, an unknown resource or a missing format argument each
     * yields null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceKey = getString(key + "_loc_key")
        if (TextUtils.isEmpty(resourceKey)) {
            return null
        }
        val identifier = resources.getIdentifier(resourceKey, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val array = getJSONArray(key + "_loc_args")
        val args: Array<String?>?
        if (array == null) {
            args = null
        } else {
            // Each JSON element is converted with optString, so the args array has the same length
            // as the JSON array.
            val length = array.length()
            args = arrayOfNulls(length)
            for (i in 0 until length) {
                args[i] = array.optString(i)
            }
        }
        // Without args the resource string is returned unformatted, placeholders included.
        if (args == null) {
            return resources.getString(identifier)
        }
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) +
                    " Default value will be used.",
                e
            )
            return null
        }
    }

    // Falls back to the "gcm.notification." spelling of a "gcm.n." key when only that one is present.
    fun getString(key: String): String? {
        val bundle = target as Bundle
        var resolvedKey = key
        // For example, when "gcm.n.title" is absent but "gcm.notification.title" is present, the
        // latter is read. When neither exists, the original key is read and gives null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val altKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(altKey)) {
                resolvedKey = altKey
            }
        }
        return bundle.getString(resolvedKey)
    }

    /**
     * Posts the buffer figures to the dispatcher handler, passing bufferSize before bufferSizeMs.
     * With no handler the event is dropped.
     */
    override fun Z(bufferSizeMs: Long, bufferSize: Int, elapsedMs: Long) {
        val dispatcher = (target as FfmpegAudioRenderer).J
        val handler = dispatcher.b as Handler?
        handler?.post(a3.b_2(dispatcher, bufferSize, bufferSizeMs, elapsedMs, 1))
    }

    override fun a(segmentNum: Long): Long = 0L

    override fun autoSelectSingleSubtitle(): Boolean = when (kind) {
        6 -> false
        else -> false
    }

    /**
     * Posts the audio session id to the dispatcher handler; nothing is posted when the handler is
     * null.
     */
    override fun b(audioSessionId: Int) {
        val dispatcher = (target as FfmpegAudioRenderer).J
        val handler = dispatcher.b as Handler?
        handler?.post(bg.f_2(dispatcher, audioSessionId, 12))
    }

    override fun c(enabled: Boolean) {
        val dispatcher = (target as FfmpegAudioRenderer).J
        val handler = dispatcher.b as Handler?
        handler?.post(ei.e(6, dispatcher, enabled))
    }

    /**
     * Handles a finished manifest load. It reports the load, then decides whether to accept the
     * new manifest. An accepted one is stored and its clock timing is resolved by its UTC timing
     * scheme. A rejected one either schedules a delayed retry or, once attempts run out, assigns
     * source.C.
     */
    override fun d(m: a3.m_2, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadable = m as a3.t_2
        val source = target as n2.h
        val dataSource = loadable.d
        val uri: Uri = dataSource.c
        val headers = dataSource.d
        val bytesLoaded = dataSource.b
        // The load info combines the request's spec with the URI, headers and byte count reported
        // by the data source, plus both timings.
        val loadInfo = w2.t_2(loadable.b, uri, headers, elapsedRealtimeMs, loadDurationMs, bytesLoaded)
        source.q.o(loadInfo, loadable.c, -1, null, 0, null, TimeAdjuster.TIME_UNSET, TimeAdjuster.TIME_UNSET)
        val manifest = loadable.f as o2.c_2
        val previous = source.G
        // With no previous manifest the count is 0 and no periods are compared.
        val oldPeriodCount = if (previous == null) 0 else previous.m.size
        val firstPeriodStart = manifest.b(0).b
        var removedPeriods = 0
        // Counts the leading periods of the previous manifest whose b value is smaller than that
        // of the new manifest's first period, stopping at the first that is not. For example, old
        // values 0, 10, 20 against a new first value of 10 give removedPeriods = 1.
        while (removedPeriods < oldPeriodCount) {
            if (source.G!!.b(removedPeriods).b < firstPeriodStart) {
                removedPeriods++
            } else {
                break
            }
        }
        // return@check leaves this block and continues to the accept steps below. The plain return
        // at its end leaves d entirely, so a rejected manifest is never stored.
        run check@{
            // When manifest.d is false, both checks are skipped and the manifest is accepted.
            if (!manifest.d) {
                return@check
            }
            // If the old manifest still has more remaining periods than the new one holds, the new
            // one is logged as out of sync and rejected.
            if (oldPeriodCount - removedPeriods > manifest.m.size) {
                g2.a_2.l("DashMediaSource", "Loaded out of sync manifest")
            } else {
                // Publish time is multiplied by 1000 before comparing. For example, 50 becomes
                // 50000 and is accepted against 49000 but rejected against 50000, because it must
                // be strictly later.
                val publishTimeMs: Long = manifest.h * 1000
                val expiredPublishTime = source.M
                // A manifest is accepted when no expiry is set or when its publish time (seconds × 1000)
                // is later than the expiry.
                if (expiredPublishTime == TimeAdjuster.TIME_UNSET || publishTimeMs > expiredPublishTime) {
                    // Acceptance resets the attempt counter source.L to 0.
                    source.L = 0
                    return@check
                }
                g2.a_2.l("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.h + ", " + source.M)
            }
            // The counter is post-incremented and the delay uses the old count, so the first retry
            // waits 0 ms, the second 1000 ms, and later ones are capped at 5000 ms. Once attempts
            // reach source.m.p(loadable.c), no retry is posted and source.C is assigned instead.
            val attempts = source.L
            source.L = attempts + 1
            if (attempts < source.m.p(loadable.c)) {
                val retryDelayMs: Long = (Math.min((source.L - 1) * 1000, 5000)).toLong()
                source.D.postDelayed(source.v, retryDelayMs)
            } else {
                source.C = androidx.datastore.preferences.protobuf.l_2()
            }
            return
        }
        source.G = manifest
        val wasDynamic = source.H
        // source.H stays true only while every accepted manifest has d set; once false it remains
        // false.
        source.H = manifest.d and wasDynamic
        source.I = elapsedRealtimeMs - loadDurationMs
        source.J = elapsedRealtimeMs
        // source.N grows by the number of leading periods dropped, accumulating across loads.
        source.N += removedPeriods
        // Under the lock on source.t, the location changes only when this load used the current
        // source.E. The manifest's own k is used, or, when that is null, a value derived from the
        // loaded URI.
        synchronized(source.t) {
            if (loadable.b.a == source.E) {
                val location = source.G!!.k
                source.E = location ?: a.a_2.a(loadable.d.c)
            }
        }
        val current = source.G!!
        // Timing is resolved only when manifest.d is true and source.K is still unset; otherwise
        // z(true) runs at once.
        if (!current.d || source.K != TimeAdjuster.TIME_UNSET) {
            source.z(true)
            return
        }
        val timing = current.i
        if (timing == null) {
            source.w()
            return
        }
        // Direct schemes carry the server time in timing.c, and K becomes the parsed time minus J.
        // For example, 10000 and J = 9400 give K = 600. A parse failure goes to source.y.
        val scheme = timing.b
        when {
            "urn:mpeg:dash:utc:direct:2014" == scheme || "urn:mpeg:dash:utc:direct:2012" == scheme -> {
                try {
                    val serverTimeMs = g2.k0_2.V(timing.c)
                    source.K = serverTimeMs - source.J
                    source.z(true)
                } catch (e: d2.w0_2) {
                    source.y(e)
                }
            }

            "urn:mpeg:dash:utc:http-iso:2014" == scheme || "urn:mpeg:dash:utc:http-iso:2012" == scheme -> {
                // The two HTTP schemes call source.A with different parser objects. The NTP
                // schemes take the same path as a missing timing element, source.w(). Any other
                // scheme fails through source.y with an IOException.
                source.A(timing, n2.g_2())
            }

            "urn:mpeg:dash:utc:http-xsdate:2014" == scheme || "urn:mpeg:dash:utc:http-xsdate:2012" == scheme -> {
                source.A(timing, jc.c_2(11))
            }

            "urn:mpeg:dash:utc:ntp:2014" == scheme || "urn:mpeg:dash:utc:ntp:2012" == scheme -> {
                source.w()
            }

            else -> {
                source.y(IOException("Unsupported UTC timing scheme"))
            }
        }
    }

    /**
     * Progress below 1.0 translates both pages; exactly 1.0 completes the switch.
     */
    fun setSwitchProgress(progress: Float) {
        val pager = target as PagerLayout
        val pages = pager.pages
        // On completion, after swapPages the view in slot 1 is cached under pageTypes[1], removed
        // from the layout and its slot cleared. The page in slot 0 is reset to translation 0.
        // onPageSelected runs even when no second page existed.
        if (progress == 1.0f) {
            if (pages[1] != null) {
                pager.swapPages()
                pager.cachedPages.put(pager.pageTypes[1], pages[1])
                pager.removeView(pages[1])
                pager.setPageTranslation(pages[0], 0.0f)
                pages[1] = null
            }
            pager.onPageSelected(pager.currentPosition)
            return
        }
        val incoming = pages[1] ?: return
        // Both offsets use the width of the page in slot 0, and backward mirrors the signs. For
        // example, a forward move with width 400 and progress 0.25 puts the incoming page at 300
        // and the outgoing page at -100.
        if (pager.forward) {
            pager.setPageTranslation(incoming, (1.0f - progress) * pages[0].measuredWidth)
            val outgoing = pages[0]
            pager.setPageTranslation(outgoing, -outgoing.measuredWidth * progress)
        } else {
            pager.setPageTranslation(incoming, (1.0f - progress) * -pages[0].measuredWidth)
            val outgoing = pages[0]
            pager.setPageTranslation(outgoing, outgoing.measuredWidth * progress)
        }
        pager.updateTabs(false)
    }

    /**
     * Sets renderer flag h0 before posting the playout start time to the dispatcher handler.
     */
    override fun e(playoutStartSystemTimeMs: Long) {
        val renderer = target as FfmpegAudioRenderer
        renderer.h0 = true
        val dispatcher = renderer.J
        val handler = dispatcher.b as Handler?
        handler?.post(di.i_2(dispatcher, playoutStartSystemTimeMs, 9))
    }

    override fun e0(): Boolean = true

    override fun f(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs

    /**
     * Returns the input field's paint metrics, the same ones replaceText passes to emoji
     * replacement.
     */
    override fun getFontMetrics(): Paint.FontMetricsInt {
        val host = target as SuggestionsHost
        return host.inputField.editText.paint.fontMetricsInt
    }

    override fun onDoubleTapAt(view: View, x: Float, y: Float) {}

    /**
     * Replaces the range from start until start + length with boldString, optionally converts
     * emoji, then puts the caret after the inserted text. For example, start 5, length 3 and a
     * four-character string leave the caret at 9. It does nothing without an input field, and any
     * exception is logged instead of thrown.
     */
    override fun replaceText(start: Int, length: Int, boldString: CharSequence, replaceEmoji: Boolean) {
        val host = target as SuggestionsHost
        val field = host.inputField ?: return
        try {
            val spannableStringBuilder = SpannableStringBuilder(field.text)
            spannableStringBuilder.replace(start, length + start, boldString)
            if (replaceEmoji) {
                val fontMetricsInt: Paint.FontMetricsInt = field.editText.paint.fontMetricsInt
                EmojiHelper.replaceEmoji(spannableStringBuilder, fontMetricsInt, false)
            }
            field.setText(spannableStringBuilder)
            field.setSelection(start + boldString.length)
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    /**
     * Kind 16 joins the slider cell's title and value. Any other kind formats the player's current
     * and total time as minutes and seconds; for example, 125 seconds becomes 2 minutes plus 5
     * seconds.
     */
    override fun getContentDescription(): CharSequence? = when (kind) {
        16 -> {
            val cell: SliderCell = target as SizeLimitCell
            cell.titleView.text.toString() + " " + cell.valueView.text.toString()
        }

        else -> {
            val playerView = target as AudioPlayerView
            LocaleController.formatString(
                "AccDescrPlayerDuration",
                null,
                2131754806,
                LocaleController.formatPluralString("Minutes", playerView.currentSeconds / 60) + " " +
                    LocaleController.formatPluralString("Seconds", playerView.currentSeconds % 60),
                LocaleController.formatPluralString("Minutes", playerView.totalSeconds / 60) + " " +
                    LocaleController.formatPluralString("Seconds", playerView.totalSeconds % 60)
            )
        }
    }

    override fun getLongPressDuration(): Long = ViewConfiguration.getLongPressTimeout().toLong()

    override fun h(timeUs: Long, periodDurationUs: Long): Long = 0L

    override fun onTouchUp(view: View, x: Float, y: Float) {}

    override fun i() {}

    /**
     * When tinted, the same themed icon color fills both color slots. The click listener receives
     * this delegate, closeOnClick and the optional runnable.
     */
    override fun createItem(id: Int, runnable: Runnable?, s: String, tinted: Boolean, closeOnClick: Boolean): MenuItemView {
        val host = target as MenuHostView
        val item = host.menu.addItem(0, id, s)
        if (tinted) {
            val colorKey = Theme.key_menuItemIcon
            item.setColors(host.getThemedColor(colorKey), host.getThemedColor(colorKey))
        }
        item.setOnClickListener(MenuItemClickListener(this, closeOnClick, runnable))
        return item
    }

    override fun j() {
        (target as FfmpegAudioRenderer).g0 = true
    }

    override fun j1(): Boolean = true

    override fun onRedraw() {
        val editor = target as EditorView
        editor.previewView?.invalidate()
    }

    /**
     * Chooses the retry action for a failed load by walking the error's cause chain. A cause of
     * one of the listed types, or an i2.k_2 whose a is 2008, leaves the delay unset and selects
     * a3.q_2.f. If the chain ends without a match, or error is null, the delay is (errorCount - 1)
     * × 1000 ms capped at 5000; for example, errorCount 3 gives 2000 ms.
     */
    override fun l(
        m: a3.m_2,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException?,
        errorCount: Int,
    ): a3.i_2 {
        val loadable = m as a3.t_2
        val source = target as n2.h
        val dataSource = loadable.d
        val uri: Uri = dataSource.c
        val headers = dataSource.d
        val bytesLoaded = dataSource.b
        val loadInfo = w2.t_2(loadable.b, uri, headers, elapsedRealtimeMs, loadDurationMs, bytesLoaded)
        val dataType = loadable.c
        var cause: Throwable? = error
        var retryDelayMs = TimeAdjuster.TIME_UNSET
        var wasCanceled = true
        while (true) {
            if (cause == null) {
                val maxDelayMs = 5000
                retryDelayMs = Math.min((errorCount - 1) * 1000, maxDelayMs).toLong()
                break
            }
            if (cause is d2.w0_2 ||
                cause is FileNotFoundException ||
                cause is i2.v ||
                cause is a3.p_2 ||
                cause is i2.k_2 && cause.a == 2008
            ) {
                break
            }
            cause = cause.cause
        }
        // wasCanceled is reported as the opposite of action.a(), and the report is made before the
        // action is returned.
        val action: a3.i_2 = if (retryDelayMs == TimeAdjuster.TIME_UNSET) a3.q_2.f else a3.i_2(0, retryDelayMs, false)
        if (action.a()) {
            wasCanceled = false
        }
        source.q.q(loadInfo, dataType, error, wasCanceled)
        return action
    }

    override fun getStepsCount(): Int = when (kind) {
        16 -> 0
        else -> 0
    }

    /**
     * The first attempt (retryCount 0) reports only the spec and start time. Retries also report
     * the URI, headers and bytes loaded.
     */
    override fun m(m: a3.m_2, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val loadable = m as a3.t_2
        val source = target as n2.h
        val dataSpec = loadable.b
        val loadInfo: w2.t_2 = if (retryCount == 0) {
            w2.t_2(dataSpec, elapsedRealtimeMs)
        } else {
            val dataSource = loadable.d
            val uri: Uri = dataSource.c
            val headers = dataSource.d
            val bytesLoaded = dataSource.b
            w2.t_2(dataSpec, uri, headers, elapsedRealtimeMs, loadDurationMs, bytesLoaded)
        }
        source.q.t(loadInfo, loadable.c, -1, null, 0, null, TimeAdjuster.TIME_UNSET, TimeAdjuster.TIME_UNSET, retryCount)
    }

    override fun onQueryChanged(s: String) {}

    /**
     * Kind 16 turns slider progress from 0 to 1 into a byte limit for the size cell. Every other
     * kind seeks the playing message and refreshes the player view.
     */
    override fun onSeekBarDrag(stop: Boolean, progress: Float) {
        when (kind) {
            16 -> {
                val cell = target as SizeLimitCell
                val scaled: Float
                // The track is split into four quarters, each passed to RangeMath.scale with its
                // own span and base. Each base plus its span equals the next base: 512000 + 536576
                // = 1048576, 1048576 + 9437184 = 10485760, 10485760 + 94371840 = 104857600. The
                // last quarter reaches 2097152000. For example, 0.6 leaves 0.35 and then 0.1, so
                // the third quarter applies.
                if (progress <= 0.25f) {
                    scaled = RangeMath.scale(progress, 0.25f, 536576.0f, 512000)
                } else {
                    val secondQuarter = progress - 0.25f
                    if (secondQuarter < 0.25f) {
                        scaled = RangeMath.scale(secondQuarter, 0.25f, 9.437184E6f, 1048576)
                    } else {
                        val thirdQuarter = secondQuarter - 0.25f
                        if (thirdQuarter <= 0.25f) {
                            scaled = RangeMath.scale(thirdQuarter, 0.25f, 9.437184E7f, 10485760)
                        } else {
                            scaled = RangeMath.scale(thirdQuarter - 0.25f, 0.25f, (2097152000L - 104857600).toFloat(), 104857600)
                        }
                    }
                }
                val size = scaled.toInt()
                val valueView = cell.valueView
                val sizeBytes = size.toLong()
                val formatted = AndroidUtilities.formatFileSize(sizeBytes, false, false)
                valueView.text = LocaleController.formatString("AutodownloadSizeLimitUpTo", null, 2131753772, formatted)
                cell.maxSize = sizeBytes
                val checkCells = cell.checkCells
                val animators = cell.animators
                // Only the video size kind of this media type goes on to update the preload info
                // and the first check cell.
                if (cell.sizeKind != DataAutoDownloadActivity.videoSizeKind(cell.mediaType)) {
                    return
                }
                cell.infoView.text = LocaleController.formatString(
                    "AutoDownloadPreloadVideoInfo",
                    null,
                    2131753810,
                    AndroidUtilities.formatFileSize(sizeBytes, false, false)
                )
                // The first check cell is enabled only above 2097152 bytes. When that state
                // changes, any running animator set is cancelled and cleared before a new 150 ms
                // set plays the collected animators together.
                val enabled = size > 2097152
                if (enabled != checkCells[0].isEnabled) {
                    val arrayList = ArrayList<Animator>()
                    checkCells[0].collectEnableAnimators(arrayList, enabled)
                    val set = animators[0]
                    if (set != null) {
                        set.cancel()
                        animators[0] = null
                    }
                    animators[0] = AnimatorSet()
                    animators[0]!!.playTogether(arrayList)
                    animators[0]!!.addListener(CellAnimatorListener(cell, 27))
                    animators[0]!!.setDuration(150L)
                    animators[0]!!.start()
                }
            }

            else -> {
                // Seeking happens only when the drag stops. The view refreshes on every call, but
                // only while the playing message is music.
                if (stop) {
                    MediaController.getInstance().seekToProgress(MediaController.getInstance().playingMessage, progress)
                }
                val playing = MediaController.getInstance().playingMessage
                if (playing == null || !playing.isMusic()) {
                    return
                }
                val playerView = target as AudioPlayerView
                playerView.updateProgress(playing, false)
            }
        }
    }

    /**
     * skipReset suppresses exactly one reset and is cleared by it. Otherwise mode 1 is set and the
     * first tool in Tool.tools is applied.
     */
    override fun onReset() {
        val editor: EditorBase = target as EditorView
        if (editor.skipReset) {
            editor.skipReset = false
            return
        }
        val switcher = editor.modeSwitcher
        switcher.setMode(1)
        editor.applyTool(Tool.tools[0] as Tool)
    }

    override fun onError(player: VideoPlayer, e: Exception) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onSeekFinished(eventTime: l2.a_2) {
    }

    override fun onSeekStarted(eventTime: l2.a_2) {
    }

    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Kind 6 follows the player's own isPlaying state and ignores both arguments, posting the
        // progress updater while playing and cancelling it otherwise. Other kinds mark the
        // duration known once play is requested with a non-negative duration, and update the
        // button. They cancel before reposting, so at most one progress runnable is queued, and
        // restart it after 16 ms.
        when (kind) {
            6 -> {
                val view = target as VideoMessageView
                val updater = view.progressUpdater
                val player = view.player
                if (player != null) {
                    if (player.isPlaying()) {
                        AndroidUtilities.runOnUIThread(updater)
                    } else {
                        AndroidUtilities.cancelRunOnUIThread(updater)
                    }
                }
            }

            else -> {
                val preview = target as VideoPreviewView
                if (playWhenReady && preview.player.getDuration() >= 0L) {
                    preview.durationKnown = true
                }
                val button = preview.playButton
                val runnable = preview.progressRunnable
                button.setPlaying(playWhenReady, true)
                AndroidUtilities.cancelRunOnUIThread(runnable)
                if (playWhenReady) {
                    AndroidUtilities.runOnUIThread(runnable, 16L)
                }
            }
        }
    }

    override fun onSubtitleCues(player: VideoPlayer, cues: List<*>) {
    }

    override fun onSurfaceDestroyed(texture: SurfaceTexture): Boolean = when (kind) {
        6 -> false
        else -> false
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }

    override fun onVideoSizeChanged(width: Int, height: Int, rotation: Int, pixelRatio: Float) {
        // Kind 6 updates the aspect layout only when the ratio differs by at least 0.0001, which
        // avoids a layout pass for an unchanged size; 1920 × 1080 gives about 1.7778. Other kinds
        // ignore size changes.
        when (kind) {
            6 -> {
                val view = target as VideoMessageView
                val layout = view.aspectLayout
                if (layout != null) {
                    val aspect = width.toFloat() / height
                    if (Math.abs(layout.z0 - aspect) >= 1.0E-4f) {
                        layout.z0 = aspect
                        layout.requestLayout()
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun p(periodDurationUs: Long, nowUnixTimeUs: Long): Long = TimeAdjuster.TIME_UNSET

    /**
     * Highlights the link recorded at touch down.
     */
    override fun onShowPress() {
        val handler = target as LinkTouchHandler
        LinkTouchHandler.setPressed(handler, handler.pressedLink)
    }

    /**
     * Returns the same target object for every segment number.
     */
    override fun q(segmentNum: Long): o2.j_2 = target as o2.j_2

    override fun r() {
    }

    /**
     * Removes the highlight when the finger leaves the pressed link and shows it again while the
     * finger is back over that link.
     */
    override fun onTouchMove(x: Float, y: Float) {
        val handler = target as LinkTouchHandler
        val link = LinkTouchHandler.findLinkAt(handler, x, y)
        val pressed = handler.pressedLink
        if (link !== pressed) {
            LinkTouchHandler.setPressed(handler, null)
        } else {
            LinkTouchHandler.setPressed(handler, pressed)
        }
    }

    override fun t(config: m2.r0_2) {
        val dispatcher = (target as FfmpegAudioRenderer).J
        val handler = dispatcher.b as Handler?
        handler?.post(m2.t_2(dispatcher, config, 0))
    }

    @Suppress("UNCHECKED_CAST")
    override fun u(menu: l.k_2) {
        // Returns early when the presenter's g() reports true; otherwise it calls s() on each
        // provider. A CopyOnWriteArrayList is iterated over a snapshot, so providers added or
        // removed during the loop do not disturb it.
        val toolbar = target as Toolbar
        val presenter: m.h? = toolbar.a.K
        if (presenter != null && presenter.g()) {
            return
        }
        for (provider in toolbar.a0.c as CopyOnWriteArrayList<androidx.fragment.app.u_2>) {
            provider.a.s()
        }
    }

    override fun onDragAt(view: View, x: Float, y: Float) {}

    /**
     * With no selection it returns true. Otherwise it clears the selection and returns false, so
     * that press only deselects.
     */
    override fun onBackPressed(): Boolean {
        val editor: EditorBase = target as EditorView
        return if (editor.selection == null) {
            true
        } else {
            editor.select(null, true)
            false
        }
    }

    /**
     * Forwards to source.x with the loadable and both timings; the released flag is not passed on.
     */
    override fun x(m: a3.m_2, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadable = m as a3.t_2
        val source = target as n2.h
        source.x(loadable, elapsedRealtimeMs, loadDurationMs)
    }

    // Message 1 shows the press, 2 is the long press and 3 the pending single tap.
    fun handleGestureEvent(event: MotionEvent): Boolean {
        // Drives the detector's state from one MotionEvent according to its masked action: 0 down,
        // 1 up, 2 move, 3 cancel, 5 pointer down, 6 pointer up. Every event feeds the velocity
        // tracker, which is created on demand and recycled on up and cancel.
        val detector = target as DoubleTapGestureDetector
        val tapTimeout = DoubleTapGestureDetector.TAP_TIMEOUT
        val listener = detector.listener
        val handler = detector.handler
        val action = event.action
        var handled = false
        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain()
        }
        detector.velocityTracker!!.addMovement(event)
        // Masking with 255 removes the pointer index bits and leaves the action code.
        val maskedAction = action and 255
        val pointerUp = maskedAction == 6
        val skipIndex = if (pointerUp) event.actionIndex else -1
        val pointerCount = event.pointerCount
        var sumX = 0.0f
        var sumY = 0.0f
        for (index in 0 until pointerCount) {
            if (skipIndex != index) {
                sumX += event.getX(index)
                sumY += event.getY(index)
            }
        }
        // The focus is the mean of all pointers, leaving out the one being lifted on pointer up.
        // For example, three pointers with one lifting average the other two.
        val divisor = if (pointerUp) (pointerCount - 1).toFloat() else pointerCount.toFloat()
        val focusX = sumX / divisor
        val focusY = sumY / divisor
        if (maskedAction == 0) {
            // A second down counts as a double tap only if message 3 was pending, the previous tap
            // never left the bigger tap region, at most 220 ms passed since the previous up, and
            // the two downs are closer than doubleTapSlopSquare. Otherwise message 3 is scheduled
            // 220 ms ahead.
            if (detector.doubleTapListener != null && listener.canDoubleTap()) {
                val hasMessages = handler.hasMessages(3)
                if (hasMessages) {
                    handler.removeMessages(3)
                }
                val downEvent = detector.currentDownEvent
                if (downEvent == null || detector.previousUpEvent == null || !hasMessages ||
                    !detector.alwaysInBiggerTapRegion ||
                    event.eventTime - detector.previousUpEvent!!.eventTime > 220
                ) {
                    handler.sendEmptyMessageDelayed(3, 220L)
                } else {
                    // Distances use truncated integer coordinates, so downs 3 and 4 pixels apart
                    // give 25, which is compared with doubleTapSlopSquare.
                    val deltaX = downEvent.x.toInt() - event.x.toInt()
                    val deltaY = downEvent.y.toInt() - event.y.toInt()
                    if (deltaY * deltaY + deltaX * deltaX >= detector.doubleTapSlopSquare) {
                        handler.sendEmptyMessageDelayed(3, 220L)
                    } else {
                        detector.isDoubleTapping = true
                        handled = detector.doubleTapListener.onDoubleTap(detector.currentDownEvent) or
                            detector.doubleTapListener.onDoubleTapEvent(event)
                    }
                }
            }
            // A new gesture resets the focus, replaces the stored down copy after recycling the
            // old one, and sets the tap-region flags again.
            detector.lastFocusX = focusX
            detector.downFocusX = focusX
            detector.lastFocusY = focusY
            detector.downFocusY = focusY
            val previousDown = detector.currentDownEvent
            previousDown?.recycle()
            val downCopy = MotionEvent.obtain(event)
            detector.currentDownEvent = downCopy
            detector.alwaysInTapRegion = true
            detector.alwaysInBiggerTapRegion = true
            detector.stillDown = true
            detector.inLongPress = false
            detector.deferConfirmSingleTap = false
            // The long press fires at downTime + tap timeout + longPressTimeout, and only when
            // enabled. The press message 1 fires after the tap timeout alone.
            if (detector.longPressEnabled) {
                handler.removeMessages(2)
                handler.sendEmptyMessageAtTime(2, detector.currentDownEvent!!.downTime + tapTimeout + detector.longPressTimeout)
            }
            handler.sendEmptyMessageAtTime(1, downCopy.downTime + tapTimeout)
            // onDown is always called, and its result is or-ed with any double tap result.
            return listener.onDown(event) or handled
        } else if (maskedAction != 1) {
            if (maskedAction != 2) {
                // Cancel clears every message, the tracker and all tap state, and returns false
                // either way; a long press in progress is only unflagged.
                if (maskedAction == 3) {
                    handler.removeMessages(1)
                    handler.removeMessages(2)
                    handler.removeMessages(3)
                    detector.velocityTracker!!.recycle()
                    detector.velocityTracker = null
                    detector.isDoubleTapping = false
                    detector.stillDown = false
                    detector.alwaysInTapRegion = false
                    detector.alwaysInBiggerTapRegion = false
                    detector.deferConfirmSingleTap = false
                    if (!detector.inLongPress) {
                        return false
                    }
                    detector.inLongPress = false
                } else if (maskedAction == 5) {
                    detector.lastFocusX = focusX
                    detector.downFocusX = focusX
                    detector.lastFocusY = focusY
                    detector.downFocusY = focusY
                    handler.removeMessages(1)
                    handler.removeMessages(2)
                    handler.removeMessages(3)
                    detector.isDoubleTapping = false
                    detector.alwaysInTapRegion = false
                    detector.alwaysInBiggerTapRegion = false
                    detector.deferConfirmSingleTap = false
                    if (!detector.inLongPress) {
                        return false
                    }
                    detector.inLongPress = false
                } else if (maskedAction == 6) {
                    detector.lastFocusX = focusX
                    detector.downFocusX = focusX
                    detector.lastFocusY = focusY
                    detector.downFocusY = focusY
                    detector.velocityTracker!!.computeCurrentVelocity(1000, detector.maxFlingVelocity.toFloat())
                    val actionIndex = event.actionIndex
                    val pointerId = event.getPointerId(actionIndex)
                    val xVelocity = detector.velocityTracker!!.getXVelocity(pointerId)
                    val yVelocity = detector.velocityTracker!!.getYVelocity(pointerId)
                    for (index in 0 until pointerCount) {
                        if (index != actionIndex) {
                            val otherId = event.getPointerId(index)
                            val xProduct = detector.velocityTracker!!.getXVelocity(otherId) * xVelocity
                            val yProduct = detector.velocityTracker!!.getYVelocity(otherId) * yVelocity
                            if (yProduct + xProduct < 0) {
                                detector.velocityTracker!!.clear()
                                return false
                            }
                        }
                    }
                }
            } else if (!detector.inLongPress) {
                // Moves during a long press are ignored. scrollX and scrollY are the last focus
                // minus the current one, so they are positive when the fingers move left or up.
                val scrollX = detector.lastFocusX - focusX
                val scrollY = detector.lastFocusY - focusY
                if (detector.isDoubleTapping) {
                    return detector.doubleTapListener.onDoubleTapEvent(event)
                }
                // While still in the tap region, the squared distance from the down focus must
                // exceed touchSlopSquare before the first scroll, and that scroll cancels messages
                // 1, 2 and 3. After leaving the region, any move of at least 1 pixel on either
                // axis scrolls and advances the last focus.
                if (detector.alwaysInTapRegion) {
                    val distanceX = (focusX - detector.downFocusX).toInt()
                    val distanceY = (focusY - detector.downFocusY).toInt()
                    val distanceSquare = distanceY * distanceY + distanceX * distanceX
                    if (distanceSquare > detector.touchSlopSquare) {
                        handled = listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY)
                        detector.lastFocusX = focusX
                        detector.lastFocusY = focusY
                        detector.alwaysInTapRegion = false
                        handler.removeMessages(3)
                        handler.removeMessages(1)
                        handler.removeMessages(2)
                    }
                    if (distanceSquare > detector.touchSlopSquare) {
                        detector.alwaysInBiggerTapRegion = false
                    }
                    return handled
                } else if (Math.abs(scrollX) >= 1.0f || Math.abs(scrollY) >= 1.0f) {
                    val onScroll = listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY)
                    detector.lastFocusX = focusX
                    detector.lastFocusY = focusY
                    return onScroll
                }
            }
            return false
        } else {
            // On up, exactly one branch runs. It continues the double tap, ends a long press,
            // reports a single tap (confirming it at once when deferConfirmSingleTap is set), or
            // flings when either velocity exceeds minFlingVelocity.
            detector.stillDown = false
            val upCopy = MotionEvent.obtain(event)
            if (detector.isDoubleTapping) {
                handled = detector.doubleTapListener.onDoubleTapEvent(event)
            } else if (detector.inLongPress) {
                handler.removeMessages(3)
                detector.inLongPress = false
            } else if (detector.alwaysInTapRegion) {
                handled = listener.onSingleTapUp(event)
                if (detector.deferConfirmSingleTap) {
                    val doubleTapListener = detector.doubleTapListener
                    doubleTapListener?.onSingleTapConfirmed(event)
                }
            } else {
                val tracker = detector.velocityTracker!!
                val pointerId = event.getPointerId(0)
                tracker.computeCurrentVelocity(1000, detector.maxFlingVelocity.toFloat())
                val yVelocity = tracker.getYVelocity(pointerId)
                val xVelocity = tracker.getXVelocity(pointerId)
                if (Math.abs(yVelocity) > detector.minFlingVelocity || Math.abs(xVelocity) > detector.minFlingVelocity) {
                    handled = listener.onFling(detector.currentDownEvent, event, xVelocity, yVelocity)
                }
            }
            // The up copy replaces the previous one, so the next down can measure the time since
            // this up. Message 3 stays pending for single tap confirmation.
            val previousUp = detector.previousUpEvent
            previousUp?.recycle()
            detector.previousUpEvent = upCopy
            val tracker = detector.velocityTracker
            if (tracker != null) {
                tracker.recycle()
                detector.velocityTracker = null
            }
            detector.isDoubleTapping = false
            detector.deferConfirmSingleTap = false
            handler.removeMessages(1)
            handler.removeMessages(2)
            return handled
        }
        return false
    }

    override fun y(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L

    /**
     * Clears both the highlight and the recorded link, so a later onLongPress or onTap does
     * nothing.
     */
    override fun onTouchCancel() {
        val handler = target as LinkTouchHandler
        LinkTouchHandler.setPressed(handler, null)
        handler.pressedLink = null
    }

    override fun onInlineResultChosen(result: TLRPC.BotInlineResult, notify: Boolean, scheduleDate: Int) {
    }

    override fun onRenderedFirstFrame(eventTime: l2.a_2) {
    }

    companion object {

        /**
         * Strips the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
         * "title"; other keys pass through unchanged.
         */
        @JvmStatic
        fun userFriendlyKey(key: String): String = if (key.startsWith("gcm.n.")) key.substring(6) else key

        /**
         * True when either the gcm.n.e key or the gcm.notification.e key holds exactly "1".
         */
        @JvmStatic
        fun hasNotificationFlag(data: Bundle): Boolean =
            "1" == data.getString("gcm.n.e") ||
                "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }
}
