package clicks;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import app.countrypicker.CountryPickerActivity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/**
 * The country picker's header (search field, chips, footer): it paints the sheet's background
 * from its top down to the shadow under it (dp(80) plus the chips' offset, as DividerDecoration
 * draws it), so the rows scrolling under it are hidden and the rows below it show.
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
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), AndroidUtilities.dp(80) + (int) activity.translationAnimator.value);
        canvas.drawColor(Theme.getColor(Theme.keySheetBackground, resourcesProvider));
        canvas.restore();
    }
}
