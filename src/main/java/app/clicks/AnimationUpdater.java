/*
 * Forwards each ValueAnimator frame to one of many UI objects, choosing the behaviour by the
 * integer mode fixed at construction. On every frame the listener reads the animator's current
 * value, casts target to the type that mode expects, and writes the value or something derived
 * from it into a field, alpha or scale. Most branches then invalidate or re-layout the view so the
 * change is drawn. The pairing of mode and target type is a precondition: a mismatch throws
 * ClassCastException on the first frame, and any mode outside 0 to 28 lands in the default branch.
 */
package app.clicks;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.adapter.DividerRow;
import app.adapter.IconRow;
import app.adapter.ItemView;
import app.adapter.ListRow;
import app.adapter.ProgressRow;
import app.banners.BannerController;
import app.callbacks.SheetView;
import app.callbacks2.ButtonHolder;
import app.callbacks2.CardHolder;
import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.ProgressBarView;
import app.callbacks2.RadioView;
import app.callbacks2.SwipeAnimationView;
import app.chat.ui.ScaleView;
import app.overlays.OverlayHolder;
import app.pages.BadgeController;
import app.pages.PageProgressView;
import app.reveals.RevealView;
import app.reveals.ShareThemeFragment;
import app.search.MenuHolder;
import app.search.SearchFieldView;
import app.sheets.BottomSheetContainer;
import app.stepper.StepperHolder;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.Premium.LimitPreviewView;
import org.telegram.ui.MainScreen;

