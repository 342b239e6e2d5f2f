package app.bridge2;

import android.graphics.Bitmap;

import org.telegram.messenger.DialogItem;

/** A picked photo or video as the viewer shows it: size, caption, target chat and preview. */
public final class MediaEntry {
    public DialogItem item;
    public HdrInfo hdrInfo;
    public int width;
    public int height;
    public long dialogId;
    public String label;
    public boolean isVideo;
    public CharSequence caption;
    public Bitmap previewBitmap;
    /** Counts the refreshes, so a viewer can tell the entry changed. */
    public int version;
    // A camera recording or a collage: its files, trim, volume and capture settings.
    public java.io.File file;
    public String filePath;
    public String thumbPath;
    public long duration;
    public int trimStart;
    public int trimEnd;
    public float volume;
    public int captureMode;
    public int captureMask;
    public boolean mirrored;
    public boolean prepared;
    public boolean edited;
    public Object collageLayout;
    public java.util.List<MediaEntry> collageParts;
    // A story opened in the viewer: its media, peer stories, id, and thumbnail.
    public boolean isStory;
    public org.telegram.tgnet.TLRPC.MessageMedia media;
    public int currentAccount;
    public org.telegram.tgnet.tl.TL_stories.PeerStories peerStories;
    public int storyId;
    public boolean fromCache;
    public Bitmap thumb;
    public org.telegram.tgnet.tl.TL_stories.StoryItem story;

    public void setPath(String path) {
        filePath = path;
    }

    public void setStory(org.telegram.tgnet.tl.TL_stories.StoryItem story) {
        this.story = story;
        storyId = story.id;
    }

    public static MediaEntry fromRecording(java.io.File file, String thumbPath, long duration) {
        MediaEntry entry = new MediaEntry();
        entry.isVideo = true;
        entry.file = file;
        entry.thumbPath = thumbPath;
        entry.duration = duration;
        entry.trimEnd = (int) duration;
        return entry;
    }

    public static MediaEntry fromCollage(Object layout, java.util.List<MediaEntry> parts) {
        MediaEntry entry = new MediaEntry();
        entry.isVideo = true;
        entry.collageLayout = layout;
        entry.collageParts = new java.util.ArrayList<>(parts);
        return entry;
    }

    /** Mask bit 1 mirrors the picture (front camera). */
    public void applyCaptureSettings() {
        mirrored = (captureMask & 1) != 0;
    }

    /** Landscape sizes of a portrait capture mode (1) are turned upright. */
    public void updateDimensions() {
        if (captureMode == 1 && width > height) {
            int w = width;
            width = height;
            height = w;
        }
    }

    public void prepare() {
        prepared = true;
    }

    public static MediaEntry fromItem(DialogItem item) {
        MediaEntry entry = new MediaEntry();
        entry.item = item;
        return entry;
    }

    public void refresh() {
        version++;
    }
}
