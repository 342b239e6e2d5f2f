/*
 * Builds one LinearLayout type that can take several roles, chosen by mode, and switches on mode
 * in its drawing, measuring, attach and touch callbacks, falling back to plain LinearLayout
 * behaviour for roles that don't override a callback. The roles are: a sliding tab underline (0
 * and 1), action-bar width sync (2), passing unconsumed touches to views below (3), a themed
 * rounded outline (4), a badge drawn over the children (5), a shine drawn behind the children (6),
 * a rounded call background (7), and unbounded-height measuring with tree-observer listeners (8).
 * The untyped target and payload fields carry each role's helper objects. Each constructor fixes
 * mode and fills them, except the generic one, which leaves mode 4's objects to the caller.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedChip;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.BadgeDrawer;
import org.telegram.ui.Components.ChipState;
import org.telegram.ui.Components.ShineDrawer;
import org.telegram.ui.Components.TimedInterpolator;
import org.telegram.ui.Components.voip.CallRoundPainter;
import org.telegram.ui.Wallet.PreDrawListener;
import org.telegram.ui.Wallet.WalletScreen2;

/**
 * LinearLayout whose drawing, measuring and touch handling depend on {@code mode};
 * {@code payload} and {@code target} hold the objects each mode works with.
 */
public final class MultiRoleLayout extends LinearLayout {
    /**
     * Fixed per instance; each callback casts target and payload according to this value, so the
     * objects stored there must match it.
     */
    public final int mode;
    /**
     * Partner object for the role. In mode 3 it is overwritten during touch handling to hold the
     * view that accepted the current gesture, and it is cleared when that gesture ends.
     */
    public Object target;
    /**
     * Helper for the role, such as a Paint, RectF, listener, interpolator or int[2] buffer, cast
     * back to its type in each callback.
     */
    public Object payload;

    /**
     * Sets up mode 5: the badge drawer is drawn relative to the chip's x position in dispatchDraw.
     */
    public MultiRoleLayout(Context context, BadgeDrawer arg, AnimatedChip animatedChip) {
        super(context);
        mode = 5;
        payload = arg;
        target = animatedChip;
    }

