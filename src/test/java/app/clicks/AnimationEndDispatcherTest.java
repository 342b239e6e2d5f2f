/*
 * Tests AnimationEndDispatcher in three roles chosen by its constructor: a PaintView tab switch,
 * the end of a message row animation in MessageItemAnimator, and a switch between two
 * ChatActivityView instances. Each test drives onAnimationStart, onAnimationEnd or
 * onAnimationCancel by hand with an animator that never runs. It then checks the view state each
 * stage leaves behind.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.dp;
import org.telegram.ui.Cells.p1_2;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.ChatAvatarContainer;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

import animators.MessageItemAnimator;
import pages.WideBrush;
import v4.c1_2;

@RunWith(RobolectricTestRunner.class)
public class AnimationEndDispatcherTest {

    @Test
    public void paintTabSwitchShowsTheNewTabSetsTheBrushRangeAndCommitsAtTheEnd() {
        Context context = RuntimeEnvironment.getApplication();
        PaintView paint = new PaintView(context, null);
        paint.tabsView = new View(context);
        FrameLayout from = new FrameLayout(context);
        FrameLayout to = new FrameLayout(context);
        to.setVisibility(View.GONE);
        paint.pendingTab = 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        paint.tabAnimator = animator;

        // From tab view, to tab view, target tab 2, then 0.
        AnimationEndDispatcher listener = new AnimationEndDispatcher(paint, from, to, 2, 0);
        listener.onAnimationStart(animator);
        // Start must reveal the incoming tab so it is visible during the transition.
        assertEquals(View.VISIBLE, to.getVisibility());
        // Switching to tab 2 with the default brush sets the size range to 0.5..2.0.
        assertEquals(0.5f, paint.sizeState.targetMin, 0f);
        assertEquals(2.0f, paint.sizeState.targetMax, 0f);
        listener.onAnimationEnd(animator);
        // End commits the pending tab, clears pendingTab to -1, hides the outgoing view and drops
        // the stored animator.
        assertEquals(2, paint.currentTab);
        assertEquals(-1, paint.pendingTab);
        assertEquals(View.GONE, from.getVisibility());
        assertNull(paint.tabAnimator);

        // With a WideBrush and target tab 0 the range becomes 0.4..1.75, so the brush type decides
        // the range.
        paint.renderView.currentBrush = new WideBrush();
        paint.tabAnimator = ValueAnimator.ofFloat(0, 1);
        new AnimationEndDispatcher(paint, null, to, 0, 0).onAnimationStart(animator);
        assertEquals(0.4f, paint.sizeState.targetMin, 0f);
        assertEquals(1.75f, paint.sizeState.targetMax, 0f);
        // The ended animator differs from the freshly stored tabAnimator, and the test expects
        // that field to survive the end call.
        new AnimationEndDispatcher(paint, null, to, 0, 0).onAnimationEnd(animator);
        assertTrue(paint.tabAnimator != null);
    }

    @Test
    public void rowAnimationEndRestoresTheCellAndReportsTheRowOnce() {
        Context context = RuntimeEnvironment.getApplication();
        MessageItemAnimator itemAnimator = new MessageItemAnimator();
        int[] allDone = new int[1];
        itemAnimator.onAllFinished = () -> allDone[0]++;
        p1_2 cell = new p1_2(context);
        // Row state set before the animation: pb flag on, hidden, shifted by 30, and the group
        // values m.n and m.j changed.
        cell.pb = true;
        cell.setVisibility(View.INVISIBLE);
        cell.setTranslationY(30);
        cell.currentMessagesGroup = new dp();
        cell.currentMessagesGroup.m.n = 0.3f;
        cell.currentMessagesGroup.m.j = true;
        c1_2 holder = new c1_2(cell);
        itemAnimator.finishingHolders.add(holder);

        AnimationEndDispatcher listener = new AnimationEndDispatcher(itemAnimator, holder, 30, cell);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // Cancel alone puts the translation back to 0.
        listener.onAnimationCancel(animator);
        assertEquals(0f, cell.getTranslationY(), 0f);
        // End is called twice on purpose. The cell must be restored and the row reported as
        // finished, with the all-finished hook run, exactly once.
        listener.onAnimationEnd(animator);
        listener.onAnimationEnd(animator);
        assertFalse(cell.pb);
        assertEquals(View.VISIBLE, cell.getVisibility());
        // The group value m.n returns to 1.0 and m.j to false.
        assertEquals(1.0f, cell.currentMessagesGroup.m.n, 0f);
        assertFalse(cell.currentMessagesGroup.m.j);
        assertEquals(1, itemAnimator.finished.size());
        assertEquals(1, allDone[0]);
    }

    @Test
    public void chatSwitchHoldsNotificationsUntilShortlyAfterItEndsAndResetsBothChats() {
        Context context = RuntimeEnvironment.getApplication();
        ChatActivityView current = ChatActivityView.forUser(5);
        ChatActivityView previous = ChatActivityView.forUser(6);
        for (ChatActivityView chat : new ChatActivityView[] {current, previous}) {
            chat.fragmentView = new FrameLayout(context);
            chat.l1 = new SizeNotifierFrameLayout(context);
            chat.z0 = new RecyclerListView(context);
            chat.o1 = new ChatAvatarContainer(context);
        }
        // Flags and values on both chats that the switch must reset at the end.
        current.l1.setSkipBackgroundDrawing(true);
        current.ya = true;
        current.fragmentView.setAlpha(0.5f);
        previous.Aa = 0.7f;
        previous.o1.getAvatarImageView().setScaleX(0.4f);
        ArrayList<Object> posted = new ArrayList<>();
        NotificationCenter center = NotificationCenter.getInstance(current.currentAccount);
        // Records the first argument of each notification with id 999 on the current chat's
        // account.
        center.addObserver((id, account, args) -> posted.add(args[0]), 999);
        boolean[] ran = new boolean[1];

        AnimationEndDispatcher listener = new AnimationEndDispatcher(current, previous, () -> ran[0] = true);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // From start on, notifications are held, so the one posted here is not delivered yet.
        listener.onAnimationStart(animator);
        center.postNotificationName(999, "held");
        assertTrue(posted.isEmpty());
        // End resets the current chat and the previous one and runs the passed runnable. Delivery
        // is still held right after it.
        listener.onAnimationEnd(animator);
        assertTrue(current.p6);
        assertFalse(current.ya);
        assertFalse(current.l1.skipBackgroundDrawing);
        assertEquals(1f, current.fragmentView.getAlpha(), 0f);
        assertEquals(0f, previous.Aa, 0f);
        assertEquals(1f, previous.o1.getAvatarImageView().getScaleX(), 0f);
        assertTrue(ran[0]);
        assertTrue(posted.isEmpty());
        // The held notification comes through only once 40 ms of looper time pass, as the same
        // object that was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(1, posted.size());
        assertSame("held", posted.get(0));
    }
}
