/*
 * Hosts up to seven round action buttons stacked upward from the bottom-left, each built lazily by
 * setItemVisible the first time it should appear. Each slot pairs an ActionButtonView with two
 * AnimatedFlag values, visibility and alignment, whose animation ids encode the slot index. Every
 * animation step calls onAnimationStep, which reruns updateLayout to recompute alpha, scale and
 * vertical offset for all slots from those values. Count, pinned and active state live in states
 * apart from the views, so setCount and setPinned may be called before a button exists; the stored
 * state is reapplied when the button is built.
 */
package app.attach;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import animation.AnimatedFlag;
import animation.AnimatedValue;
import animation.AnimationListener;
import app.buttons.ActionButtonView;
import app.buttons.ActionIconView;
import app.images.ImageProvider;
import app.media.DefaultMediaSource;
import app.media.MediaSource;
import app.model.ActionButtonState;
import app.ui.helpers.LayoutUtils;
import app.ui.helpers.ViewUtils;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.lq;
import org.telegram.ui.Components.nl0;
import org.telegram.ui.er;

public final class ActionButtonsLayout extends FrameLayout implements AnimationListener {
    public final ImageProvider imageProvider;
    public final MediaSource mediaSource;
    public final ActionBarHost resourcesProvider;

    /**
     * Accessibility labels indexed by slot id, set as the content description in setItemVisible;
     * its seven entries match the sizes of ICONS, slots and states.
     */
    public final String[] descriptions = {
        LocaleController.getString(2131753953, null),
        LocaleController.getString(2131754815, null),
        LocaleController.getString(2131754842, null),
        LocaleController.getString(2131754790, null),
        LocaleController.getString(2131754804, null),
        LocaleController.getString(2131754778, null),
        LocaleController.getString(2131754779, null)
    };

    /**
     * Icon resource per slot id, passed to ActionIconView.create; slots 1, 5 and 6 share the same
     * drawable, and slot 6 is set apart only by flipping the icon direction in setItemVisible.
     */
    public static final int[] ICONS = {
        R.drawable.msg_input_attach2,
        R.drawable.pagedown,
        R.drawable.mentionbutton,
        R.drawable.reactionbutton,
        R.drawable.menu_poll_notify,
        R.drawable.pagedown,
        R.drawable.pagedown
    };

    /**
     * Per-slot entries, created lazily; each holds the button view in b, its visibility
     * AnimatedFlag in c and its alignment AnimatedFlag in d. Null means the button was never
     * shown.
     */
    public final er[] slots = new er[7];
    /**
     * Button state kept apart from the views so it can be set before a view exists; filled lazily
     * by getState.
     */
    public final ActionButtonState[] states = new ActionButtonState[7];

    /**
     * Layout gravity given to each new button; all buttons share it, so they overlap and are
     * spread apart only by translationY in updateLayout.
     */
    public int gravity = Gravity.BOTTOM | Gravity.LEFT;