    /**
     * Drawing order differs by role: mode 7 paints its background before the children, mode 5
     * paints the badge after them, and mode 6 paints the shine before them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        switch (mode) {
            case 7: {
                // The reused RectF is reset to the view's bounds on every draw, and the painter is
                // given this view's x and y before it fills a rounded rectangle with a 20dp corner
                // radius.
                RectF rect = (RectF) payload;
                rect.set(0, 0, getWidth(), getHeight());
                CallRoundPainter callRoundPainter = (CallRoundPainter) target;
                callRoundPainter.updatePosition(getX(), getY());
                canvas.drawRoundRect(rect, AndroidUtilities.dp(20), AndroidUtilities.dp(20), callRoundPainter.getPaint());
                super.dispatchDraw(canvas);
                break;
            }
            case 5: {
                BadgeDrawer drawer = (BadgeDrawer) payload;
                // Children are drawn first, so the badge is painted on top of them, 50dp left of
                // the chip's x and centred vertically.
                super.dispatchDraw(canvas);
                float centerY = getHeight() / 2F;
                AnimatedChip chip = (AnimatedChip) target;
                drawer.draw(canvas, chip.getX() - AndroidUtilities.dp(50), centerY);
                break;
            }
            case 6: {
                canvas.save();
                TimedInterpolator timedInterpolator = (TimedInterpolator) payload;
                ChipState chipState = (ChipState) target;
                // The interpolator is sampled at the chip's time, and the shine is drawn only
                // while the result is above 0.
                float shineProgress = timedInterpolator.valueAt(chipState.time);
                if (shineProgress > 0F) {
                    // The ShineDrawer is created lazily on the first frame that needs it and then
                    // kept in the chip state.
                    if (chipState.shine == null) {
                        chipState.shine = new ShineDrawer(this);
                    }
                    // The shine is drawn around the view's centre; the save and restore around the
                    // block restore the canvas after the children are drawn too.
                    canvas.translate(getWidth() / 2F, getHeight() / 2F);
                    chipState.shine.draw(canvas, shineProgress);
                    canvas.translate(-getWidth() / 2F, -getHeight() / 2F);
                }
                super.dispatchDraw(canvas);
                canvas.restore();
                break;
            }
            default:
                super.dispatchDraw(canvas);
                break;
        }
    }

    // True if view is target or lies inside target's hierarchy.
    public static boolean isWithin(View view, View target) {
        // The walk goes up the parent chain recursively and returns false once a view without a
        // parent is reached.
        if (view == target) {
            return true;
        } else {
            if (view.getParent() != null) {
                if (view.getParent() instanceof View) {
                    return isWithin((View) view.getParent(), target);
                } else {
                    // A parent that is not a View ends the chain, so the last check compares it or
                    // the root view with target.
                    return view.getParent() == target || view.getRootView() == target;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * General constructor for any mode. Except for mode 4 it gives payload a two-int location
     * buffer, which mode 3's touch handling uses. For mode 4 it leaves both fields unset, and the
     * caller must assign a Path to target and a Paint to payload before the first measure or draw.
     */
    public MultiRoleLayout(Context context, int mode) {
        super(context);
        this.mode = mode;
        if (mode != 4) {
            payload = new int[2];
            target = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 8:
                // A height spec of size 0 and mode UNSPECIFIED lets the children take any
                // height they ask for, whatever the parent's limit.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                break;
            case 4:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                Path path = (Path) target;
                path.rewind();
                // The path is rebuilt on every measure as a rounded rectangle inset 12dp at the
                // sides and bottom and 6dp at the top; where dp(n) equals n, a 300 by 100 view
                // gives the rect 12, 6, 288, 88 with 10dp corners. rewind clears the old contour
                // first.
                AndroidUtilities.rectTmp.set(AndroidUtilities.dp(12), AndroidUtilities.dp(6), getMeasuredWidth() - AndroidUtilities.dp(12), getMeasuredHeight() - AndroidUtilities.dp(12));
                path.addRoundRect(AndroidUtilities.rectTmp, AndroidUtilities.dp(10), AndroidUtilities.dp(10), Path.Direction.CW);
                break;
            case 2:
                View view = (View) payload;
                ActionBarHost2 host2 = (ActionBarHost2) target;
                // The action bar is measured first because its measured size decides the width
                // given to the payload view.
                host2.actionBar.measure(widthMeasureSpec, heightMeasureSpec);
                // The payload view takes the width of the swipe-back container's first child when
                // there is one, otherwise the action bar's width less 16dp.
                if (host2.actionBar.getSwipeBack() != null) {
                    (view).getLayoutParams().width = host2.actionBar.getSwipeBack().getChildAt(0).getMeasuredWidth();
                } else {
                    (view).getLayoutParams().width = host2.actionBar.getMeasuredWidth() - AndroidUtilities.dp(16);
                }
                // The children are measured only after the layout params are changed, so the new
                // width applies in this same pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            case 8: {
                super.onAttachedToWindow();
                // Both listeners are added on attach and removed in onDetachedFromWindow, so they
                // fire only while the view is in a window.
                getViewTreeObserver().addOnPreDrawListener(((PreDrawListener) payload));
                getViewTreeObserver().addOnWindowFocusChangeListener(((WalletScreen2) target).focusListener);
                break;
            }
            default:
                super.onAttachedToWindow();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 8: {
                // Removal happens before super.onDetachedFromWindow, the reverse of the attach
                // order.
                getViewTreeObserver().removeOnPreDrawListener(((PreDrawListener) payload));
                getViewTreeObserver().removeOnWindowFocusChangeListener(((WalletScreen2) target).focusListener);
                super.onDetachedFromWindow();
                break;
            }
            default:
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (mode) {
            case 3: {
                // Touches this layout does not consume are passed on to the views below it.
                boolean result;
                // Reused buffer for screen positions, so no array is allocated per event.
                int[] location = (int[]) payload;
                // The children get the first chance at the event, and the forwarding below runs
                // only when none of them consumed it.
                result = super.dispatchTouchEvent(ev);
                if (result) {
                } else {
                    // Offsetting by this view's screen position turns the event into screen
                    // coordinates before it goes to another view.
                    getLocationOnScreen(location);
                    ev.offsetLocation(location[0], location[1]);
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        List<View> list = AndroidUtilities.getVisibleViews();
                        if (list != null && list.size() > 1) {
                            // Walks the visible views from the second-to-last entry down to the
                            // first, skipping the last entry.
                            for (int i = list.size() - 2; i >= 0; i--) {
                                View view = list.get(i);
                                // Views that contain this layout are skipped, so the event is not
                                // sent back into its own hierarchy.
                                if (!isWithin(MultiRoleLayout.this, view)) {
                                    view.getLocationOnScreen(location);
                                    // Screen coordinates are turned into the candidate's local
                                    // coordinates before dispatch.
                                    ev.offsetLocation(-location[0], -location[1]);
                                    result = view.dispatchTouchEvent(ev);
                                    if (result) {
                                        // The first view to accept the down event is kept in
                                        // target and receives the rest of the gesture.
                                        target = view;
                                        break;
                                    }
                                    // If the candidate declined, the offset is undone so the next
                                    // candidate again starts from screen coordinates.
                                    ev.offsetLocation(location[0], location[1]);
                                }
                            }
                        }
                    } else {
                        // Later events go straight to the captured view; if no view took the down
                        // event, result stays false.
                        View view = (View) target;
                        if (view != null) {
                            view.getLocationOnScreen(location);
                            ev.offsetLocation(-location[0], -location[1]);
                            result = view.dispatchTouchEvent(ev);
                        }
                    }
                }
                // The captured view is released when the gesture ends or is cancelled, so the next
                // down event searches again.
                if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    target = null;
                }
                return result;
            }
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    public MultiRoleLayout(WalletScreen2 context, Context context2) {
        super(context2);
        mode = 8;
        target = context;
        // Mode 8 keeps the wallet screen as target, whose focusListener is registered on attach,
        // and a pre-draw listener bound to this layout as payload.
        payload = new PreDrawListener(3, this);
    }

