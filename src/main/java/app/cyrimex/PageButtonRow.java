/*
 * Shows an editable row of page buttons: a horizontal scroller of InlineButtonView items built
 * from the bound block, a round add button beside it, and a centered title shown when there are no
 * buttons. rebuildButtons recreates the items from the block and toggles which parts show;
 * onMeasure then divides the width among the items and takes the row height from the first one.
 * updateColors re-tints only when theme colors change, and isPointInView is a static screen hit
 * test.
 */
package app.cyrimex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.helpers.LayoutUtils;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AnimationHost;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PushSettings;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ColorUpdatable;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Wallet.DeferredRunnable;

public final class PageButtonRow extends BaseThemedView implements ColorUpdatable {
    public final int rowId;
    public final HorizontalScrollView scrollView;
    public final PageIconButton addButton;
    public final LinearLayout buttonContainer;
    public final TextView titleView;
    public ButtonRowDelegate callbackListener;
    /**
     * Mirrors buttonContainer's children in order; onMeasure reads widths and height from it, so
     * it must be refilled together with the container.
     */
    public final ArrayList buttonViews = new ArrayList<>();
    public final ActionBarHost resourcesProvider;

    public PageButtonRow(int rowId, Context context, ActionBarHost theme) {
        super(context);
        this.rowId = rowId;
        this.resourcesProvider = theme;

        setContentPadding(AndroidUtilities.dp(16.0F), AndroidUtilities.dp(4.0F), AndroidUtilities.dp(16.0F), AndroidUtilities.dp(4.0F));

        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);

        buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(buttonContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The scroller fills the row; onMeasure later sets its right margin to leave room for the
        // add button.
        addView(scrollView, LayoutUtils.newFrameParamsSized(-1, -1, 23));

        PageIconButton iconButton = new PageIconButton(R.drawable.msg_add, context, theme);
        iconButton.iconGravity = 19;
        iconButton.updateColors();
        addButton = iconButton;
        addButton.setSelected(true);
        addButton.setContentDescription(LocaleController.getString(2131754486, null));
        addButton.setOnClickListener(new PageMenuClickListener(this, 0));

        addView(addButton, LayoutUtils.newFrameParamsSized(38, 38, 21));

        TextView textView = new TextView(context);
        titleView = textView;
        textView.setText(LocaleController.getString(2131745830, null));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        titleView.setTypeface(AndroidUtilities.getTypeface());
        titleView.setGravity(Gravity.CENTER);
        titleView.setCompoundDrawablePadding(AndroidUtilities.dp(7.0F));
        titleView.setPadding(AndroidUtilities.dp(15.0F), 0, AndroidUtilities.dp(15.0F), 0);
        titleView.setOnClickListener(new PageMenuClickListener(this, 1));
        
        addView(titleView, LayoutUtils.newFrameParamsSized(-2, 38, 17));

        // The title's idle color is 10% of the button text color blended over the background, and
        // its pressed color is 16% of the text color; updateColors recomputes the same pair.
        int i = Theme.getColor(Theme.keyButtonText, theme);
        int w = Theme.blendOver(Theme.getColor(Theme.keyBackground, theme), Theme.multAlpha(0.1F, i));
        ThemeUtils.bindTextColor(titleView, Theme.keyButtonText, theme);
        titleView.setBackground(Theme.createRoundSelectorDrawable(w, Theme.multAlpha(0.16F, i),
                AndroidUtilities.dp(19.0F), AndroidUtilities.dp(19.0F)));

        Resources res = getContext().getResources();
        // mutate gives this row its own drawable state, so binding a tint here does not recolor
        // other users of the same resource.
        Drawable addDrawable = res.getDrawable(R.drawable.msg_add).mutate();
        ThemeUtils.bindDrawableColor(this, addDrawable, Theme.keyButtonText, theme, PorterDuff.Mode.SRC_IN);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(addDrawable, null, null, null);
    }

