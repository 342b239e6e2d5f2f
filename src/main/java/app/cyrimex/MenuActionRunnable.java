/*
 * Runnable that opens a block dialog with the stored context, host, BlockMenuDelegate and flag:
 * action 0 calls BlockDialogs.show, and any other value calls BlockDialogs.showAlternate.
 */
package app.cyrimex;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;

public final class MenuActionRunnable implements Runnable {

	public final int action;

	public final Context context;
	public final ActionBarHost host;

	public final BlockMenuDelegate editor;
	public final boolean flag;

	public MenuActionRunnable(
		Context context, ActionBarHost host,
		BlockMenuDelegate editor, boolean flag, int action
	) {
		this.action = action;
		this.context = context;
		this.host = host;
		this.editor = editor;
		this.flag = flag;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0: {
				BlockDialogs.show(this.context, this.host, this.editor, this.flag);
				break;
			}

			// Every action value other than 0 lands here.
			default: {
				BlockDialogs.showAlternate(this.context, this.host, this.editor, this.flag);
				break;
			}
		}

	}
}
