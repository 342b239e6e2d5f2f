/*
 * Forwards clicks to owner.presenter.f: mode 0 passes false as the first argument and every other
 * mode passes true; the second argument is always true.
 */
package app.community;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

public final int mode;
public final CommunityActivity owner;

public ToggleClickListener(CommunityActivity owner, int mode) {
	this.mode = mode;
	this.owner = owner;
	}
@Override
public final void onClick(View view) {
	switch (mode) {
		case 0:
			owner.presenter.f(false, true);
			break;
		default:
			owner.presenter.f(true, true);
			break;
		}
	}
}
