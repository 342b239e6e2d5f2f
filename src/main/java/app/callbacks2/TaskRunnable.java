/*
 * A single Runnable that carries out one of thirty small tasks, chosen by the kind field. The
 * tasks cover keyboards, wallet lists, a rotating gift view, gift sheets, media players,
 * countdowns and list refresh, and each branch casts target to the type it expects. Most branches
 * are one-shot actions such as showing a keyboard, invalidating a drawable or starting an
 * animator. A few reschedule work: kind 7 reposts the view's frameRunnable every 16 ms while
 * attached, kind 10 retries the gift swap every 150 ms until the next image loads, and kind 21
 * reposts its countdown each second. The two typed constructors fix kinds 18 and 19 and keep only
 * one argument as target.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.os.Looper;

import java.util.Arrays;

import app.adapter.GiftListModel;
import app.adapter.HideAction;
import app.adapter.ListController;
import app.adapter.NotifyAction;
import app.adapter.RefreshableList;
import app.bots.FragmentSheet;
import app.bots.OverlayController;
import app.common.ScrollState;
import app.common.SortComparator;
import app.dispatch2.DispatchHolder;
import app.gifts.GiftLoadState;
import app.media.PausableView;
import app.multiplex.InferenceCompleteListener;
import app.popups.Toasts;
import app.search.FragmentDialog;
import countdown.CountdownHost;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.ChatFragment;
import org.telegram.ui.ChatFragmentCallback;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.EmptyStateDrawable;
import org.telegram.ui.Components.OverlayDrawable;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.NftListController;
import org.telegram.ui.Wallet.NftScrollAction;
import org.telegram.ui.Wallet.NftSelectAction;

public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 28 have their own cases, and every other value runs the default list-refresh
     * branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The caller must pass a target of exactly the type the chosen kind casts to, or run() throws
     * ClassCastException.
     */
    public TaskRunnable(Object obj,int kind) {
        this.kind=kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind=this.kind;
        // Read only in kind 7, where a nonzero value means the face order is recomputed and the
        // view redrawn.
        int i = 0;
            switch (kind) {
                case 0:
                    org.telegram.messenger.AndroidUtilities.showKeyboard(((EditSheet) target).editField);
                    return;
                case 1:
                    org.telegram.messenger.AndroidUtilities.showKeyboard(((InputDialog) target).inputField);
                    return;
                case 2:
                    ((PopupSheet) target).onBackPressed();
                    return;
                case 3:
                    NftScrollAction scrollAction = (NftScrollAction) this.target;
                    NftListController scrollController = scrollAction.fragment.nftController;
                    // A null controller, or one that is not ready yet, makes this a no-op with no
                    // retry; the index comes from indexOf on the stored item.
                    if (scrollController != null) {
                        TL_wallet.nftItem nftitem = scrollAction.nftItem;
                        if (scrollController.isReady()) {
                            scrollController.scrollTo(scrollController.indexOf(nftitem));
                        }
                    }
                    return;
                case 4:
                    NftSelectAction selectAction = (NftSelectAction) this.target;
                    NftListController selectController = selectAction.fragment.nftController;
                    // Selection is skipped when the fragment has no controller at that moment.
                    if (selectController != null) {
                        selectController.select(selectAction.item);
                    }
                    return;
                case 5:
                    ButtonHolder buttonHolder = (ButtonHolder) this.target;
                    // Both pending flags are cleared before setBounds, so the stored left, top,
                    // right and bottom are applied as one final layout.
                    buttonHolder.layoutPending = false;
                    buttonHolder.updatePending = false;
                    buttonHolder.setBounds(buttonHolder.left, buttonHolder.top, buttonHolder.right, buttonHolder.bottom);
                    return;
                case 6:
                    ((LoopDrawable) this.target).invalidateSelf();
                    return;
                case 7:
                        // One animation frame of the rotating view. With an animator attached the
                        // frame always counts as changed, and the steps below only run while it is
                        // not finished and has at least one step.
                        SwipeAnimationView swipeAnimationView = (SwipeAnimationView) this.target;
                        GiftPackAnimator giftPackAnimator = swipeAnimationView.animator;
                        i = 1;
                        if (giftPackAnimator != null) {
                            SwipeAnimationView animatedView = giftPackAnimator.view;
                            float[] currentMatrix = giftPackAnimator.currentMatrix;
                            if (!giftPackAnimator.finished) {
                                int stepCount = giftPackAnimator.stepCount;
                                if (stepCount != 0) {
                                    // In inertia mode the scripted step is skipped and only the
                                    // view's own velocity is applied.
                                    if (giftPackAnimator.inertiaMode) {
                                        animatedView.applyInertia();
                                    } else {
                                        GiftDataHolder giftDataHolder = giftPackAnimator.steps.get(stepCount - 1);
                                        int stepType = o1.g_2.c(giftDataHolder.type);
                                        // The step at index stepCount - 1 is classified through
                                        // o1.g_2.c. Types 1 and 2 only apply inertia and count
                                        // framesLeft down, moving to the next step when it reaches
                                        // 0.
                                        if (stepType == 1 || stepType == 2) {
                                            animatedView.applyInertia();
                                            int framesLeft = giftPackAnimator.framesLeft - 1;
                                            giftPackAnimator.framesLeft = framesLeft;
                                            if (framesLeft <= 0) {
                                                giftPackAnimator.nextStep();
                                            }
                                        } else if (stepType == 3) {
                                            // cubic ease-out over the remaining frames
                                            float progress = 1.0f - (float) Math.pow(1.0f - (1.0f - (float) giftPackAnimator.framesLeft / giftPackAnimator.totalFrames), 3.0);
                                            // For example, framesLeft 5 of totalFrames 10 gives a
                                            // linear position of 0.5, progress = 1 - 0.5³ = 0.875
                                            // and remaining = 0.125, so an eighth of the offset is
                                            // still applied.
                                            float remaining = 1.0f - progress;
                                            // The leftover drag offset is applied as two small
                                            // rotations, about the X axis and then the Y axis,
                                            // each scaled by remaining and 0.96. They are
                                            // multiplied into currentMatrix in place and skipped
                                            // once both scaled offsets are within 1e-4.
                                            if (Math.abs(giftPackAnimator.offsetX * remaining) > 1.0E-4f || Math.abs(giftPackAnimator.offsetY * remaining) > 1.0E-4f) {
                                                float[] rotation = new float[16];
                                                float angleX = remaining * giftPackAnimator.offsetX * 0.96f;
                                                SwipeAnimationView.setRotation(1.0f, 0.0f, angleX, rotation);
                                                SwipeAnimationView.multiply(rotation, currentMatrix, currentMatrix);
                                                float angleY = remaining * giftPackAnimator.offsetY * 0.96f;
                                                SwipeAnimationView.setRotation(0.0f, 1.0f, angleY, rotation);
                                                SwipeAnimationView.multiply(rotation, currentMatrix, currentMatrix);
                                            }
                                            float[] targetMatrix = giftPackAnimator.targetMatrix;
                                            float[] rotationMatrix = animatedView.rotationMatrix;
                                            // Each of the 16 entries is blended from the target
                                            // and current values using progress through d2.r_2.t,
                                            // with the result written into the view's
                                            // rotationMatrix.
                                            for (int index = 0; index < 16; index++) {
                                                rotationMatrix[index] = d2.r_2.t(targetMatrix[index], currentMatrix[index], progress, currentMatrix[index]);
                                            }
                                            // re-orthonormalize the rotation axes
                                            float[] axisX = {rotationMatrix[0], rotationMatrix[1], rotationMatrix[2]};
                                            float[] axisY = {rotationMatrix[4], rotationMatrix[5], rotationMatrix[6]};
                                            float[] axisZ = new float[3];
                                            // X is normalized, Z is taken as X × Y and normalized,
                                            // then Y = Z × X. The three columns written back are
                                            // therefore unit length and mutually perpendicular,
                                            // even when the blend drifted.
                                            SwipeAnimationView.normalize(axisX);
                                            SwipeAnimationView.cross(axisX, axisY, axisZ);
                                            SwipeAnimationView.normalize(axisZ);
                                            SwipeAnimationView.cross(axisZ, axisX, axisY);
                                            rotationMatrix[0] = axisX[0];
                                            rotationMatrix[1] = axisX[1];
                                            rotationMatrix[2] = axisX[2];
                                            rotationMatrix[4] = axisY[0];
                                            rotationMatrix[5] = axisY[1];
                                            rotationMatrix[6] = axisY[2];
                                            rotationMatrix[8] = axisZ[0];
                                            rotationMatrix[9] = axisZ[1];
                                            rotationMatrix[10] = axisZ[2];
                                            int framesRemaining = giftPackAnimator.framesLeft - 1;
                                            giftPackAnimator.framesLeft = framesRemaining;
                                            // On the last frame the target matrix is copied
                                            // exactly and both velocities are cleared, so no blend
                                            // rounding or leftover inertia carries into the next
                                            // step.
                                            if (framesRemaining <= 0) {
                                                System.arraycopy(giftPackAnimator.targetMatrix, 0, animatedView.rotationMatrix, 0, 16);
                                                animatedView.velocityX = 0.0f;
                                                animatedView.velocityY = 0.0f;
                                                giftPackAnimator.nextStep();
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (!(Math.abs(swipeAnimationView.velocityX) > 1.0E-4f) && !(Math.abs(swipeAnimationView.velocityY) > 1.0E-4f)) {
                            // Without an animator, a view whose velocities are both within 1e-4 is
                            // idle and skips the redraw; otherwise inertia is applied and the
                            // frame redraws.
                            i = 0;
                        } else {
                            swipeAnimationView.applyInertia();
                        }
                        // An active touch forces a redraw even when the view is otherwise idle.
                        if (swipeAnimationView.activeTouch != null) {
                            i = 1;
                        }
                        if (i != 0) {
                            // Each of the six face normals is rotated by the current matrix and
                            // its z component stored as that face's depth. faceOrder is then
                            // sorted by SortComparator kind 4 before the view invalidates.
                            for (int face = 0; face < 6; face++) {
                                Matrix.multiplyMV(swipeAnimationView.tempVector, 0, swipeAnimationView.rotationMatrix, 0, swipeAnimationView.faceNormals[face], 0);
                                swipeAnimationView.faceDepths[face] = swipeAnimationView.tempVector[2];
                            }
                            Arrays.sort(swipeAnimationView.faceOrder, new SortComparator(swipeAnimationView, 4));
                            swipeAnimationView.invalidate();
                        }
                        // The loop keeps ticking at 16 ms, even on idle frames, for as long as the
                        // view stays attached; once it detaches no further frame is posted.
                        if (swipeAnimationView.isAttachedToWindow()) {
                            org.telegram.messenger.AndroidUtilities.runOnUIThread(swipeAnimationView.frameRunnable, 16L);
                        }
                        return;
                case 8:
                    ((OverlayView) this.target).invalidate();
                    return;
                case 9:
                    ((PulseDrawable) this.target).invalidateSelf();
                    return;
                case 10:
                    GiftOwnerSheet giftOwnerSheet = (GiftOwnerSheet) this.target;
                    Runnable taskRunnable = giftOwnerSheet.swapRunnable;
                    BackupImageView[] avatarImageViewArr = giftOwnerSheet.avatars;
                    // The incoming slot is 2 - currentIndex, so avatars[2] is checked when
                    // currentIndex is 0 and avatars[1] when it is 1. Until that image has loaded,
                    // the swap runnable is cancelled and posted again 150 ms later.
                    if (avatarImageViewArr[2 - giftOwnerSheet.currentIndex].getImageReceiver().hasImageLoaded()) {
                        GiftLoadState loadState = giftOwnerSheet.loadState;
                        // The swap runs only when loadState exists with status 1 and the sheet is
                        // attached; otherwise this tick ends without rescheduling.
                        if (loadState != null && loadState.status == 1 && giftOwnerSheet.isAttachedToWindow()) {
                            // A pending swap runnable and any running swap animator are stopped
                            // first, so they cannot carry on alongside this swap.
                            org.telegram.messenger.AndroidUtilities.cancelRunOnUIThread(taskRunnable);
                            ValueAnimator valueAnimator = giftOwnerSheet.swapAnimator;
                            if (valueAnimator != null) {
                                valueAnimator.cancel();
                                giftOwnerSheet.swapAnimator = null;
                            }
                            // currentIndex toggles between 0 and 1. After the toggle, 2 -
                            // currentIndex is the slot being left and currentIndex + 1 the slot
                            // being shown, so a new index of 1 leaves slot 1 and shows slot 2.
                            giftOwnerSheet.currentIndex = 1 - giftOwnerSheet.currentIndex;
                            EmptyStateDrawable oldAnimation = avatarImageViewArr[2 - giftOwnerSheet.currentIndex].getImageReceiver().getAnimation();
                            EmptyStateDrawable newAnimation = avatarImageViewArr[giftOwnerSheet.currentIndex + 1].getImageReceiver().getAnimation();
                            // The new animation starts at the old one's current frame, so playback
                            // continues across the swap instead of restarting.
                            if (newAnimation != null && oldAnimation != null) {
                                newAnimation.setCurrentFrame(false, oldAnimation.getCurrentFrame());
                            }
                            // Each swap advances the model, backdrop and pattern iterators once
                            // each; the backdrop is stored in and applied to the new slot, and the
                            // pattern always goes to index 1.
                            giftOwnerSheet.modelIterator.next();
                            TL_stars.starGiftAttributeBackdrop backdrop = (TL_stars.starGiftAttributeBackdrop) giftOwnerSheet.backdropIterator.next();
                            int slot = giftOwnerSheet.currentIndex + 1;
                            giftOwnerSheet.backdrops[slot] = backdrop;
                            giftOwnerSheet.setBackdrop(slot, backdrop);
                            giftOwnerSheet.setPattern(1, (TL_stars.starGiftAttributePattern) giftOwnerSheet.patternIterator.next(), true);
                            giftOwnerSheet.updateColors();
                            float endValue = giftOwnerSheet.currentIndex;
                            // Animates from 1 - endValue to endValue over 320 ms, for example 0 to
                            // 1 when the new index is 1. Progress goes to AnimatorUpdateAction
                            // kind 2 and the end to SwapAnimationListener.
                            ValueAnimator swapAnimator = ValueAnimator.ofFloat(1.0f - endValue, endValue);
                            giftOwnerSheet.swapAnimator = swapAnimator;
                            swapAnimator.addUpdateListener(new AnimatorUpdateAction(giftOwnerSheet, 2));
                            giftOwnerSheet.swapAnimator.addListener(new SwapAnimationListener(giftOwnerSheet));
                            giftOwnerSheet.swapAnimator.setDuration(320L);
                            giftOwnerSheet.swapAnimator.setInterpolator(AnimationConstants.DEFAULT_EASING);
                            giftOwnerSheet.swapAnimator.start();
                        }
                    } else {
                        org.telegram.messenger.AndroidUtilities.cancelRunOnUIThread(taskRunnable);
                        org.telegram.messenger.AndroidUtilities.runOnUIThread(taskRunnable, 150L);
                    }
                    return;
                case 11:
                    AlignedListView alignedListView = (AlignedListView) this.target;
                    // Aligns only when a helper exists and alignTarget is not -1, reporting the
                    // POSTED_ALIGN event before aligning.
                    if (alignedListView.alignHelper != null && alignedListView.alignTarget != -1) {
                        alignedListView.onAlignEvent("POSTED_ALIGN");
                        alignedListView.alignHelper.align();
                        return;
                    }
                    return;
                case 12:
                    ((PausableView) this.target).setPaused(true);
                    return;
                case 13:
                    org.telegram.messenger.AndroidUtilities.showKeyboard((EditTextBoldCursor) this.target);
                    return;
                case 14:
                    ((InputDialog[]) this.target)[0].dismiss();
                    return;
                case 15:
                    // Kinds 15 and 16 show the same string resource as a toast and differ only in
                    // which sheet supplies the context.
                    Toasts.show(((TopUpSheet) this.target).getContext(), LocaleController.getString(2131744781, null));
                    return;
                case 16:
                    Toasts.show(((BalanceSheet) this.target).getContext(), LocaleController.getString(2131744781, null));
                    return;
                case 17:
                    k2.h0_2 player = (k2.h0_2) this.target;
                    g2.c_2 sessionIdState = player.C;
                    Context context = player.e;
                    String utilConstant = g2.k0_2.a;
                    // A generated session id of -1 is stored as 0 instead.
                    int audioSessionId = e2.h.d(context).generateAudioSessionId();
                    if (audioSessionId == -1) {
                        audioSessionId = 0;
                    }
                    Looper looper = Looper.myLooper();
                    Object currentValue;
                    // The stored id is read from field e when the current thread's looper matches
                    // the handler held in c, and otherwise from f_3.
                    if (looper == ((g2.h0_2) sessionIdState.c).a.getLooper()) {
                        currentValue = sessionIdState.e;
                    } else {
                        a8.o9_2.p(looper == ((g2.h0_2) sessionIdState.b).a.getLooper());
                        currentValue = sessionIdState.f_3;
                    }
                    // Only a changed id is written to f_3, queued to handler c if its thread is
                    // still alive, and passed to player.t1 twice, with 1 and 2 as the first
                    // argument.
                    if (((Integer) currentValue).intValue() != audioSessionId) {
                        Integer boxedId = (Integer) (sessionIdState.f_3 = audioSessionId);
                        g2.b_2 update = new g2.b_2(sessionIdState, boxedId, 0);
                        g2.h0_2 handler = (g2.h0_2) sessionIdState.c;
                        if (handler.a.getLooper().getThread().isAlive()) {
                            handler.d(update);
                        }
                        player.t1(1, 10, audioSessionId);
                        player.t1(2, 10, audioSessionId);
                    }
                    return;
                case 18:
                    k2.h0_2 releasedPlayer = ((k2.b0_2) this.target).a;
                    // x1(null) runs before q1(0, 0) on the listener's player.
                    releasedPlayer.x1(null);
                    releasedPlayer.q1(0, 0);
                    return;
                case 19:
                    // A k2.k_2 failure is logged and rethrown as a RuntimeException, so it
                    // propagates on whichever thread runs this task.
                    try {
                        k2.q0_2.g((k2.l1_2) this.target);
                        return;
                    } catch (k2.k_2 e) {
                        g2.a_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        throw new RuntimeException(e);
                    }
                case 20:
                    // Any Exception thrown by recycle is swallowed, so this branch never throws
                    // one.
                    try {
                        ((Bitmap) this.target).recycle();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                case 21:
                    // Ticks once a second. For example, starting from 3 it shows 2, 1, 0 and
                    // stops. The tick that reaches 0 clears active and does not repost.
                    InferenceCompleteListener countdown = (InferenceCompleteListener) this.target;
                    long remainingTicks = countdown.time;
                    // A time already at or below zero is not decremented again, and the check
                    // below ends the loop.
                    if (remainingTicks > 0) {
                        long next = remainingTicks - 1;
                        countdown.time = next;
                        ((CountdownHost) countdown.owner).setRemaining(next);
                    }
                    if (countdown.time <= 0) {
                        countdown.active = false;
                    }
                    // The repost casts countdown.subject to TaskRunnable, so ticking continues
                    // only if that field holds a runnable, normally this kind 21 one.
                    if (countdown.active) {
                        org.telegram.messenger.AndroidUtilities.runOnUIThread((TaskRunnable) countdown.subject, 1000L);
                        return;
                    }
                    return;
                case 22:
                    // The DispatchHolder is unwrapped to its OverlayController; the overlay
                    // drawable is hidden only if present, but the fragment's overlay flag is set
                    // either way.
                    OverlayController overlayController = (OverlayController) ((DispatchHolder) this.target).target;
                    OverlayDrawable overlayDrawable = overlayController.overlay;
                    if (overlayDrawable != null) {
                        overlayDrawable.setHidden(true);
                    }
                    overlayController.fragment.setOverlayShown(true);
                    return;
                case 23:
                    ((ValueAnimator) this.target).start();
                    return;
                case 24:
                    BaseFragment baseFragment = ((FragmentSheet) this.target).container.fragment;
                    // FragmentDialog 11 is shown on the sheet's own fragment when it is a
                    // ChatActivityView, and otherwise on the last safe fragment; when neither
                    // exists nothing is shown.
                    if (baseFragment instanceof ChatActivityView) {
                        baseFragment.showDialog(new FragmentDialog(baseFragment, 11, false));
                        return;
                    }
                    BaseFragment lastFragment = LaunchActivity.getSafeLastFragment();
                    if (lastFragment != null) {
                        lastFragment.showDialog(new FragmentDialog(lastFragment, 11, false));
                        return;
                    }
                    return;
                case 25:
                    l2.f_2 collector = (l2.f_2) this.target;
                    l2.a_2 eventTime = collector.Q();
                    // The same eventTime object is passed both to V and to the l2.d built with 3,
                    // and collector.f.d() runs after V.
                    collector.V(eventTime, 1028, new l2.d(eventTime, 3));
                    collector.f.d();
                    return;
                case 26:
                    ChatFragment chatFragment = ((ChatFragmentCallback) this.target).chatFragment;
                    // An inactive or unfocused input finishes editing with both flags true. Only
                    // an active, focused input just closes the keyboard and leaves editing open.
                    if (!chatFragment.inputActive || !chatFragment.getInputField().isFocused()) {
                        chatFragment.finishEditing(true, true);
                        return;
                    } else {
                        chatFragment.inputPanel.closeKeyboard();
                        return;
                    }
                case 27:
                    ((HideAction) this.target).target.setVisible(false);
                    return;
                case 28:
                    GiftListModel giftListModel = ((NotifyAction) this.target).model;
                    NotificationCenter notificationCenter = NotificationCenter.getInstance(giftListModel.currentAccount);
                    int eventId = NotificationCenter.giftsUpdated;
                    // Posts notification 176 with the model's current items on the
                    // NotificationCenter of the model's account.
                    notificationCenter.postNotificationName(176, giftListModel.getItems());
                    return;
                default:
                    // Refreshes only when the list exists, the controller is shown, scrollState
                    // exists with state 0, and LaunchActivity.instance is non-null and passes
                    // a8.m6_2.a; any failed check skips the refresh with no retry.
                    ListController listController = (ListController) this.target;
                    RefreshableList list = listController.list;
                    if (list != null && listController.isShown()) {
                        ScrollState scrollState = listController.scrollState;
                        if (scrollState != null && scrollState.state == 0) {
                            LaunchActivity activity = LaunchActivity.instance;
                            if (activity != null && a8.m6_2.a(activity)) {
                                list.refresh();
                            }
                        }
                    }
                    return;
            }
        }


    /**
     * Kind 18 reads the player from the listener, so only the listener is stored as target.
     */
    public TaskRunnable(k2.b0_2 listener, SurfaceTexture surfaceTexture) {
        kind=18;
        this.target = listener;
    }

    /**
     * Kind 19 hands the message to k2.q0_2.g, so only the message becomes the target.
     */
    public TaskRunnable(k2.q0_2 playerInternal, k2.l1_2 message) {
        kind=19;
        this.target = message;
    }
}
