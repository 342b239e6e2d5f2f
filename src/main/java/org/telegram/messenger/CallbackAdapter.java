/*
 * Collects the callback roles of many interfaces into one class whose only state is the final type
 * chosen at construction. Most methods ignore their arguments and give a fixed answer: a no-op, a
 * constant, null, or an IllegalStateException. In the shown code, type never changes a result,
 * because every switch gives the same value in each case and in its default. A few methods do real
 * work. B0 and q2 form a Base64 encode/decode pair, and animateEnter and animateExit run matching
 * offset animations on a SlideLayout. Z0 and h0 write to and read the shared ThemeManager
 * singleton, and D2 and F2 both depend on whether a format's w field is null.
 */
package org.telegram.messenger;

import android.graphics.RectF;
import android.media.MediaDrmException;
import android.os.Looper;
import android.text.style.CharacterStyle;
import android.util.Base64;
import android.view.View;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ThemeManager;
import org.telegram.ui.Cells.ActionCell;
import org.telegram.ui.Cells.ActionCellDelegate;
import org.telegram.ui.Cells.SelectionCell;
import org.telegram.ui.Cells.FileNameUtils;
import org.telegram.ui.Cells.ListItemCell;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.MessageCellDelegate;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.ContentEntry;
import org.telegram.ui.Components.EnterEndAction;
import org.telegram.ui.Components.EnterEndListener;
import org.telegram.ui.Components.ExitEndAction;
import org.telegram.ui.Components.ExitEndListener;
import org.telegram.ui.Components.ExitUpdateAction;
import org.telegram.ui.Components.LayoutDelegate;
import org.telegram.ui.Components.OffsetConsumer;
import org.telegram.ui.Components.OffsetUpdateListener;
import org.telegram.ui.Components.PreviewDelegate;
import org.telegram.ui.Components.ScrollCallback;
import org.telegram.ui.Components.SlideLayout;
import org.telegram.ui.Components.SlideTransition;
import org.telegram.ui.Components.StartAction;
import org.telegram.ui.DialogsActivity;

/**
 * Implements all of these interfaces so that one instance can be passed wherever any of them is
 * expected. The class has no mutable fields, so calls on one instance never affect each other
 * through this object. Only Z0 and h0 touch outside shared state, through ThemeManager. The class
 * is final, so subclasses cannot change the fixed answers below.
 */
