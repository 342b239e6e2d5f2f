package app.graphics;

import android.graphics.drawable.ColorDrawable;

/** A plain colour fill whose colour the screen resets when the theme changes. */
public class ThemedColorDrawable extends ColorDrawable {
}
