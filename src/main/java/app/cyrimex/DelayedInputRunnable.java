package app.cyrimex;

import android.os.SystemClock;

import org.telegram.ui.ActionBar.Theme;

public final class DelayedInputRunnable implements Runnable {

	public final int type;
	public final EditText2 target;

	public DelayedInputRunnable(EditText2 target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				// Applies the deferred input type once the field has been idle for 500 ms.
				EditText2 editText = this.target;
				// A negative pendingInputType means nothing is pending.
				if (editText.pendingInputType >= 0) {
					long delta = editText.lastInputTime + 500 - SystemClock.uptimeMillis();
					// Re-posts for the remaining time. With lastInputTime 1000 and now 1200, it
					// waits 300 ms more. A field that loses focus gets the type at once.
					if (delta > 0 && editText.isFocused()) {
						editText.postDelayed(this, delta);
					} else {
						int expectedType = editText.pendingInputType;
						editText.pendingInputType = -1;
						editText.setInputType(expectedType);
					}
				}
				break;
			}

			default: {
				// Retries every 100 ms while the theme colours animate, then refreshes colors once.
				if (Theme.isAnimatingColors()) {
					this.target.postDelayed(this, 100);
				} else {
					EditText2 editText = this.target;
					editText.updateColors();
				}
				break;
			}
		}


	}
}
