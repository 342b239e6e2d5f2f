package pages;

import android.util.Pair;

import app.countrypicker.CountryPickerActivity;

import org.telegram.messenger.Utilities;

/** A server answer handed to a screen, by kind. Kind 6: the country list reaches the country picker. */
@SuppressWarnings("rawtypes")
public final class ResponseAction implements Utilities.Callback {
    public final Object target;
    public final int kind;

    public ResponseAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run(Object result) {
        switch (kind) {
            case 6:
                CountryPickerActivity.onCountriesLoaded((CountryPickerActivity) target, (Pair) result);
                break;
        }
    }
}
