/*
 * Shows a floating action button's icon in an ImageView, centred without scaling. updateDrawable
 * takes the drawable from the image provider when one is given, and otherwise from the context by
 * icon id. It then applies the rotation set by direction. The constructor calls it once, so the
 * view starts with its icon.
 */
package app.buttons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.images.ImageProvider;
import app.media.MediaSource;

import org.telegram.ui.ActionBar.ActionBarHost;

/** The icon of a floating action button; direction -1 shows the icon upside down. */
public class ActionIconView extends ImageView {
    public final ImageProvider imageProvider;
    public final MediaSource mediaSource;
    public final ActionBarHost resourcesProvider;
    public final int icon;
    public final int iconSize;
    /**
     * Only the sign matters: any negative value turns the icon 180 degrees. updateDrawable must
     * run after this changes for the new rotation to show.
     */
    public float direction = 1f;

    public ActionIconView(Context context, ImageProvider imageProvider, MediaSource mediaSource, ActionBarHost resourcesProvider, int icon, int iconSize) {
        super(context);
        this.imageProvider = imageProvider;
        this.mediaSource = mediaSource;
        this.resourcesProvider = resourcesProvider;
        this.icon = icon;
        this.iconSize = iconSize;
        setScaleType(ScaleType.CENTER);
        updateDrawable();
    }

    public static ActionIconView create(Context context, ImageProvider imageProvider, MediaSource mediaSource, ActionBarHost resourcesProvider, int icon, int iconSize) {
        return new ActionIconView(context, imageProvider, mediaSource, resourcesProvider, icon, iconSize);
    }

    /**
     * Sets the same padding on all four sides, so 8 gives 8 px on each edge.
     */
    public void setIconPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    /** Loads the icon and turns it to the direction. */
    public void updateDrawable() {
        Drawable drawable = imageProvider != null ? imageProvider.getIcon(getContext(), icon) : getContext().getDrawable(icon);
        setImageDrawable(drawable);
        setRotation(direction < 0 ? 180f : 0f);
    }
}
