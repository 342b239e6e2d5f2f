package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AccountRegistry;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * The full-screen viewer of one picked photo or video, shown in its own window over the app. One
 * viewer exists at a time; getInstance rebuilds it for another activity.
 */
public final class PhotoViewer2 {
    /** The button bar at the bottom; shown or hidden, optionally animated. */
    public static final class ButtonBar extends FrameLayout {
        public boolean shown;

        public ButtonBar(Context context) {
            super(context);
        }

        public void setVisible(boolean visible, boolean animated) {
            shown = visible;
            if (animated) {
                animate().alpha(visible ? 1f : 0f).setDuration(200).start();
            } else {
                setAlpha(visible ? 1f : 0f);
            }
        }
    }

    /** The picture, with an open/close progress. */
    public static final class PreviewImage extends ImageView {
        public float progress;

        public PreviewImage(Context context) {
            super(context);
        }

        public void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        public void reset() {
            setImageDrawable(null);
            progress = 0f;
        }
    }

    /** Playback state of a video entry. */
    public static final class PlayState {
        public boolean active;
    }

    private static PhotoViewer2 instance;

    public final Activity activity;
    public final ActionBarHost resourcesProvider;
    public final int account;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    public final FrameLayout containerView;
    public final FrameLayout rootView;
    public final View backgroundView;
    public final PreviewImage imageView;
    public final TextView captionView;
    public final ButtonBar buttons;
    public final RectF animationRect = new RectF();
    public final PlayState state = new PlayState();
    public boolean isOpen;
    public boolean closing;
    public boolean visible;
    public boolean captionEdited;
    public boolean attached;
    public long dialogId;
    public String label;
    public MediaEntry currentEntry;
    public int mediaType;
    public int mode;
    public int selectedIndex = -1;
    public float cornerRadius;
    public float dragOffset;
    public float openProgress;

    /** The collage being built: its parts, how many it takes, and its layout. */
    public static final class Collage {
        public final java.util.ArrayList<MediaEntry> entries = new java.util.ArrayList<>();
        public boolean collageMode;
        public int capacity;
        public Object layout;

        public boolean isCollageMode() {
            return collageMode;
        }

        /** Adds a part while there is room; returns whether it was added. */
        public boolean addEntry(MediaEntry entry) {
            if (entries.size() >= capacity) {
                return false;
            }
            entries.add(entry);
            return true;
        }

        public Object getLayout() {
            return layout;
        }

        public java.util.ArrayList<MediaEntry> getContent() {
            return entries;
        }
    }

    /** The strip of collage parts; one is selected. */
    public static final class CollagePreview {
        public int selected = -1;

        public void setSelected(int index) {
            selected = index;
        }
    }

    /** The recording timer. */
    public static final class RecordTimer {
        public boolean running;

        public void stop() {
            running = false;
        }
    }

    /** The camera preview: the size of the video it records. */
    public static class CameraPreview {
        public int videoWidth;
        public int videoHeight;

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }
    }

    /** The hint shown while recording. */
    public static final class RecordHint {
        public boolean shown;

        public void show(boolean show) {
            shown = show;
        }
    }

    /** The shutter button; recording shows its recording state. */
    public static final class ShutterButton {
        public boolean recording;

        public void setRecording(boolean recording, boolean animated) {
            this.recording = recording;
        }
    }

    // The camera and editor side of the viewer.
    public int currentAccount;
    public PreviewContainer previewContainer;
    public VideoEditorView videoEditor;
    public RoundVideoContainer roundVideoContainer;
    public RecordControls recordControls;
    public final Collage collage = new Collage();
    public final CollagePreview collagePreview = new CollagePreview();
    public RecordTimer recordTimer = new RecordTimer();
    public CameraPreview cameraView;
    public RecordHint recordHint;
    public final ShutterButton shutterButton = new ShutterButton();
    public java.io.File outputFile;
    public boolean switchingEntry;
    public boolean recordingVideo;
    public boolean stopRequested;
    public boolean entryPlaying;
    public boolean controlsVisible;
    public boolean cameraActive;
    public boolean processing;
    public boolean editorShown;
    public int captureMode;
    public int captureMask;

    // The story side of the viewer: where it opened from, its state, and what runs when it closes.
    public viewer.TransitionSource transitionSource;
    public boolean hidden;
    public boolean paused;
    public long lastSeekTime;
    public String lastQuery;
    /** The position (ms) the loaded video starts at. */
    public long startPosition;
    public Runnable onCloseAction;
    public Runnable onDismissListener;

    /** The viewer for an activity, working for the given account. */
    public static PhotoViewer2 getInstance(Activity activity, int account) {
        PhotoViewer2 viewer = getInstance(activity, (ActionBarHost) null);
        viewer.currentAccount = account;
        return viewer;
    }

    /** Loads the current entry's media to start at position (ms), shows the viewer, and runs onLoaded once open. */
    public void loadMedia(Runnable onLoaded, long position) {
        startPosition = position;
        show();
        animateOpen(1.0f, false, onLoaded);
    }

    /** Lays the viewer out again for its current entry. */
    public void updateLayout() {
        rootView.requestLayout();
    }

    public boolean isTimerRunning() {
        return recordTimer != null && recordTimer.running;
    }

    public void setControlsVisible(boolean visible, boolean animated) {
        controlsVisible = visible;
    }

    public void setCameraActive(boolean active) {
        cameraActive = active;
    }

    public void setProcessing(boolean processing, boolean animated) {
        this.processing = processing;
    }

    public void runDelayed(Runnable action, long delay) {
        org.telegram.messenger.AndroidUtilities.runOnUIThread(action, delay);
    }

    public void showEditor(boolean animated) {
        editorShown = true;
    }

    private PhotoViewer2(Activity activity, ActionBarHost resourcesProvider) {
        this.activity = activity;
        this.resourcesProvider = resourcesProvider;
        this.account = AccountRegistry.selectedAccount;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        containerView = new FrameLayout(activity);
        rootView = new FrameLayout(activity);
        backgroundView = new View(activity);
        imageView = new PreviewImage(activity);
        captionView = new TextView(activity);
        buttons = new ButtonBar(activity);
        rootView.addView(backgroundView);
        rootView.addView(imageView);
        rootView.addView(captionView);
        rootView.addView(buttons);
        containerView.addView(rootView);
    }

    public static PhotoViewer2 getInstance(Activity activity, ActionBarHost resourcesProvider) {
        if (instance == null || instance.activity != activity) {
            instance = new PhotoViewer2(activity, resourcesProvider);
        }
        return instance;
    }

    public void onAttached() {
        attached = true;
    }

    /** Mode 1 edits the entry; 0 only shows it. */
    public void switchMode(int mode, boolean animated) {
        this.mode = mode;
    }

    public void selectItem(int index, boolean animated, boolean notify) {
        selectedIndex = index;
    }

    /** Animates the viewer open to the given progress, then runs onEnd. */
    public void animateOpen(float progress, boolean animated, Runnable onEnd) {
        openProgress = progress;
        if (animated) {
            rootView.animate().alpha(progress).setDuration(200).withEndAction(onEnd).start();
        } else {
            rootView.setAlpha(progress);
            onEnd.run();
        }
    }

    public void onOpenEnd() {
        visible = true;
    }

    /** Shows the viewer, opening from view (null: from the screen's centre). */
    public void show(android.view.View openFrom) {
        show();
    }

    public void show() {
        isOpen = true;
        containerView.setVisibility(View.VISIBLE);
    }
}
