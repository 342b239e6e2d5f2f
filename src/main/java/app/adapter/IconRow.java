package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A row's icon, drawn by host, that fades between minAlpha and full opacity. */
public class IconRow {
    public final View host;
    public Drawable icon;
    public float minAlpha;

    public IconRow(View host) {
        this.host = host;
    }
}