    public MultiRoleLayout(Activity context, CallRoundPainter painter) {
        super(context);
        mode = 7;
        payload = new RectF();
        this.target = painter;
        // The painter is linked to this layout, and dispatchDraw passes it the layout's position
        // on every frame.
        painter.attach(this);
    }

    public MultiRoleLayout(TabPresenter controller, Context context) {
        super(context);
        mode = 0;
        target = controller;
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        payload = mPaint;
        mPaint.setStrokeWidth(AndroidUtilities.dp(2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // ViewGroups skip onDraw by default; turning that off is what lets the underline be drawn.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 4: {
                // The theme colour is read on every draw so a theme change shows on the next
                // frame.
                int color = Theme.getColor(null, Theme.colorKey, false);
                Paint paint = (Paint) payload;
                // The paint colour is set only when it differs from the theme colour.
                if (paint.getColor() != color) {
                    paint.setColor(color);
                }
                // The outline is drawn in onDraw, which runs before dispatchDraw paints the
                // children, so it lies beneath them.
                canvas.drawPath((Path) target, paint);
                super.onDraw(canvas);
                break;
            }
            case 1: {
                // Draws a line under the selected tab's text and slides it towards the previous
                // tab as progress moves. selectedIndex must point to a TextView child, and a
                // previousIndex of -1 means there is no previous tab.
                PaintView tabStripState = (PaintView) target;
                Paint mPaint = (Paint) payload;
                super.onDraw(canvas);
                TextView selected = (TextView) getChildAt(tabStripState.selectedIndex);
                TextView previous = null;
                if (tabStripState.previousIndex != -1) {
                    previous = (TextView) getChildAt(tabStripState.previousIndex);
                }
                mPaint.setColor(selected.getCurrentTextColor());
                // The line sits 3dp below the bottom of the text area, within the selected child's
                // bottom padding.
                float y2 = selected.getY() + selected.getHeight() - selected.getPaddingBottom() + AndroidUtilities.dp(3);
                Layout selectedLayout = selected.getLayout();
                if (selectedLayout == null) {
                    // Nothing is drawn until the selected text has a layout.
                    return;
                }
                Layout previousLayout = null;
                if (previous != null) {
                    previousLayout = previous.getLayout();
                }
                // Without a previous layout the progress is forced to 0, so the line stays under
                // the selected tab.
                float progress = previousLayout == null ? 0 : AnimationConstants.interpolator.getInterpolation(tabStripState.progress);
                float left = selected.getX() + selectedLayout.getPrimaryHorizontal(selectedLayout.getLineStart(0));
                float left2 = 0;
                if (previousLayout != null) {
                    left2 = previous.getX() + previousLayout.getPrimaryHorizontal(selectedLayout.getLineStart(0));
                }
                // At progress 0 the line starts under the selected tab and at 1 under the previous
                // one: with left 40, left2 200 and progress 0.25, dx is 80.
                float dx = AndroidUtilities.lerp(left, left2, progress);
                float width = selectedLayout.getPrimaryHorizontal(selectedLayout.getLineEnd(0)) - selectedLayout.getPrimaryHorizontal(selectedLayout.getLineStart(0));
                float prevWidth = previousLayout == null ? 0 : previousLayout.getPrimaryHorizontal(previousLayout.getLineEnd(0)) - previousLayout.getPrimaryHorizontal(previousLayout.getLineStart(0));
                // Width blends the same way: 60 and 100 at progress 0.25 give 70.
                float width2 = AndroidUtilities.lerp(width, prevWidth, progress);
                canvas.drawLine(dx, y2, dx + width2, y2, mPaint);
                break;
            }
            case 0: {
                // Same underline drawing as mode 1, reading the fields of TabPresenter instead of
                // PaintView.
                TabPresenter tabStripState = (TabPresenter) target;
                Paint mPaint = (Paint) payload;
                super.onDraw(canvas);
                TextView selected = (TextView) getChildAt(tabStripState.selectedIndex);
                TextView previous = null;
                if (tabStripState.previousIndex != -1) {
                    previous = (TextView) getChildAt(tabStripState.previousIndex);
                }
                mPaint.setColor(selected.getCurrentTextColor());
                float y2 = selected.getY() + selected.getHeight() - selected.getPaddingBottom() + AndroidUtilities.dp(3);
                Layout selectedLayout = selected.getLayout();
                if (selectedLayout == null) {
                    return;
                }
                Layout previousLayout = null;
                if (previous != null) {
                    previousLayout = previous.getLayout();
                }
                float progress = previousLayout == null ? 0 : AnimationConstants.interpolator.getInterpolation(tabStripState.progress);
                float left = selected.getX() + selectedLayout.getPrimaryHorizontal(selectedLayout.getLineStart(0));
                float left2 = 0;
                if (previousLayout != null) {
                    left2 = previous.getX() + previousLayout.getPrimaryHorizontal(selectedLayout.getLineStart(0));
                }
                float dx = AndroidUtilities.lerp(left, left2, progress);
                float width = selectedLayout.getPrimaryHorizontal(selectedLayout.getLineEnd(0)) - selectedLayout.getPrimaryHorizontal(selectedLayout.getLineStart(0));
                float prevWidth = previousLayout == null ? 0 : previousLayout.getPrimaryHorizontal(previousLayout.getLineEnd(0)) - previousLayout.getPrimaryHorizontal(previousLayout.getLineStart(0));
                float width2 = AndroidUtilities.lerp(width, prevWidth, progress);
                canvas.drawLine(dx, y2, dx + width2, y2, mPaint);
                break;
            }
            default:
                super.onDraw(canvas);
                break;
        }
    }

    public MultiRoleLayout(ChipState chipState, Context context) {
        super(context);
        mode = 6;
        target = chipState;
        // The interpolator is bound to this layout with a 360L argument and the overshoot curve,
        // and dispatchDraw samples it at the chip state's time.
        payload = new TimedInterpolator(this, 360L, AnimationConstants.overshoot);
    }

    public MultiRoleLayout(ActionBarHost2 actionbarhost2, Context context, View actionBar) {
        super(context);
        mode = 2;
        target = actionbarhost2;
        // The payload view is the one whose width onMeasure sets to match the action bar.
        payload = actionBar;
    }

    public MultiRoleLayout(PaintView tabStripState, Context context) {
        super(context);
        mode = 1;
        target = tabStripState;
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        payload = mPaint;
        mPaint.setStrokeWidth(AndroidUtilities.dp(2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // As with mode 0, drawing must be turned on here for the underline to appear.
        setWillNotDraw(false);
    }

}
