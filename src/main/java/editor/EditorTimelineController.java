package editor;

import android.view.View;
import android.view.ViewGroup;

/** The timeline of the story editor screen, with the editor's views. */
public class EditorTimelineController extends TimelineController {

    /** The paint layer: its entities and the selected one. */
    public static class PaintView {
        public ViewGroup entitiesLayout;
        public View selectedEntity;
        public boolean roundReset;

        public void selectEntity(View entity, boolean changed) {
            selectedEntity = entity;
        }

        public void resetRound() {
            roundReset = true;
        }
    }

    /** The preview of the edited story. */
    public static class PreviewView {
        public boolean hasRoundVideo;

        public void setHasRoundVideo(boolean has) {
            hasRoundVideo = has;
        }
    }

    /** The editor screen's views and its round video entry. */
    public static class EditorView {
        public PaintView paintView;
        public TimelineController secondaryTimeline;
        public PreviewView previewView;
        public EditEntry roundEntry;
    }

    public EditorView editorView;
}
