/*
 * Handles taps for a search fragment, with kind choosing the action: kind 0 clears the items,
 * resets the header toggle and refreshes the list, while any other kind only turns loading off.
 */
package app.chat.ui;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchFragment fragment;

    public FragmentClickListener(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                fragment.items.clear();
                fragment.headerView.toggle.reset(true);
                fragment.updateList(true, false);
            }
            default -> {
                fragment.setLoading(false);
            }
        }
    }
}
