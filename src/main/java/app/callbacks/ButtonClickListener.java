package app.callbacks;

import android.view.View;

/** Told when a layout's action button is tapped. */
public interface ButtonClickListener extends View.OnClickListener {
}
