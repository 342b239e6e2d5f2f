/*
 * Text watcher that acts only after an edit is complete; for kind 1 it stores the trimmed text as
 * the country picker's pending query and asks its list to update with animation. Any other kind
 * ignores edits.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.countrypicker.CountryPickerActivity;

/** Hears a search field, by kind. Kind 1: the country picker filters its list by the text. */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 1: {
                CountryPickerActivity activity = (CountryPickerActivity) target;
                // Trimmed, so text made only of spaces gives an empty query.
                activity.pendingQuery = s.toString().trim();
                // The query is stored even while the list is still null; only the refresh is
                // skipped.
                if (activity.listView != null) {
                    activity.listView.update(true);
                }
                break;
            }
        }
    }
}
