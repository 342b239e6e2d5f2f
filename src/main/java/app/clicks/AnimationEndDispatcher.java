/*
 * A single animator listener whose behaviour is picked by mode when it is built. Modes 0 and 1
 * drive a paint-view tab change: start shows the incoming view and resizes the size state, and end
 * commits the pending tab, hides the outgoing view and drops the stored animator. Mode 2 closes a
 * transition between two chat views: start registers the animation with NotificationCenter and
 * keeps the returned value in flag, and end resets both views and runs the callback. Mode 3
 * finishes one row animation for MessageItemAnimator and undoes its translation if the animation
 * is cancelled.
 */
package app.clicks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import animators.MessageItemAnimator;
import app.pages.ActionListener;
import pages.HeavyBrush;
import pages.WideBrush;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.cp;
import org.telegram.messenger.dp;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Cells.p1_2;
import org.telegram.ui.Components.ru0;
import org.telegram.ui.bh_2;
import org.telegram.ui.ChatActivityView;

/**
 * mode selects the target: 0 and 1 are PaintView, 2 is an fn transition, and 3 (the
 * default) is a row from MessageItemAnimator. flag is mutable because mode 2 overwrites it when
 * the animation starts.
 */
public final class AnimationEndDispatcher extends AnimatorListenerAdapter {

    /**
     * Fixed by the constructor: the ru0 constructor takes any mode from the caller, while the
     * other two set 3 and 2.
     */
    public final int mode;
    public final Object host;
    public final Object first;
    public final Object second;
    /**
     * Meaning depends on mode: in 0 and 1 it is compared with 2 at start; in 3 a nonzero value
     * marks a translated view; in 2 it holds what setAnimationInProgress returned.
     */
    public int flag;

    /**
     * first is the outgoing view and second the incoming one; the visibility changes only run when
     * both are non-null. host is cast to PaintView by modes 0 and 1.
     */
    public AnimationEndDispatcher(ru0 host, ViewGroup from, ViewGroup to, int forward, int mode) {
        this.mode = mode;
        this.host = host;
        this.first = from;
        this.second = to;
        this.flag = forward;
    }

    /**
     * second holds the row holder and first its view; flag is the offset that onAnimationCancel
     * checks.
     */
    public AnimationEndDispatcher(MessageItemAnimator animator, v4.c1_2 holder, int offset, View view) {
        this.mode = 3;
        this.host = animator;
        this.second = holder;
        this.flag = offset;
        this.first = view;
    }