/**
 * One instance serves one animator; its only state is the two final fields, and everything it
 * changes is written into target.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Object the frames drive; its runtime type must match the branch that mode selects.
     */
    public final Object target;
    /**
     * Selects the switch branch in onAnimationUpdate and never changes after construction.
     */
    public final int mode;

    public AnimationUpdater(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs once per frame. Both the (float) and the (Float) casts unbox the animated value, so the
     * animator must yield Float values; a null or another boxed type throws.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                MainScreen mainScreen = (MainScreen) target;
                // The animated value is ignored here; this branch only forces the content view to
                // redraw on each frame.
                mainScreen.content.contentView.invalidate();
                break;
            }
            case 1: {
                ProgressRing progressRing = (ProgressRing) target;
                // Modes 1 to 3 store the raw value as progress and then invalidate, so the next
                // onDraw reads the new value.
                progressRing.progress = (float) valueAnimator.getAnimatedValue();
                progressRing.invalidate();
                break;
            }
            case 2: {
                ProgressOverlay progressRing = (ProgressOverlay) target;
                progressRing.progress = (float) valueAnimator.getAnimatedValue();
                progressRing.invalidate();
                break;
            }
            case 3: {
                PageProgressView pageProgressView = (PageProgressView) target;
                pageProgressView.progress = (float) valueAnimator.getAnimatedValue();
                pageProgressView.invalidate();
                break;
            }
            case 4: {
                PanelView panelView = (PanelView) target;
                // Only the field is set, with no invalidate or layout call, so the panel shows the
                // new position only when something else redraws it.
                panelView.position = (float) valueAnimator.getAnimatedValue();
                break;
            }
            case 5: {
                FadeHolder holder = (FadeHolder) target;
                holder.fraction = (float) valueAnimator.getAnimatedValue();
                // Alpha follows the fraction directly while scale goes from 0.9 to 1: at fraction
                // 0.5 the content is half opaque and drawn at 0.95 scale.
                holder.contentView.setAlpha(holder.fraction);
                holder.contentView.setScaleX(AndroidUtilities.lerp(0.9F, 1F, holder.fraction));
                holder.contentView.setScaleY(AndroidUtilities.lerp(0.9F, 1F, holder.fraction));
                // The host view is invalidated as well as the content view.
                holder.hostView.invalidate();
                break;
            }
            case 6: {
                BannerController controller = (BannerController) target;
                controller.bannerView.setAlpha((Float) valueAnimator.getAnimatedValue());
                break;
            }
            case 7: {
                // Moves from 0 to -7 in the first half and back to 0 in the second.
                LimitPreviewView previewView = (LimitPreviewView) target;
                // At v = 0.25 the first half scales it to 0.5, giving an offset of -3.5; at v =
                // 0.75 the second half gives 1 - 0.5 = 0.5, again -3.5; at exactly 0.5 the else
                // branch yields 1, the deepest point of -7.
                float v = (float) valueAnimator.getAnimatedValue();
                if (v < 0.5F) {
                    v = v / 0.5F;
                    previewView.shakeOffset = -7 * v;
                } else {
                    v = 1F - (v - 0.5F) / 0.5F;
                    previewView.shakeOffset = -7 * v;
                }
                break;
            }
            case 8: {
                SearchFieldView searchFieldView = (SearchFieldView) target;
                searchFieldView.focusProgress = (float) valueAnimator.getAnimatedValue();
                // inputView is invalidated without a check and so must be non-null, while hintView
                // is optional and tested before use.
                searchFieldView.inputView.invalidate();
                View hintView = ((SearchFieldView) target).hintView;
                if (hintView != null) hintView.invalidate();
                break;
            }
            case 9: {
                MenuHolder menuHolder = (MenuHolder) target;
                // Only the state object is updated here; nothing is invalidated in this branch.
                menuHolder.state.alpha = (Float) valueAnimator.getAnimatedValue();
                break;
            }
            case 10: {
                StepperHolder stepperHolder = (StepperHolder) target;
                // As in mode 9, only the state level is written and no redraw is requested.
                stepperHolder.state.level = (Float) valueAnimator.getAnimatedValue();
                break;
            }
            case 11: {
                ScaleView scaleView = (ScaleView) target;
                // Math.max keeps the scale at 1 or above, so an animated value of 0.8 is drawn as
                // 1 and only growth past 1 shows.
                scaleView.scale = Math.max(1, (Float) valueAnimator.getAnimatedValue());
                scaleView.invalidate();
                break;
            }
            case 12: {
                SheetView sheetView = (SheetView) target;
                sheetView.offset = (Float) valueAnimator.getAnimatedValue();
                // updateLayout runs after the assignment so it applies this frame's offset.
                sheetView.updateLayout();
                break;
            }
            case 13: {
                BottomSheetContainer bottomSheetContainer = (BottomSheetContainer) target;
                bottomSheetContainer.setContainerHeight((Float) valueAnimator.getAnimatedValue());
                break;
            }
            case 14: {
                RevealView revealView = (RevealView) target;
                revealView.revealAmount = (Float) valueAnimator.getAnimatedValue();
                revealView.invalidate();
                break;
            }
            case 15: {
                ShareThemeFragment themeFragment = (ShareThemeFragment) target;
                themeFragment.previewView.setReveal((Float) valueAnimator.getAnimatedValue());
                break;
            }
            case 16: {
                ChatPreviewFragment fragment = (ChatPreviewFragment) target;
                // The transition progress is written first so that refreshPreview redraws with the
                // current frame's value.
                fragment.transition.progress = (Float) valueAnimator.getAnimatedValue();
                fragment.refreshPreview();
                break;
            }
            case 17: {
                ButtonHolder buttonHolder = (ButtonHolder) target;
                // Only forces a redraw of the start button; the animated value is not used.
                buttonHolder.startButton.invalidate();
                break;
            }
            case 18: {
                SwipeAnimationView swipeAnimationView = (SwipeAnimationView) target;
                swipeAnimationView.swipeProgress = (Float) valueAnimator.getAnimatedValue();
                // Once progress reaches 0.8 the second animator is started. Its running flag is
                // cleared before start(), so later frames above 0.8 skip this block until
                // something sets running back to true.
                if (swipeAnimationView.swipeProgress >= 0.8F && swipeAnimationView.animator != null) {
                    if (swipeAnimationView.animator.running == true) {
                        swipeAnimationView.animator.running = false;
                        swipeAnimationView.animator.start();
                    }
                }
                swipeAnimationView.invalidate();
                break;
            }
            case 19: {
                View view = (View) target;
                // The sine gives a brief pulse: at 0 the scale is 1, at 0.5 it is 1.03, and at 1
                // it returns to about 1.
                float scale = (float) Math.sin((float) valueAnimator.getAnimatedValue() * Math.PI) * 0.03f + 1;
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            }
            case 20: {
                RadioView radioView = (RadioView) target;
                radioView.selection = (float) valueAnimator.getAnimatedValue();
                radioView.invalidate();
                break;
            }
            case 21: {
                CardHolder cardHolder = (CardHolder) target;
                float scale = (float) valueAnimator.getAnimatedValue();
                // The same value drives both axes, so the card scales uniformly.
                cardHolder.card.setScaleX(scale);
                cardHolder.card.setScaleY(scale);
                break;
            }
            case 22: {
                ProgressBarView progressBarView = (ProgressBarView) target;
                progressBarView.fraction = (float) valueAnimator.getAnimatedValue();
                progressBarView.invalidate();
                break;
            }
            case 23: {
                OverlayHolder overlayHolder = (OverlayHolder) target;
                float alpha = (float) valueAnimator.getAnimatedValue();
                // If the overlay is null, frames for this mode change nothing.
                if (overlayHolder.overlay != null) {
                    overlayHolder.overlay.setAlpha(alpha);
                }
                break;
            }
            case 24: {
                ItemView itemView = (ItemView) target;
                // Same lower bound of 1 as mode 11: values under 1 are drawn as 1.
                itemView.scale = Math.max(1, (Float) valueAnimator.getAnimatedValue());
                itemView.invalidate();
                break;
            }
            case 25: {
                ProgressRow row = (ProgressRow) target;
                // The bar fills up to 1 minus the extent rather than to 1: with an extent of 0.25
                // and an animated value of 0.5, the fraction is 0.375.
                row.progressBar.fraction = AndroidUtilities.lerp(0F, 1F - row.metrics.extent, (Float) valueAnimator.getAnimatedValue());
                row.invalidate();
                break;
            }
            case 26: {
                ListRow row = (ListRow) target;
                row.invalidate();
                break;
            }
            case 27: {
                DividerRow dividerRow = (DividerRow) target;
                float fraction = (float) valueAnimator.getAnimatedValue();
                dividerRow.primary.setAlpha(fraction);
                // The secondary view fades in at half the rate of the primary one and peaks at
                // alpha 0.5 when the fraction is 1.
                dividerRow.secondary.setAlpha(AndroidUtilities.lerp(0F, 0.5F, fraction));
                dividerRow.invalidate();
                break;
            }
            case 28: {
                IconRow iconRow = (IconRow) target;
                float fraction = (float) valueAnimator.getAnimatedValue();
                Drawable icon = iconRow.icon;
                if (icon != null) {
                    // Drawable alpha is an int from 0 to 255. With minAlpha 0.4 and fraction 0.5,
                    // lerp gives 0.7, and 0.7 * 255 = 178.5 truncates to 178; nothing is drawn or
                    // invalidated while the icon is null.
                    icon.setAlpha((int) (AndroidUtilities.lerp(iconRow.minAlpha, 1F, fraction) * 255));
                    iconRow.host.invalidate();
                }
                break;
            }
            // Every mode not matched above, including negative ones, comes here. controller.row
            // must be an IconRow, and the fade runs the other way from mode 28, from full alpha
            // down to minAlpha.
            default: {
                BadgeController controller = (BadgeController) target;
                float fraction = (float) valueAnimator.getAnimatedValue();
                IconRow iconRow = (IconRow) controller.row;
                Drawable icon = iconRow.icon;
                if (icon != null) {
                    icon.setAlpha((int) (AndroidUtilities.lerp(1F, iconRow.minAlpha, fraction) * 255));
                    iconRow.host.invalidate();
                }
                break;
            }
        }
    }
}
