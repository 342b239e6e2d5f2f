package app.fragments;

import java.io.File;

/** What a bulletin tells of: its text, the file it opens on tap, and what to do once it shows. */
public class BulletinData {
    public final CharSequence text;
    public final File file;
    private final Runnable shownCallback;

    public BulletinData(CharSequence text, File file, Runnable shownCallback) {
        this.text = text;
        this.file = file;
        this.shownCallback = shownCallback;
    }

    public void onShown() {
        if (shownCallback != null) {
            shownCallback.run();
        }
    }
}
