/*
 * Handles window insets and list row actions for a CommunityActivity: the insets callback passes a
 * top inset value to owner.updateInsets, and a row action opens the tapped participant through
 * CommunityActivity.openParticipant.
 */
package app.community;

import android.view.View;

import java.io.Serializable;

import org.telegram.messenger.ClickCallback;
import org.telegram.ui.Components.ItemHolder;

import r0.l1_2;

public final class InsetsListener implements ClickCallback, r0.m_2 {

	public final CommunityActivity owner;

	public InsetsListener(CommunityActivity owner) {
		this.owner = owner;
	}

	@Override
	public l1_2 J0(View v, l1_2 insets) {
		int top = insets.a.f(519)
				.d_2;
		owner.updateInsets(top);
		return l1_2.b;
	}

	@Override
	public void onRowAction(Object arg0, Object arg1, Number arg2, Serializable arg3, Serializable arg4) {
	ItemHolder holder = (ItemHolder)arg0;
	View view = (View)arg1;
	Integer position = (Integer)arg2;
	Float x = (Float)arg3;
	Float y = (Float)arg4;
	CommunityActivity.openParticipant(owner, holder);
	}
}