    public ActionButtonsLayout(
        Context context,
        ActionBarHost resourcesProvider,
        DefaultMediaSource mediaSource,
        ImageProvider imageProvider
    ) {
        super(context);

        this.imageProvider = imageProvider;
        this.mediaSource = mediaSource;

        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void onSlideOffset(float v, int id) {}

    /**
     * Walks slots in index order, so slot 0 stays at the bottom and each later slot is lifted by
     * the total height claimed by the slots below it. A slot claims (44 dp + (10 + 10 × alignment)
     * dp) × visibility: fully visible with no count that is 54 dp, with a count 64 dp, and a
     * hidden slot claims nothing, so the slots above close the gap. Example: slot 0 shown with no
     * count and slot 1 half visible gives slot 1 translationY 0.5 × 80 − 54 = −14 dp.
     */
    public void updateLayout() {
        float offsetY = 0;

        for (int i = 0; i < slots.length; i++) {
            er slot = slots[i];
            if (slot == null) continue;

            ActionButtonView view = (ActionButtonView) slot.b;

            AnimatedFlag visibility = (AnimatedFlag) slot.c;
            AnimatedFlag alignTransition = (AnimatedFlag) slot.d;

            float appearV = visibility.value;
            float alignV = alignTransition.value;

            // Hidden buttons become GONE so they receive no touches; while appearing they fade in
            // and grow from 70% to full size.
            view.setVisibility(appearV > 0 ? VISIBLE : GONE);
            view.setAlpha(appearV);
            view.setScaleX(AndroidUtilities.lerp(0.7f, 1.0f, appearV));
            view.setScaleY(AndroidUtilities.lerp(0.7f, 1.0f, appearV));

            // Slot 0 is never translated; other slots start 80 dp below their stacked position and
            // slide up as visibility reaches 1.
            if (i != 0) {
                view.setTranslationY((1f - appearV) * AndroidUtilities.dp(80) - offsetY);
            }

            offsetY += (AndroidUtilities.dp(44) + AndroidUtilities.dp(10 + 10 * alignV)) * appearV;
        }
    }

    /**
     * Returns the state for a slot, creating it on first use with count 0, unpinned and active; id
     * must be 0 to 6 because the arrays hold seven entries.
     */
    public ActionButtonState getState(int id) {
        if (states[id] == null) {
            ActionButtonState state = new ActionButtonState();
            state.count = 0;
            state.pinned = false;
            state.active = true;
            states[id] = state;
        }

        return states[id];
    }

    /**
     * Records the count even when the button has not been built yet. For a built button it also
     * updates the badge and turns on the alignment flag when count is above zero, which widens
     * this slot's spacing in updateLayout by up to 10 dp.
     */
    public void setCount(int id, int count, boolean animate) {
        getState(id).count = count;

        er slot = slots[id];
        if (slot != null) {
            ActionButtonView view = (ActionButtonView) slot.b;
            view.setCount(count, animate);

            AnimatedFlag alignTransition = (AnimatedFlag) slot.d;
            alignTransition.set(count > 0, animate);
        }
    }

    /**
     * Applies only to slot 1; the state is stored first, so a button created later starts with it.
     */
    public void setPinned(boolean pinned) {
        getState(1).pinned = pinned;

        er slot = slots[1];
        if (slot != null) {
            ActionButtonView view = (ActionButtonView) slot.b;
            view.setPinned(pinned, true);
        }
    }

    /**
     * Builds the slot's view on the first request to appear; a hide request for a slot that was
     * never built does nothing. After building, the new view is positioned hidden and then the
     * visibility flag is set to the requested value.
     */
    public void setItemVisible(int id, boolean appear, boolean animate) {
        er slot = slots[id];
        if (slot != null || appear) {
            if (slot == null) {
                // Animation ids put the slot index in the high 16 bits and 1 (visibility) or 2
                // (alignment) in the low bits; for example slot 3 gives 0x30001 and 0x30002, which
                // onAnimationStep decodes.
                AnimatedFlag visibility = new AnimatedFlag(
                    (id << 16) | 1,
                    this,
                    id == 0 ? lq.h : AnimationConstants.DEFAULT_EASING,
                    id == 0 ? 300 : 280,
                    false
                );

                AnimatedFlag alignTransition = new AnimatedFlag(
                    (id << 16) | 2,
                    this,
                    id == 0 ? lq.h : AnimationConstants.DEFAULT_EASING,
                    id == 0 ? 300 : 280,
                    false
                );

                // Slot 0 is a smaller 50 dp button with a 32 dp icon; every other slot is 56 dp
                // with a 48 dp icon.
                int sizeX = id == 0 ? 50 : 56;
                int sizeY = id == 0 ? 50 : 56;
                int iconSize = id == 0 ? 32 : 48;

                Context context = getContext();
                int icon = ICONS[id];

                ActionButtonView view = new ActionButtonView(context, resourcesProvider);

                ActionIconView iconView = ActionIconView.create(context, imageProvider, mediaSource, resourcesProvider, icon, iconSize);
                view.iconView = iconView;

                LayoutParams params = LayoutUtils.newFrameParamsSized(sizeX, sizeY, Gravity.BOTTOM);
                view.addView(iconView, params);
                iconView.setIconPadding(AndroidUtilities.dp(2));

                float scale = 0.13f;
                float rippleScale = 2f;

                ViewUtils.applyPressEffect(view, scale, rippleScale);

                float bias = 8f;
                float pivotX = sizeX / 2f;
                float pivotY = sizeY / 2f;

                // Scaling pivots on the horizontal centre and 8 dp below the vertical centre,
                // matching the extra 8 dp of height in the view's layout params.
                view.setPivotX(AndroidUtilities.dp(pivotX));
                view.setPivotY(AndroidUtilities.dp(pivotY + bias));

                view.setVisibility(GONE);

                view.setContentDescription(descriptions[id]);

                view.setOnClickListener(new ActionButtonClickListener(this, id, 1));
                view.setOnLongClickListener(new nl0(this, id, 1));

                // Slot 6 reverses its icon's direction; slot 1 is marked reversed, including its
                // badge when there is one.
                if (id == 6) {
                    iconView.direction = -1f;
                    iconView.updateDrawable();
                } else if (id == 1) {
                    view.reversed = true;
                    if (view.badgeView != null) {
                        view.badgeView.setReverse(true);
                    }
                }

                // Uses the gravity value current at creation time, so setGravity affects only
                // buttons built afterward.
                addView(view, LayoutUtils.newFrameParamsSized(sizeX, sizeY + 8, gravity));

                slots[id] = new er(view, visibility, alignTransition, 23);

                // State recorded before the view existed is copied onto the new view without
                // animation.
                ActionButtonState state = states[id];
                if (state != null) {
                    view.setCount(state.count, false);
                    visibility.set(false, false);
                    alignTransition.set(state.count > 0, false);
                    view.setPinned(state.pinned, false);
                    view.setActive(state.active, false);
                }

                // Positions all slots once, with the new view at zero visibility, before its
                // visibility animation starts.
                updateLayout();
            }

            AnimatedFlag visibility = (AnimatedFlag) slots[id].c;
            visibility.set(appear, animate);
        }
    }

    /**
     * Returning false lets the alpha fade from updateLayout draw without an offscreen layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Read only when a button is created in setItemVisible; existing buttons keep their gravity.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnClickListener(OnActionClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(OnActionLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onAnimationStep(int id, float dX, float dY, AnimatedValue transposition) {
        // The id carries the slot index in its high 16 bits and the value kind in its low 16 bits.
        int typeId = id >> 16;
        int fieldId = id & 0xffff;

        // A step of either flag on a built slot recomputes the whole stack, because each slot's
        // offset depends on every slot below it.
        if (typeId >= 0 && typeId < slots.length) {
            er slot = slots[typeId];
            if (slot != null) {
                if (fieldId == 1 || fieldId == 2) {
                    updateLayout();
                }
            }
        }
    }

    public OnActionClickListener clickListener;
    public OnActionLongClickListener longClickListener;
}
