/*
 * Click handler for a WordImportFragment. Kind 0 closes the fragment, and any other kind delegates
 * to the fragment's static onActionClick.
 */
package org.telegram.ui.Wallet;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final WordImportFragment fragment;

    public FragmentClickListener(WordImportFragment wordImportFragment, int kind) {
        this.kind = kind;
        fragment = wordImportFragment;
    }

    @Override
    public void onClick(View view) {
        // The kind is fixed at construction, so an instance always performs the same action.
        switch (kind) {
            case 0:
                fragment.finishFragment();
                return;
            default:
                WordImportFragment.onActionClick(fragment);
                return;
        }
    }
}
