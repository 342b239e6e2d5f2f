/*
 * Lays out a fixed-height header with three parts: a rounded avatar centred at the top, a bold
 * title below it, and a smaller subtitle with extra line spacing. Text colours come from the theme
 * host through updateColors. The constructor also calls updateColors, so the views are coloured
 * from the start. addColorKeys reports the same two keys that updateColors reads. After the
 * children draw, a shared theme drawable is painted over the avatar's centre.
 */
package app.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.drawing.DrawableDrawer;
import app.ui.helpers.LayoutUtils;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ColorUpdatable;
import org.telegram.ui.Components.c9_2;

public final class CommunityHeaderView extends FrameLayout implements ColorUpdatable {
    public final ActionBarHost theme;
    public final c9_2 avatar;
    public final TextView titleView;
    public final TextView subtitleView;

    public CommunityHeaderView(Context context, ActionBarHost theme) {
        super(context);
        this.theme = theme;
        c9_2 avatarView = new c9_2(context);
        // The avatar is kept in a field because dispatchDraw reads its bounds on every draw to
        // place the overlay.
        this.avatar = avatarView;
        // A 20dp radius on a 72dp square gives rounded corners, not a full circle, which would
        // need 36dp.
        avatarView.setRoundRadius(AndroidUtilities.dp(20.0f));
        // The 72dp avatar sits 36dp down, so its bottom edge is at
        // 108dp.
        addView(avatarView, LayoutUtils.newFrameParamsSizedWithMargins(72, 72.0f, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0.0f, 36.0f, 0.0f, 0.0f));
        TextView title = new TextView(context);
        this.titleView = title;
        title.setTypeface(AndroidUtilities.bold());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        title.setGravity(Gravity.CENTER);
        // The title starts at 123dp, leaving a 15dp gap below the avatar's 108dp bottom, with 24dp
        // side margins.
        addView(title, LayoutUtils.newFrameParamsSizedWithMargins(-1, -2.0f, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 24.0f, 123.0f, 24.0f, 0.0f));
        TextView subtitle = new TextView(context);
        this.subtitleView = subtitle;
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setLineSpacing(AndroidUtilities.dp(2.0f), 1.0f);
        // The subtitle starts at 157dp with wider 32dp side margins. It and the title have to fit
        // under the 218dp height forced in onMeasure, or their text runs past the header's bottom.
        addView(subtitle, LayoutUtils.newFrameParamsSizedWithMargins(-1, -2.0f, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 32.0f, 157.0f, 32.0f, 0.0f));
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet themeKeys) {
        themeKeys.add(Theme.G6);
        themeKeys.add(Theme.z6);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // draws the shared drawable centred on the avatar
        Drawable drawable = Theme.S0;
        c9_2 avatarView = this.avatar;
        float left = avatarView.getLeft();
        float width = (avatarView.getWidth() / 2.0f) + left;
        float top = avatarView.getTop();
        // The drawable is sized to the avatar's height and centred at its left or top plus half
        // its width or height. Drawing after super keeps it above the children.
        DrawableDrawer.drawCentered(canvas, drawable, width, (avatarView.getHeight() / 2.0f) + top, avatarView.getHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 218dp whatever the parent
        // offers; only the width follows the parent.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(218.0f), View.MeasureSpec.EXACTLY));
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitleView.setText(subtitle);
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    @Override
    public final void updateColors() {
        int key = Theme.G6;
        ActionBarHost themeHost = this.theme;
        int textColor = Theme.getColor(key, themeHost);
        this.titleView.setTextColor(textColor);
        int subtitleColor = Theme.getColor(Theme.z6, themeHost);
        this.subtitleView.setTextColor(subtitleColor);
    }
}
