package app.callbacks2;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.fragments.PercentFormatter;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.tl.TL_stars;

/**
 * The gift crafting sheet: slots to fill with gifts, a start button, and the run's progress and result.
 * successChances[n - 1] is the chance, in permille, that n gifts craft a new one.
 */
public class ButtonHolder extends FrameLayout {

    /** Crafts the gifts at the server; onResult gets the new gift (null on failure), onError the error. */
    public interface Delegate {
        void submit(ArrayList<TL_stars.StarGift> gifts, ResultCallback3 onResult, ResultCallback3 onError);
    }

    /** Lets the user pick a gift for a slot; first says no earlier slot holds one. */
    public interface GiftPicker {
        void open(ResultCallback3 onPicked, boolean first);
    }

    public interface Hint {
        void hide(boolean animated);
    }

    public final GiftSlotView[] slots;
    public final ArrayList<MultilineBioCell> options = new ArrayList<>();
    public final View closeButton;
    public final View startButton;
    public final View infoView;
    public final View progressView;
    public final TextView titleView;
    public final TextView chanceView;
    public Animatable progressIcon;
    public Runnable closeAction;
    public Delegate delegate;
    public GiftPicker giftPicker;
    public Hint hint;
    public int[] successChances = new int[0];
    public MultilineBioCell selectedCell;

    public boolean inProgress;
    public boolean resultReady;
    public ArrayList<TL_stars.StarGift> resultGifts;
    public TL_stars.StarGift resultGift;
    public boolean resultSuccess;
    public boolean resultAnimated;
    /** The bounds given while a layout or an update was pending, applied by a posted task. */
    public boolean layoutPending;
    public boolean updatePending;
    public int left, top, right, bottom;

    /** The gift the holder offers, the account and chat it is for; busy while a request runs, closed once dismissed. */
    public org.telegram.tgnet.tl.TL_stars.StarGift gift;
    public int account;
    public long dialogId;
    public boolean busy;
    public boolean closed;
    /** The view whose tap opens the upgrade sheet (faded in when it can). */
    public View actionView;

    /** The gift pack's colours (primary and secondary sets of four), the glow and gradients drawn with them, the pack view. */
    public int[] primaryColors = new int[4];
    public int[] secondaryColors = new int[4];
    public GlowView glowView;
    public GradientView backgroundView;
    public GradientView gradientView;
    public SwipeAnimationView swipeView;
    /** The broken-gift icon shown when a gift failed to load. */
    public org.telegram.ui.Components.RawAnimationView brokenIcon;

    public ButtonHolder(Context context, int slotCount) {
        super(context);
        slots = new GiftSlotView[slotCount];
        for (int i = 0; i < slotCount; i++) {
            slots[i] = new GiftSlotView(context);
            addView(slots[i]);
        }
        closeButton = new View(context);
        startButton = new View(context);
        infoView = new View(context);
        progressView = new View(context);
        progressView.setAlpha(0f);
        android.graphics.drawable.AnimationDrawable spinner = new android.graphics.drawable.AnimationDrawable();
        progressView.setBackground(spinner);
        progressIcon = spinner;
        titleView = new TextView(context);
        chanceView = new TextView(context);
        addView(closeButton);
        addView(startButton);
        addView(infoView);
        addView(progressView);
        addView(titleView);
        addView(chanceView);
    }

    /** The chance in permille that the gifts now in the slots craft a new one. */
    public int getGiftsSuccessChance() {
        int count = 0;
        for (GiftSlotView slot : slots) {
            if (slot != null && slot.gift != null) {
                count++;
            }
        }
        if (count == 0 || successChances.length == 0) {
            return 0;
        }
        return successChances[Math.min(count, successChances.length) - 1];
    }

    public void selectCell(MultilineBioCell cell) {
        selectedCell = cell;
        for (MultilineBioCell option : options) {
            option.setSelected(option == cell);
        }
    }

    /** Shows the run's outcome; it is kept, so the start button shows it again instead of a new run. */
    public void showResult(ArrayList<TL_stars.StarGift> gifts, TL_stars.StarGift gift, boolean success, boolean animated) {
        resultGifts = gifts;
        resultGift = gift;
        resultSuccess = success;
        resultAnimated = animated;
        resultReady = true;
        progressView.setAlpha(0f);
        closeButton.setAlpha(1f);
        if (progressIcon != null) {
            progressIcon.stop();
        }
    }

    /** The start button works once a slot is filled; the chance text follows the slots. */
    public void updateState(boolean animated) {
        int chance = getGiftsSuccessChance();
        startButton.setEnabled(chance > 0 || hasGift());
        chanceView.setText(chance > 0 ? PercentFormatter.format(chance) : "");
        closeButton.setAlpha(inProgress ? 0.25f : 1f);
    }

    private boolean hasGift() {
        for (GiftSlotView slot : slots) {
            if (slot != null && slot.gift != null) {
                return true;
            }
        }
        return false;
    }

    /** Lays the sheet out at the bounds. */
    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        layout(left, top, right, bottom);
    }
}