    /**
     * flag is left at 0 here and is only replaced in onAnimationStart.
     */
    public AnimationEndDispatcher(ChatActivityView current, ChatActivityView previous, Runnable callback) {
        this.mode = 2;
        this.host = current;
        this.first = previous;
        this.second = callback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only mode 3 handles a cancel. An Android Animator also calls onAnimationEnd after a
        // cancel, so this reset runs before the normal end cleanup.
        switch (mode) {
            case 3:
                if (flag != 0) {
                    ((View) first).setTranslationY(0.0f);
                }
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                PaintView self = (PaintView) host;
                // The pending tab becomes current, and -1 marks that no switch is waiting.
                self.currentTab = self.pendingTab;
                self.pendingTab = -1;
                self.tabsView.invalidate();
                if (first != null && second != null) {
                    ((View) first).setVisibility(View.GONE);
                }
                // tabAnimator is cleared only if it is still this animation, so a newer tab
                // animation started in the meantime stays referenced.
                if (animation == self.tabAnimator) {
                    self.tabAnimator = null;
                }
                return;
            }
            // Same steps as mode 0.
            case 1: {
                PaintView self = (PaintView) host;
                self.currentTab = self.pendingTab;
                self.pendingTab = -1;
                self.tabsView.invalidate();
                if (first != null && second != null) {
                    ((View) first).setVisibility(View.GONE);
                }
                if (animation == self.tabAnimator) {
                    self.tabAnimator = null;
                }
                return;
            }
            case 2: {
                ChatActivityView self = (ChatActivityView) host;
                self.p6 = true;
                ChatActivityView.m6(self);
                self.Ba = null;

                AndroidUtilities.runOnUIThread(new bh_2(this, 1), 32L);
                super.onAnimationEnd(animation);

                self.l1.invalidate();
                self.l1.setSkipBackgroundDrawing(false);
                self.ya = false;

                ChatActivityView previous = (ChatActivityView) first;
                previous.Aa = 0.0f;
                previous.fragmentView.invalidate();
                previous.z0.invalidate();
                previous.za = null;

                self.fragmentView.setAlpha(1.0f);

                Runnable callback = (Runnable) second;
                // The callback runs after the previous view's state is cleared but before either
                // toolbar and avatar transform is reset.
                callback.run();

                self.o1.setTranslationY(0.0f);
                previous.o1.setTranslationY(0.0f);
                previous.o1.getAvatarImageView().setTranslationY(0.0f);

                self.o1.getAvatarImageView().setScaleX(1.0f);
                self.o1.getAvatarImageView().setScaleY(1.0f);
                self.o1.getAvatarImageView().setAlpha(1.0f);

                previous.o1.getAvatarImageView().setScaleX(1.0f);
                previous.o1.getAvatarImageView().setScaleY(1.0f);
                previous.o1.getAvatarImageView().setAlpha(1.0f);

                View prevButton = previous.a1;
                if (prevButton != null) {
                    prevButton.setAlpha(1.0f);
                }
                return;
            }
            default: {
                // Listeners are removed first so this animator sends no more callbacks for a
                // holder that is being finished.
                animation.removeAllListeners();
                MessageItemAnimator self = (MessageItemAnimator) host;
                v4.c1_2 attached = (v4.c1_2) second;
                self.clearView(attached.a);

                View attachedView = attached.a;
                if (attachedView instanceof p1_2) {
                    p1_2 cell = (p1_2) attachedView;
                    // pb set means the cell was hidden during the animation, so it is shown again
                    // and the flag cleared.
                    if (cell.pb) {
                        cell.pb = false;
                        cell.setVisibility(View.VISIBLE);
                    }

                    dp group = cell.getCurrentMessagesGroup();
                    if (group != null) {
                        // The group's parameters go back to n = 1, h, f, g and e = 0, and j =
                        // false.
                        cp stickerParams = group.m;
                        stickerParams.n = 1.0f;
                        stickerParams.h = 0.0f;
                        stickerParams.f = 0.0f;
                        stickerParams.g = 0.0f;
                        stickerParams.e = 0.0f;
                        stickerParams.j = false;
                    }
                }

                // remove returns true only when the holder was still waiting, so a second end for
                // the same holder does not dispatch twice.
                if (self.finishingHolders.remove(attached)) {
                    self.dispatchFinished(attached);
                    self.dispatchIfFinished();
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0: {
                PaintView self = (PaintView) host;
                BrushSizeState dossier = self.sizeState;

                // The incoming view is made visible at start and the outgoing one hidden at end,
                // so both are visible while the animation runs.
                if (first != null && second != null) {
                    ((View) second).setVisibility(View.VISIBLE);
                }

                // flag 2 picks (0.5, 2.0). Otherwise WideBrush or HeavyBrush get (0.4, 1.75) and
                // any other brush gets (0.05, 1.0).
                if (flag == 2) {
                    dossier.animateTo(0.5f, 2.0f);
                } else {
                    ActionListener brush = self.renderView.getCurrentBrush();
                    boolean shouldHui = brush instanceof WideBrush || brush instanceof HeavyBrush;
                    if (shouldHui) {
                        dossier.animateTo(0.4f, 1.75f);
                    } else {
                        dossier.animateTo(0.05f, 1.0f);
                    }
                }
                return;
            }
            case 1: {
                PaintView self = (PaintView) host;
                BrushSizeState dossier = self.sizeState;

                if (first != null && second != null) {
                    ((View) second).setVisibility(View.VISIBLE);
                }

                // Same size choice as mode 0.
                if (flag == 2) {
                    dossier.animateTo(0.5f, 2.0f);
                } else {
                    ActionListener brush = self.renderView.getCurrentBrush();
                    boolean shouldHui = brush instanceof WideBrush || brush instanceof HeavyBrush;
                    if (shouldHui) {
                        dossier.animateTo(0.4f, 1.75f);
                    } else {
                        dossier.animateTo(0.05f, 1.0f);
                    }
                }
                return;
            }
            case 2: {
                ChatActivityView self = (ChatActivityView) host;
                super.onAnimationStart(animation);
                // The flag passed in is 0 from the constructor, and the returned value replaces
                // it.
                flag = NotificationCenter.getInstance(ChatActivityView.l6(self)).setAnimationInProgress(null, flag, true);
                return;
            }
            default: {
                MessageItemAnimator self = (MessageItemAnimator) host;
                // Mode 3 does no work at start; getClass only throws if host is null.
                self.getClass();
                return;
            }
        }
    }
}
