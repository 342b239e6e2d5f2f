package clicks;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import app.countrypicker.CountryPickerActivity;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/**
 * The country picker's header (search field, chips, footer): it paints the sheet's background
 * from its top down, so the rows scrolling under it are hidden.
 */
public class HeaderContainer extends FrameLayout {
    public final CountryPickerActivity activity;
    public final ActionBarHost resourcesProvider;

    public HeaderContainer(Context context, CountryPickerActivity activity, ActionBarHost resourcesProvider) {
        super(context);
        this.activity = activity;
        this.resourcesProvider = resourcesProvider;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Theme.getColor(Theme.keySheetBackground, resourcesProvider));
    }
}
