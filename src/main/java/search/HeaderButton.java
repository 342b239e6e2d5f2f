package search;

import android.content.Context;
import android.widget.TextView;

import app.countrypicker.CountryPickerActivity;

/** A text button in the country picker's header bar. */
public class HeaderButton extends TextView {
    public final CountryPickerActivity activity;

    public HeaderButton(CountryPickerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
