/*
 * Shows one button of a page button-row block, drawn by an AnimationHost built from the button's
 * text, type and style. It measures itself to the drawable's cached width and the drawable height
 * plus 8 dp, drawing the drawable vertically centred. Touches highlight the drawable and schedule
 * touchHelper after the long-press timeout; a release that is still pressed and not long-pressed
 * advances the button's style in the underlying pageBlockButtonRow. The edit history is flushed
 * before the change, then the adapter rebuilds, the history commits and the delegate hears of the
 * change.
 */
package app.cyrimex;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.fragments.ButtonCallback;
import app.util.Sizes;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AnimationHost;
import org.telegram.messenger.i10;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarHost;

public final class InlineButtonView extends View {

	public final PageButtonRow owner;
	public final org.telegram.ui.Wallet.TaskRunnable touchHelper;
	public final int index;
	public final AnimationHost drawable;
	public boolean pressedDown;
	public boolean longPressed;

	public InlineButtonView(PageButtonRow owner, Context context, TL_keyboard.PageButton button, int index) {
		super(context);
		this.owner = owner;
		this.index = index;

		// The row's id, the capped width and the resources host are passed to the i10 instance the
		// drawable is built with.
		int id = owner.rowId;
		int maxWidth = AndroidUtilities.dp(240.0f);

		int width = Sizes.fitWidth(32.0f, AndroidUtilities.displaySize.x, maxWidth);

		ActionBarHost host = owner.resourcesProvider;

		ButtonCallback callback = new ButtonCallback(this, 27);

		i10 factory = new i10(id, width, host);
		this.drawable = new AnimationHost(
			factory, width,
			factory.l(button.text, (i10.S(16, 13))),
			button, button.type,
			button.style,

			button.type instanceof TL_keyboard.TL_inlineButtonTypeDisabled,
			false,

			false,
			false,

			false,

			Boolean.FALSE,

			callback
		);

		// Scheduled on touch down after the long-press timeout and cancelled on up, cancel, a move
		// outside the view, and detach.
		this.touchHelper = new org.telegram.ui.Wallet.TaskRunnable(this, index, 10);

		// The drawable's width is cached in width, and onMeasure uses it as the view width.
		this.drawable.width = this.drawable.getPreferredWidth();

		CharSequence prompt = PageTextUtils.getPlainText(button.text);
		this.setContentDescription(prompt);
		this.setClickable(true);
		this.setLongClickable(true);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Registers this view with the drawable's factory while attached; onDetachedFromWindow
		// calls f on the same factory.
		drawable.factory.i(this);
	}

	@Override
	public final void onDetachedFromWindow() {
		// Cancels a pending long-press task so it cannot run after the view leaves the window.
		AndroidUtilities.cancelRunOnUIThread(touchHelper);

		drawable.factory.f(this);

		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();

		int x = 0;
		// Centres the drawable vertically; the 8 dp added in onMeasure splits into 4 dp above and
		// 4 dp below.
		float top = (getHeight() - drawable.getHeight()) / 2.0f;
		canvas.translate(x, top);

		drawable.draw(canvas);

		canvas.restore();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs and always reports the drawable's cached width.
		int w = drawable.width;
		int h = drawable.getHeight() + AndroidUtilities.dp(8.0f);

		setMeasuredDimension(w, h);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				pressedDown = true;
				longPressed = false;

				drawable.setHighlighted(true);

				AndroidUtilities.runOnUIThread(touchHelper, ViewConfiguration.getLongPressTimeout());

				return true;
			}

			case MotionEvent.ACTION_UP: {
				boolean doSwitch = pressedDown;
				// A tap counts only if the press survived (no move outside, no cancel) and
				// longPressed is still false.
				boolean shouldSwitch = doSwitch && !longPressed;

				pressedDown = false;

				drawable.setHighlighted(false);

				AndroidUtilities.cancelRunOnUIThread(touchHelper);

				if (shouldSwitch) {
					PageButtonRow listener = owner;
					BlockCallback callback = listener.callback;
					if (callback != null) {
						PageBlockHolder holder = listener.block;
						if (holder != null) {
							PageEditorLayout editor = ((EditorBlockCallback) callback).editor;
							TL_iv.PageBlock block = holder.pageBlock;
							if (block instanceof TL_iv.pageBlockButtonRow) {
								TL_iv.pageBlockButtonRow row = (TL_iv.pageBlockButtonRow) block;
								int idx = index;
								// index is fixed at construction, so it is checked against the
								// row's current button list before use.
								if (idx >= 0 && idx < row.buttons.size()) {
									PageEditHistory history = editor.editHistory;
									if (history != null) {
										history.flush();
									}

									TL_keyboard.PageButton button = row.buttons.get(idx);
									if (button != null) {
										// Cycles the style: none -> primary -> danger -> success -> none.
										int requiredColor = 0;
										TL_keyboard.RichButtonStyle style = button.style;
										if (style != null && style.bg_primary) {
											requiredColor = 2;
										} else if (style != null && style.bg_danger) {
											requiredColor = 3;
										} else if (style != null && style.bg_success) {
											requiredColor = 0;
										} else {
											requiredColor = 1;
										}

										if (style == null) {
											style = new TL_keyboard.RichButtonStyle();
										}

										// flags is reset and link cleared whatever the previous
										// style; for example a danger button gives requiredColor
										// 3, leaving only bg_success true, and a button with no
										// style gets a new one with bg_primary true.
										style.flags = 0;
										style.bg_primary = requiredColor == 1;
										style.bg_danger = requiredColor == 2;
										style.bg_success = requiredColor == 3;
										style.link = false;
										button.style = style;
									}

									editor.adapter.rebuild(false);

									PageEditHistory history2 = editor.editHistory;
									if (history2 != null) {
										history2.commitNow();
									}

									editor.delegate.onContentChanged();
								}
							}
						}
					}
				}

				return true;
			}

			case MotionEvent.ACTION_MOVE: {
				float x = event.getX();
				float y = event.getY();
				// Leaving the view bounds ends the press, so a later ACTION_UP will not change the
				// style.
				if (x < 0.0f || y < 0.0f || x > getWidth() || y > getHeight()) {
					pressedDown = false;

					drawable.setHighlighted(false);
					AndroidUtilities.cancelRunOnUIThread(touchHelper);
				}

				return true;
			}

			case MotionEvent.ACTION_CANCEL: {
				pressedDown = false;

				drawable.setHighlighted(false);
				AndroidUtilities.cancelRunOnUIThread(touchHelper);

				return true;
			}
		}

		// Actions not handled above fall through to the default View handling.
		boolean result = super.onTouchEvent(event);

		return result;
	}
}
