package app.models;

import android.net.Uri;

/** One place a model can be downloaded from: its URI, the model's name and its file hash. */
public final class ModelDownload {
    public final Uri uri;
    public final String name;
    public final String hash;

    public ModelDownload(Uri uri, String name, String hash) {
        this.uri = uri;
        this.name = name;
        this.hash = hash;
    }
}