public final class CallbackAdapter implements MessengerDelegate, MessengerCallback, PreviewDelegate, LayoutDelegate,
        SlideTransition, MessageCellDelegate, og.a_2, ActionCellDelegate, p2.m_2, p2.q_2, q6.l_2, ScrollCallback, r0.q_2 {
   // Selects which of the merged implementations this instance acts as.
   public final int type;

   /**
    * Accepts any int without checking it. A value that no case lists, such as 0 or 99, falls into
    * each switch's default branch, which returns the same value as the listed cases. A bad type
    * therefore cannot cause an exception here.
    */
   public CallbackAdapter(int type) {
      this.type = type;
   }

   /**
    * Requires a non-null value and throws NullPointerException on null before anything else runs.
    * A CharSequence such as a String or a StringBuilder is returned as the same instance through a
    * cast, so later edits to a StringBuilder show through the result. Any other object is
    * converted with toString(); for example, Integer 42 becomes "42".
    */
   public static final CharSequence toCharSequence(Object value) {
      Objects.requireNonNull(value);
      if (value instanceof CharSequence) {
         return (CharSequence) value;
      }
      return value.toString();
   }

   /**
    * Ignores the value, so callers get no effect and no exception for any float, including NaN.
    */
   @Override
   public void A(float value) {
   }

   @Override
   public void onUserAvatarPressed(MessageCell chat2MessageCell, TLRPC.User user, float x, float y) {
      int type = this.type;
   }

   @Override
   public void onCellPressed(MessageCell chat2MessageCell, float x, float y) {
      int type = this.type;
   }

   /**
    * Returns false for every cell and position, which tells the caller the long press was not
    * consumed here.
    */
   @Override
   public boolean onActionCellLongPressed(ActionCell offscreenCell, float viewX, float viewY) {
      return false;
   }

   @Override
   public void onCellUpdated(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public String B0(byte[] data) {
      // The result is one line with no line terminators. For example, the
      // bytes {0, 1, 2} encode to "AAEC". q2 decodes this output back to the same bytes.
      return Base64.encodeToString(data, Base64.NO_WRAP);
   }

   @Override
   public void B1(CharSequence chosenSticker) {
   }

   @Override
   public void onReactionPressed(MessageCell chat2MessageCell, TLRPC.ReactionCount reaction, boolean visible, float x, float y) {
      int type = this.type;
   }

   @Override
   public void C(float dx) {
   }

   @Override
   public void onCellDoubleTap(MessageCell chat2MessageCell, float x, float y, boolean isLike) {
      int type = this.type;
   }

   /**
    * Always answers false and reads no state.
    */
   @Override
   public boolean C1() {
      return false;
   }

   /**
    * Throws IllegalStateException before looking at mimeType or sessionId, so no input can
    * succeed; callers must be ready for the exception.
    */
   @Override
   public boolean C2(String mimeType, byte[] sessionId) {
      throw new IllegalStateException();
   }

   @Override
   public void onCellDetached(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   /**
    * Each case and the default return true, so every message is allowed for every type. The
    * message is never read, so a null message also gives true.
    */
   @Override
   public boolean isMessageAllowed(MessageObject message) {
      switch (this.type) {
         case 6:
            return true;
         case 9:
            return true;
         case 10:
            return true;
         case 11:
            return true;
         case 12:
            return true;
         case 13:
            return true;
         case 14:
            return true;
         default:
            return true;
      }
   }

   @Override
   public void D1(long amountTON) {
   }

   /**
    * Returns 1 when the item's w field is set and 0 when it is null. For example, an item with w
    * == null gives 0, and F2 then gives null for the same object. Passing a null item throws
    * NullPointerException on the field read.
    */
   @Override
   public int D2(d2.x_2 carouselItem) {
      return carouselItem.w != null ? 1 : 0;
   }

   @Override
   public void E(boolean enabled) {
   }

   @Override
   public void onCellAttached(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onActionCellUpdated(ActionCell offscreenCell) {
   }

   @Override
   public void onActionCellReactionPressed(ActionCell offscreenCell, TLRPC.ReactionCount reaction, boolean visible, float totalArea, float reactionX) {
   }

   @Override
   public void F(int changed, boolean serverStart, int serverEnd, int messageId, long serverStartProgressTime, long serverEndProgressTime) {
   }

   @Override
   public void onStateChanged() {
      int type = this.type;
   }

   @Override
   public void F1() {
   }

   /**
    * Makes the same w check as D2 and returns null when w is missing, so callers must handle a
    * null result. When w is present, each call builds a new p2.n_2 around a new p2.f_2 made with
    * 6001 and a fresh p2.x_2, so no instance is shared between calls. eventDispatcher is never
    * read.
    */
   @Override
   public p2.g_2 F2(p2.j_2 eventDispatcher, d2.x_2 format) {
      if (format.w == null) {
         return null;
      }
      return new p2.n_2(new p2.f_2(6001, new p2.x_2()));
   }

   @Override
   public void G() {
   }

   /**
    * Throws IllegalStateException for any sessionId, so no j2.b_2 is ever produced.
    */
   @Override
   public j2.b_2 G0(byte[] sessionId) {
      throw new IllegalStateException();
   }

   /**
    * False for every type, so callers that check this first never enter selection.
    */
   @Override
   public boolean canSelect() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * Gives false for any index, including negative or very large ones, because the index is never
    * read.
    */
   @Override
   public boolean isIndexSelected(int index) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onReactionEntryPressed(MessageCell cell, ReactionEntry reaction) {
      int type = this.type;
   }

   @Override
   public void onObjectPressed(MessageCell cell, TLObject obj, boolean wasShow) {
      int type = this.type;
   }

   /**
    * Refuses every action code for every cell, whatever the type.
    */
   @Override
   public boolean canPerformAction(MessageCell chat2MessageCell, int action) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void H2() {
   }

   @Override
   public void onCellLayout(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onCellLongPressed(MessageCell chat2MessageCell, float x, float y) {
      int type = this.type;
   }

   /**
    * Returns 0.0F, a fixed value with no dependence on state.
    */
   @Override
   public float I1() {
      return 0.0F;
   }

   @Override
   public void onPanelClosed() {
      int type = this.type;
   }

   @Override
   public void J() {
   }

   /**
    * Always true and independent of type.
    */
   @Override
   public boolean J0() {
      return true;
   }

   @Override
   public void onCellToggled(MessageCell chat2MessageCell, boolean acton, boolean bySwipe) {
      int type = this.type;
   }

   @Override
   public void onCellSizeChanged(MessageCell chat2MessageCell, int width, int height) {
      int type = this.type;
   }

   @Override
   public void onMessageEntryChanged(MessageEntry entry) {
      int type = this.type;
   }

   @Override
   public void onCellMeasured(MessageCell cell) {
      int type = this.type;
   }

   @Override
   public void onCellDrawn(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   /**
    * Returns null for every type, so any caller that uses the result must check for null first.
    */
   @Override
   public SelectionCell getSelectionHelper() {
      switch (this.type) {
         case 6:
            return null;
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            return null;
         default:
            return null;
      }
   }

   @Override
   public void onDocumentPressed(MessageCell chat2MessageCell, TLRPC.Document document, RectF clipDimension) {
      int type = this.type;
   }

   @Override
   public void L0(byte[] sessionId, l2.k_2 playerId) {
   }

   @Override
   public int L1() {
      return 0;
   }

   @Override
   public void L2(nh.l0_2 value) {
   }

   @Override
   public void onActionCellPressed(ActionCell offscreenCell, int id) {
   }

   @Override
   public void M0() {
   }

   /**
    * Throws IllegalStateException before reading scope or response, so no byte array is returned.
    */
   @Override
   public byte[] M1(byte[] scope, byte[] response) {
      throw new IllegalStateException();
   }

   @Override
   public int M2() {
      return 0;
   }

   @Override
   public void N(CharSequence text2, boolean isOut, int id, int count, long groupId) {
   }

   @Override
   public void onCellExpanded(MessageCell chat2MessageCell, boolean expanded, boolean animated) {
      int type = this.type;
   }

   @Override
   public void onCellChecked(MessageCell chat2MessageCell, boolean checked) {
      int type = this.type;
   }

   @Override
   public void N2() {
   }

   @Override
   public void onPhotoPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onVideoPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void O1() {
   }

   /**
    * Returns null, so there is no list of send-as peers to show.
    */
   @Override
   public TLRPC.TL_channels_sendAsPeers getSendAsPeers() {
      return null;
   }

   /**
    * Throws the checked MediaDrmException with a fixed message on each call. Callers must catch
    * it, since no session bytes are ever returned.
    */
   @Override
   public byte[] P0() throws MediaDrmException {
      throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
   }

   /**
    * Denies opening any chat, whatever the cell, the chat or the type.
    */
   @Override
   public boolean canOpenChat(MessageCell chat2MessageCell, TLRPC.Chat chat) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onMessageUpdated(MessageObject message) {
      int type = this.type;
   }

   @Override
   public void Q0() {
   }

   @Override
   public void onProtoButtonPressed(MessageCell chat2MessageCell, TL_keyboard.KeyboardButtonProto button) {
      int type = this.type;
   }

   @Override
   public boolean onTodoItemToggled(MessageCell chat2MessageCell, TLRPC.TodoItem todoItem, boolean checked) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * False for any dialogId, so no dialog is treated as hidden.
    */
   @Override
   public boolean isDialogHidden(long dialogId) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * False in each case and in the default, so no type reports preview mode.
    */
   @Override
   public boolean isInPreviewMode() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * Never reports read-only, whatever the type.
    */
   @Override
   public boolean isReadOnly() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public int S0() {
      return 0;
   }

   @Override
   public void onPremiumGiftPressed(ActionCell offscreenCell, TLRPC.TL_premiumGiftOption option, String slug) {
   }

   /**
    * Returns false for every cell and type.
    */
   @Override
   public boolean canOpenCell(MessageCell chat2MessageCell) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onAudioPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onCellButtonPressed(MessageCell chat2MessageCell, int button) {
      int type = this.type;
   }

   /**
    * Reports that no search is active for any type.
    */
   @Override
   public boolean isSearchActive() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * Returns null, so callers get no fragment to navigate from.
    */
   @Override
   public BaseFragment getParentScreen() {
      return null;
   }

   @Override
   public void onFilePressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onChatAvatarPressed(MessageCell chat2MessageCell, TLRPC.Chat chat, int postId, float x, float y, boolean isTopic) {
      int type = this.type;
   }

   @Override
   public void onInviteLinkPressed(TLRPC.TL_chatInviteExported link) {
   }

   @Override
   public void onMessageRemoved(MessageObject message) {
      int type = this.type;
   }

   @Override
   public void onCaptionPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onInlineButtonPressed(MessageCell chat2MessageCell, TL_keyboard.KeyboardInlineButton button) {
      int type = this.type;
   }

   /**
    * The switch has only a default branch, so each type reaches the same call. It passes the
    * cell's context and the url to df.f_2.t, and it ignores page and longPress. The cell must be
    * non-null, because getContext() is called on it. The url is passed unchanged, with no check
    * for null or emptiness.
    */
   @Override
   public void onWebPagePressed(MessageCell chat2MessageCell, TLRPC.WebPage page, String url, boolean longPress) {
      switch (this.type) {
         default:
            df.f_2.t(chat2MessageCell.getContext(), url);
            return;
      }
   }

   @Override
   public void X(float progress, int state) {
   }

   @Override
   public void X0() {
   }

   /**
    * Throws IllegalStateException without reading response.
    */
   @Override
   public void X1(byte[] response) {
      throw new IllegalStateException();
   }

   /**
    * Adds no padding: 0 for every type.
    */
   @Override
   public int getExtraPadding() {
      switch (this.type) {
         case 6:
            return 0;
         case 9:
            return 0;
         case 10:
            return 0;
         case 11:
            return 0;
         case 12:
            return 0;
         case 13:
            return 0;
         case 14:
            return 0;
         default:
            return 0;
      }
   }

   @Override
   public void onLinkPressed(MessageCell chat2MessageCell, CharacterStyle characterStyle, boolean pressed) {
      int type = this.type;
   }

   /**
    * Returns null for every type, meaning there is no pressed link to report.
    */
   @Override
   public CharacterStyle getPressedLink(MessageCell chat2MessageCell) {
      switch (this.type) {
         case 6:
            return null;
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            return null;
         default:
            return null;
      }
   }

   @Override
   public void onListItemCellPressed(ListItemCell contactCell) {
   }

   /**
    * Passes both arguments unchanged to the ThemeManager singleton's applyState. This is the only
    * method here that writes theme state; h0 is the matching reader. The values array is handed
    * over as the same reference.
    */
   @Override
   public void Z0(boolean enabled, float[] values) {
      ThemeManager.getInstance().applyState(enabled, values);
   }

   @Override
   public void onMessageLinkOpened(MessageObject message, String first, String second, String third, String fourth, int start, int end) {
      int type = this.type;
   }

   /**
    * Fixed 0L result.
    */
   @Override
   public long a() {
      return 0L;
   }

   /**
    * Null for every type, so there is no extra provider.
    */
   @Override
   public rg.a_2 getExtraProvider() {
      switch (this.type) {
         case 6:
            return null;
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            return null;
         default:
            return null;
      }
   }

   @Override
   public int a1() {
      return 0;
   }

   /**
    * Returns false for any cell and message, whatever the type.
    */
   @Override
   public boolean canDrawMessage(MessageCell chat2MessageCell, MessageObject message) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void b() {
   }

   /**
    * Throws IllegalStateException on each call; no p2.p_2 is created.
    */
   @Override
   public p2.p_2 b0() {
      throw new IllegalStateException();
   }

   /**
    * Returns false for every type, so the hold is never reported as handled.
    */
   @Override
   public boolean onCellHeld(MessageCell chat2MessageCell, boolean simpleTransitionMsg) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * Throws IllegalStateException before reading scope, schemeDatas, keyType or
    * optionalParameters, so null or empty collections make no difference.
    */
   @Override
   public p2.o_2 b2(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) {
      throw new IllegalStateException();
   }

   /**
    * Throws IllegalStateException for any sessionId instead of returning a map.
    */
   @Override
   public Map c(byte[] sessionId) {
      throw new IllegalStateException();
   }

   @Override
   public void c0() {
   }

   @Override
   public void onReplyPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onPanelOpened() {
      int type = this.type;
   }

   /**
    * Returns true on each call.
    */
   @Override
   public boolean current() {
      return true;
   }

   @Override
   public long d() {
      return 0L;
   }

   /**
    * No cell is ever reported as selected.
    */
   @Override
   public boolean isCellSelected(MessageCell chat2MessageCell) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onForwardPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public int d2() {
      return 0;
   }

   @Override
   public void e() {
   }

   @Override
   public void e0(boolean enabled) {
   }

   /**
    * Slides the layout in. First it sets the in/out offset to the layout's measured height, so the
    * animation starts from a position pushed out by the full height. For example, a measured
    * height of 600 sets the offset to 600 before the transition runs, and the transition's value
    * argument is 0.0F. The measured height is used, which is set by measure even before layout has
    * given the view its final height.
    */
   @Override
   public void animateEnter(SlideLayout layout, StartAction startAction, EnterEndAction endAction, OffsetConsumer offsetConsumer) {
      layout.setInOutOffset(layout.getMeasuredHeight());
      // Reports the current translation once before the animation starts, so the consumer begins
      // in step with the view before any update callback fires.
      offsetConsumer.accept(layout.getTranslationY());
      // Animates the IN_OUT_OFFSET_Y property with 0.0F as its value argument, where animateExit
      // passes the layout height instead.
      q1.f_2 transition = new q1.f_2(layout, SlideLayout.IN_OUT_OFFSET_Y, 0.0F);
      // These two settings use the same values as in animateExit, so entering and exiting move
      // alike; changing one side alone makes the two directions differ.
      transition.m.a(0.8F);
      transition.m.b(400.0F);
      // Both listeners are attached before h() runs, so neither the end nor the early updates are
      // missed. The trailing 1 given to OffsetUpdateListener here differs from the 0 in
      // animateExit.
      transition.a(new EnterEndListener(0, layout, endAction));
      transition.b(new OffsetUpdateListener(offsetConsumer, layout, 1));
      // startAction runs only after h() has been called, so the caller's work starts once the
      // transition has begun, not before it.
      transition.h();
      startAction.run();
   }

   @Override
   public void onExtendedMediaPressed(MessageCell chat2MessageCell, TLRPC.MessageExtendedMedia extendedMedia) {
      int type = this.type;
   }

   /**
    * Never reports selection mode for any type.
    */
   @Override
   public boolean isSelectionMode() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onActionCellAttached(ActionCell offscreenCell) {
   }

   /**
    * Returns -1.0F, a fixed value; g1 returns the same.
    */
   @Override
   public float f1() {
      return -1.0F;
   }

   @Override
   public void onStickerPressed(MessageCell chat2MessageCell, TLRPC.User user, TLRPC.Document document, String emoji) {
      int type = this.type;
   }

   @Override
   public void finish() {
   }

   @Override
   public void g() {
   }

   /**
    * Denies opening any user, whatever the cell or the type.
    */
   @Override
   public boolean canOpenUser(MessageCell chat2MessageCell, TLRPC.User user) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public float g1() {
      return -1.0F;
   }

   /**
    * False for every answer, so no vote is allowed.
    */
   @Override
   public boolean canVote(MessageCell chat2MessageCell, TLRPC.PollAnswer answer) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * Each case, including 15 which only this switch lists, and the default return true, so every
    * type is available.
    */
   @Override
   public boolean isAvailable() {
      switch (this.type) {
         case 6:
            return true;
         case 9:
            return true;
         case 10:
            return true;
         case 11:
            return true;
         case 12:
            return true;
         case 13:
            return true;
         case 14:
            return true;
         case 15:
            return true;
         default:
            return true;
      }
   }

   /**
    * Reads the ThemeManager singleton on each call and is true only while its activeState is
    * non-null. The answer can change between calls through Z0 or other writers, even though this
    * object holds no state.
    */
   @Override
   public boolean h0() {
      return ThemeManager.getInstance().activeState != null;
   }

   @Override
   public void h1(int value) {
   }

   /**
    * Null for every type, so callers get no chat screen.
    */
   @Override
   public ChatActivityView getChatScreen() {
      switch (this.type) {
         case 6:
            return null;
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            return null;
         default:
            return null;
      }
   }

   /**
    * Returns null for every type, so there is no label text.
    */
   @Override
   public String getCellLabel(MessageCell chat2MessageCell) {
      switch (this.type) {
         case 6:
            return null;
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            return null;
         default:
            return null;
      }
   }

   @Override
   public void onCountChanged(int count) {
      int type = this.type;
   }

   @Override
   public int i1() {
      return 0;
   }

   /**
    * Returns 1, unlike most int getters here, which return 0.
    */
   @Override
   public int i2() {
      return 1;
   }

   /**
    * Slides the layout out. Unlike animateEnter, it does not reset the offset first, so the motion
    * starts from wherever the layout currently is.
    */
   @Override
   public void animateExit(
      final SlideLayout delegate,
      final StartAction proceed,
      final ExitEndAction chatAnimProxy,
      final ExitUpdateAction chatLayoutProxy
   ) {
      // Uses getHeight() as the value argument, so the height comes from layout, not measure. For
      // example, a laid-out height of 600 gives a value argument of 600.0F.
      final q1.f_2 transition = new q1.f_2((Object)delegate, SlideLayout.IN_OUT_OFFSET_Y, (float)delegate.getHeight());
      transition.m.a(0.8F);
      transition.m.b(400.0F);
      // The end listener receives the exit end action with 1, and the update listener receives the
      // layout proxy with 0, the reverse flag of animateEnter's update listener.
      transition.a(new ExitEndListener(chatAnimProxy, 1));
      transition.b(new OffsetUpdateListener(chatLayoutProxy, delegate, 0));
      // proceed runs after h(), keeping the same order as animateEnter.
      transition.h();
      proceed.run();
   }

   /**
    * Never reports an edit in progress.
    */
   @Override
   public boolean isEditing() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   /**
    * Returns null, so there is no story item.
    */
   @Override
   public TL_stories.StoryItem getStoryItem() {
      return null;
   }

   @Override
   public void onLinkOpened(String url, String text) {
      int type = this.type;
   }

   @Override
   public void onMediaListChanged(MessageCell cell, ArrayList selection, int index, int containerWidth, int maxHeight) {
      int type = this.type;
   }

   @Override
   public void onSideButtonPressed(MessageCell chat2MessageCell, float x, float y) {
      int type = this.type;
   }

   /**
    * False for any value, including 0 and negative numbers.
    */
   @Override
   public boolean k1(long value) {
      return false;
   }

   /**
    * No user id is ever reported as selected.
    */
   @Override
   public boolean isUserSelected(long userId) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onPanelShown() {
      int type = this.type;
   }

   @Override
   public void onActionCellSizeChanged(ActionCell offscreenCell, int width, int height) {
   }

   /**
    * Throws IllegalStateException before reading key or iv, so no key material is kept.
    */
   @Override
   public void l1(byte[] key, byte[] iv) {
      throw new IllegalStateException();
   }

   @Override
   public void onCellActionAt(MessageCell chat2MessageCell, int action, float x, float y, boolean isThumb) {
      int type = this.type;
   }

   @Override
   public void onPollAnswerPressed(MessageCell chat2MessageCell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int pollId) {
      int type = this.type;
   }

   /**
    * Adds 0 height for every cell and type, so the cell's size is left unchanged.
    */
   @Override
   public int getCellExtraHeight(MessageCell chat2MessageCell) {
      switch (this.type) {
         case 6:
            return 0;
         case 9:
            return 0;
         case 10:
            return 0;
         case 11:
            return 0;
         case 12:
            return 0;
         case 13:
            return 0;
         case 14:
            return 0;
         default:
            return 0;
      }
   }

   @Override
   public void onActionCellEffect(ActionCell offscreenCell, TLRPC.Document document, TLRPC.VideoSize videoSize) {
   }

   /**
    * Refuses toggling for every type, which matches onTodoItemToggled returning false.
    */
   @Override
   public boolean canToggleTodoItem(MessageCell chat2MessageCell, TLRPC.TodoItem todoItem) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public boolean n() {
      return false;
   }

   @Override
   public void onViewsPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   /**
    * The answer comes entirely from FileNameUtils.isSupported(message). The type is read here but
    * does not change the result.
    */
   @Override
   public boolean isMessageSupported(MessageObject message) {
      int type = this.type;
      return FileNameUtils.isSupported(message);
   }

   @Override
   public void n2() {
   }

   @Override
   public void onSharePressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onActionCellShown(ActionCell offscreenCell) {
   }

   /**
    * Returns false on each call.
    */
   @Override
   public boolean o1() {
      return false;
   }

   @Override
   public void onCommentsPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onScrollLimit(int translationY, int listDecelerate, int fullListMaxHeight, boolean end) {
   }

   @Override
   public void onScrollProgress(int first, int visible, int total, int offset) {
   }

   @Override
   public void onPanelHidden() {
      int type = this.type;
   }

   /**
    * Returns the shared constant p2.l_2.v instead of a new object, so repeated calls give the same
    * instance. Neither argument is read.
    */
   @Override
   public p2.l_2 p0(p2.j_2 eventDispatcher, d2.x_2 format) {
      return p2.l_2.v;
   }

   @Override
   public void onPanelUpdated() {
      int type = this.type;
   }

   @Override
   public void p2(int value) {
   }

   /**
    * Returns null without reading or touching the task.
    */
   @Override
   public Object q(com.google.android.gms.common.api.r_2 task) {
      return null;
   }

   /**
    * No overlay for any type.
    */
   @Override
   public boolean hasOverlay() {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void q1(byte[] data) {
   }

   @Override
   public byte[] q2(String data) {
      // This also accepts input containing line breaks, as well as the
      // single-line output of B0. For example, "AAEC" decodes to {0, 1, 2}. Malformed input throws
      // IllegalArgumentException.
      return Base64.decode(data, Base64.DEFAULT);
   }

   @Override
   public void onTimePressed(MessageCell cell) {
      int type = this.type;
   }

   @Override
   public void r0() {
   }

   @Override
   public void r1(CharSequence text, boolean first, boolean second) {
   }

   @Override
   public void onDialogPressed(MessageCell chat2MessageCell, long dialogId) {
      int type = this.type;
   }

   @Override
   public void release() {
      int type = this.type;
   }

   /**
    * Fixed 0 result.
    */
   @Override
   public int s() {
      return 0;
   }

   @Override
   public void onUrlOpened(String url) {
      int type = this.type;
   }

   @Override
   public void onProtoButtonLongPressed(MessageCell chat2MessageCell, TL_keyboard.KeyboardButtonProto button) {
      int type = this.type;
   }

   @Override
   public void onActionCellLinkPressed(ActionCell offscreenCell, String url) {
   }

   @Override
   public void onPanelReset() {
      int type = this.type;
   }

   /**
    * Rejects every entry, including null, since the entry is never read.
    */
   @Override
   public boolean canHandleEntry(ContentEntry entry) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void t1() {
   }

   @Override
   public void t2() {
   }

   @Override
   public void onLocationPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   /**
    * Returns null, so there is no dialogs screen.
    */
   @Override
   public DialogsActivity getDialogScreen() {
      return null;
   }

   /**
    * Returns false on each call.
    */
   @Override
   public boolean u1() {
      return false;
   }

   @Override
   public void u2(boolean enabled) {
   }

   /**
    * Returns null, so no peer is chosen to send as.
    */
   @Override
   public TLRPC.Peer getSendAsPeer() {
      return null;
   }

   @Override
   public void onBotButtonPressed(MessageCell chat2MessageCell, float x, float y) {
      int type = this.type;
   }

   @Override
   public void v1() {
   }

   /**
    * Blocks opening any page block, whatever the type.
    */
   @Override
   public boolean canOpenPageBlock(MessageCell chat2MessageCell, TL_iv.PageBlock block) {
      switch (this.type) {
         case 6:
            return false;
         case 9:
            return false;
         case 10:
            return false;
         case 11:
            return false;
         case 12:
            return false;
         case 13:
            return false;
         case 14:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onTaskDispatched(MessageCell cell, DispatchTask task) {
      int type = this.type;
   }

   @Override
   public void onActionCellHidden(ActionCell offscreenCell) {
   }

   @Override
   public void w1() {
   }

   @Override
   public void onContactPressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void onGamePressed(MessageCell chat2MessageCell) {
      int type = this.type;
   }

   @Override
   public void x0() {
   }

   @Override
   public void onCellIndexChanged(MessageCell chat2MessageCell, int index) {
      int type = this.type;
   }

   @Override
   public void x2() {
   }

   /**
    * Null for every dialogId and every type, so callers need their own fallback title.
    */
   @Override
   public String getDialogTitle(long dialogId) {
      switch (this.type) {
         case 6:
            return null;
         case 9:
            return null;
         case 10:
            return null;
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            return null;
         case 14:
            return null;
         default:
            return null;
      }
   }

   @Override
   public void y0(Looper looper, l2.k_2 playerId) {
   }

   @Override
   public void y1() {
   }

   @Override
   public void y2() {
   }

   @Override
   public void z() {
   }

   /**
    * Fixed 0 result.
    */
   @Override
   public int z0() {
      return 0;
   }

   /**
    * Ignores the hint view, the sticker text and the clear flag, so nothing is shown or cleared.
    */
   @Override
   public void z1(View enterHintView, CharSequence chosenSticker, boolean clear) {
   }

   @Override
   public void onPanelRemoved() {
      int type = this.type;
   }
}
