package app.clicks;

import android.view.View;

/** A screen with a video preview: its player controller, the overlay over it and the preview view. */
public class ClickTarget {
    /** The preview's player. */
    public static class Player {
        public boolean playing;

        public void resume() {
            playing = true;
        }
    }

    public static class Controller {
        public final Player player = new Player();
    }

    /** The overlay drawn over the preview; hidden while a viewer covers it. */
    public static class Overlay {
        public boolean hidden;

        public void setViewHidden(boolean hidden) {
            this.hidden = hidden;
        }
    }

    public final Controller controller = new Controller();
    public final Overlay overlay = new Overlay();
    public View previewView;
}
