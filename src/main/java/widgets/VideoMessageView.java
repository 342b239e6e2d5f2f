package widgets;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.VideoPlayer;

/** A round video message: its player, the progress updater and the aspect-ratio layout. */
public class VideoMessageView extends FrameLayout {
    /** Lays the video out at aspect ratio z0 (width / height). */
    public static final class AspectLayout extends FrameLayout {
        public float z0;

        public AspectLayout(Context context) {
            super(context);
        }
    }

    public VideoPlayer player;
    public AspectLayout aspectLayout;
    public final Runnable progressUpdater = this::invalidate;

    public VideoMessageView(Context context) {
        super(context);
    }
}