    /**
     * Discards all button views and builds one per button of the bound block, which must be a
     * button row block; a missing or other block yields zero buttons. Every button after the first
     * gets the 7dp leading gap that onMeasure subtracts.
     */
    public final void rebuildButtons() {
        LinearLayout container = buttonContainer;
        container.removeAllViews();
        ArrayList views = buttonViews;
        views.clear();

        PageBlockHolder blockHolder = block;

        TL_iv.PageBlock pageBlock;
        TL_iv.pageBlockButtonRow row = null;
                
        if (blockHolder != null && (pageBlock = blockHolder.pageBlock)
                instanceof TL_iv.pageBlockButtonRow) {
            row = (TL_iv.pageBlockButtonRow) pageBlock;
        }

        ArrayList<TL_keyboard.PageButton> buttons;
        int total = row != null && (buttons = row.buttons) != null
                ? buttons.size()
                : 0;

        for (int i = 0; i < total; i++) {
            InlineButtonView inlineButtonView = new InlineButtonView(this, getContext(), row.buttons.get(i), i);
            views.add(inlineButtonView);
            container.addView(inlineButtonView,
                    LayoutUtils.newLinearParamsGravityIntMargins(-2, -1, 16,
                    i == 0
                            ? 0
                            : 7,
                    0, 0, 0));
        }

        // The scroller shows for one or more buttons and the title only for none. The add button
        // shows only for 1 to 7 buttons. For example, 3 buttons show the scroller and add button,
        // 8 hide the add button, and 0 show the title alone.
        boolean hasSpace = total < 8;
        boolean exists = total > 0;
        int i3 = 0;
        scrollView.setVisibility(exists ? 0 : 8);

        titleView.setVisibility(total == 0
                ? 0
                : 8);

        PageIconButton plusButton = addButton;
        if (!(total <= 0 ? false : hasSpace)) {
            i3 = 8;
        }
        plusButton.setVisibility(i3);

        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int totalButtons = buttonViews.size();
        // The 45dp reserve makes room for the add button, under the same 1 to 7 rule that
        // rebuildButtons uses for its visibility.
        int extraPadding = (totalButtons <= 0)
                ? 0
                : (totalButtons < 8 ? AndroidUtilities.dp(45.0F) : 0);
        View scrollView = this.scrollView;
        Object layoutParams = scrollView.getLayoutParams();
        // setLayoutParams requests a new layout, so it is called only when the margin really
        // changes, not on every measure.
        if(((FrameLayout.LayoutParams) layoutParams).rightMargin != extraPadding) {
            ((FrameLayout.LayoutParams) layoutParams).rightMargin = extraPadding;
            scrollView.setLayoutParams((android.view.ViewGroup.LayoutParams) layoutParams);
        }

        int contentHeight;
        if (totalButtons > 0) {
            ArrayList buttons = buttonViews;
            int availableSpace = Math.max(0, availableWidth - getPaddingLeft() - getPaddingRight() - extraPadding);
            int count = buttons.size();
            if (count != 0) {
                // Share the width between the buttons: spread it when everything fits,
                // otherwise shrink each button toward its minimum width.
                int spacing = AndroidUtilities.dp(7.0F);
                // Each gap is 7dp, so n buttons lose 7dp times n minus 1; a negative result is
                // clamped to 0.
                int usableSpace = Math.max(0, availableSpace - spacing * (count - 1));
                int[] allocatedWidths = new int[count];
                int totalRequestedWidth = 0;
                int idx = 0;
                while(idx < count) {
                    InlineButtonView view = (InlineButtonView) buttons.get(idx);
                    int minW = AndroidUtilities.dp(34.0F);
                    int preferredWidth = view.drawable.getPreferredWidth();

                    allocatedWidths[idx] = Math.max(minW, preferredWidth);
                    totalRequestedWidth += allocatedWidths[idx];
                    idx++;
                }

                // When all requests fit, the spare space is spread out. A button asking more than
                // an even share keeps its request and leaves the pool. With 300px and requests
                // 200, 50, 40, the share is 100, so 200 is kept. The next share is 50, none exceed
                // it, and the other two get 50 each.
                if(totalRequestedWidth <= usableSpace) {
                    boolean[] resolved = new boolean[count];
                    int remainingItems = count;
                    boolean changed = true;
                    while (changed && remainingItems > 0) {
                        // The share is fixed for a whole pass, so buttons removed in a pass lower
                        // it only on the next pass; passes repeat until one removes nothing.
                        int fairShare = usableSpace / remainingItems;
                        changed = false;
                        int j = 0;
                        while(j < count) {
                            if(!resolved[j] && allocatedWidths[j] > fairShare) {
                                resolved[j] = true;
                                usableSpace -= allocatedWidths[j];
                                remainingItems -= 1;
                                changed = true;
                            }
                            j++;
                        }
                    }

                    if (remainingItems > 0) {
                        int base = usableSpace / remainingItems;
                        // The remainder of the integer division goes one pixel at a time to the
                        // first unresolved buttons: 101px over 2 gives 51 and 50.
                        int remainder = usableSpace - base * remainingItems;
                        int k = 0;
                        while (k < count) {
                            if (!resolved[k]) {
                                int extra = remainder > 0 ? 1 : 0;
                                allocatedWidths[k] = base + extra;
                                remainder -= 1;
                            }
                            k++;
                        }
                    }
                } else {
                    // Otherwise the row overflows, and shrinkable sums each button's slack: its
                    // request minus the larger of 34dp and its drawable's minimum width.
                    int shrinkable = 0;
                    int index = 0;
                    while(index < count) {
                        InlineButtonView view = (InlineButtonView) buttons.get(index);
                        int maxdimension = Math.max(AndroidUtilities.dp(34.0F), view.drawable.getMinWidth());
                        shrinkable += allocatedWidths[index] - maxdimension;
                        index++;
                    }

                    // With no slack, every button drops to its own minimum, and the container may
                    // become wider than the view, which the scroller handles.
                    if (shrinkable <= 0) {
                        int idx2 = 0;
                        while(idx2 < count) {
                            InlineButtonView view = (InlineButtonView) buttons.get(idx2);
                            int minimumButtonWidth2 = AndroidUtilities.dp(34.0F);
                            int scaledMinimumWidth2 = view.drawable.getMinWidth();
                            int minDimension2 = Math.max(minimumButtonWidth2, scaledMinimumWidth2);
                            allocatedWidths[idx2] = minDimension2;
                            idx2++;
                        }
                    } else {
                        // The cut is the overflow capped at total slack, shared in proportion to
                        // slack: slacks of 60 and 20 with 40px overflow give cuts of 30 and 10.
                        // The last button absorbs the rounding, each cut is capped at that
                        // button's slack, and the long product keeps large widths from overflowing
                        // int.
                        int targetShrink = Math.min(totalRequestedWidth - usableSpace, shrinkable);
                        int usedShrink = 0;
                        int idx3 = 0;
                        while(idx3 < count) {
                            InlineButtonView inlineButtonView = (InlineButtonView) buttons.get(idx3);
                            int i2 = allocatedWidths[idx3];
                            int minBaseWidth = AndroidUtilities.dp(34.0F);
                            AnimationHost sv = inlineButtonView.drawable;

                            int shrinkAmount = Math.min((idx3 == count - 1)
                                            ? (targetShrink - usedShrink)
                                            : (int) (((long) targetShrink) * (i2 - Math.max(minBaseWidth, sv.getMinWidth())) / shrinkable),
                                            i2 - Math.max(AndroidUtilities.dp(34.0F),
                                                    inlineButtonView.drawable.getMinWidth()));

                            allocatedWidths[idx3] = allocatedWidths[idx3] - shrinkAmount;
                            usedShrink += shrinkAmount;
                            idx3++;
                        }
                    }
                }

                int idx4 = 0;
                while(idx4 < count) {
                    InlineButtonView currentItem = (InlineButtonView) buttons.get(idx4);
                    int targetWidth = allocatedWidths[idx4];
                    AnimationHost drawable = currentItem.drawable;
                    int minWidth = AndroidUtilities.dp(34.0F);
                    // The allocation goes into the drawable width, never under 34dp; the layout
                    // width is rewritten only when it differs, to avoid extra layout requests.
                    drawable.width = Math.max(minWidth, targetWidth);

                    LinearLayout.LayoutParams setParams = (LinearLayout.LayoutParams) currentItem.getLayoutParams();

                    AnimationHost drawable3 = currentItem.drawable;
                    if (setParams != null && setParams.width != drawable3.width) {
                        setParams.width = drawable3.width;
                        currentItem.setLayoutParams(setParams);
                    }
                    idx4++;
                }
            }
        }

        // With no buttons, the height follows the user font size setting plus 8dp for the title.
        // Otherwise it is the first button's drawable height plus 8dp; no other button is
        // consulted.
        if (totalButtons <= 0) {
            contentHeight = AndroidUtilities.dp(18 + PushSettings.fontSize)
                    + AndroidUtilities.dp(8.0F);
        } else {
            AnimationHost firstDrawable = ((InlineButtonView) buttonViews.get(0)).drawable;
            contentHeight = AndroidUtilities.dp(8.0F) + firstDrawable.getHeight();
        }

        int totalHeight = contentHeight + getPaddingTop() + getPaddingBottom();

        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY);

