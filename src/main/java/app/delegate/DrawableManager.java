package app.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The shared drawable loader; callers hold its lock while loading. */
public final class DrawableManager {
    /** Loads drawables by resource id. */
    public static final class ResourceManager {
        public Drawable loadDrawable(int id, Context context, boolean failIfNotKnown) {
            return context.getDrawable(id);
        }
    }

    private static DrawableManager instance;

    public final ResourceManager resourceManager = new ResourceManager();

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }
}