        // Children are measured with exact specs of the full width and the computed height, and
        // the row reports that same size.
        super.onMeasure(childWidthSpec, childHeightSpec);
        setMeasuredDimension(availableWidth, totalHeight);
    }

    /**
     * The last applied colors start at 0 and let updateColors skip all work when neither theme
     * color has changed.
     */
    public int lastBackgroundColor;
    public int lastTextColor;

    @Override
    public final void updateColors() {
        addButton.updateColors();
        int textColor = Theme.getColor(Theme.keyButtonText, resourcesProvider);
        int backgroundColor = Theme.getColor(Theme.keyBackground, resourcesProvider);
        if (textColor != lastTextColor || backgroundColor != lastBackgroundColor) {
            lastTextColor = textColor;
            lastBackgroundColor = backgroundColor;
            Drawable drawable = titleView.getBackground();
            Theme.setSelectorDrawableColor(drawable, Theme.blendOver(backgroundColor, Theme.multAlpha(0.1F, textColor)), false);
            Theme.setSelectorDrawableColor(drawable, Theme.multAlpha(0.16F, textColor), true);
            titleView.invalidate();

            // Removing before posting leaves only one pending invalidateTask during a burst of
            // color changes, run 100 ms after the last change.
            removeCallbacks(invalidateTask);
            postDelayed(invalidateTask, 100L);
            // Recoloring a PageBackground is wrapped, so an exception is logged instead of
            // aborting the color update.
            try {
                Drawable background = getBackground();
                if (background instanceof PageBackground) {
                    ((PageBackground) background).setColor(Theme.getColor(Theme.keyBackground, resourcesProvider));
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    public final DeferredRunnable invalidateTask = new DeferredRunnable(this, 5);

    @Override
    public final void addColorKeys(HashSet hashSet) {
        hashSet.add(Theme.keyBackground);
    }
    
    /**
     * Compares a point in screen coordinates with the view's on-screen rectangle, edges included.
     * A view that is not VISIBLE never matches, and callers must pass raw screen positions, not
     * view-local ones.
     */
    public static boolean isPointInView(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        return x >= viewX && x <= viewX + view.getWidth() && y >= viewY && y <= viewY + view.getHeight();
    }
}
