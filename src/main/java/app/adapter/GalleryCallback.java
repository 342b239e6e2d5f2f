package app.adapter;

/** Told when a gallery host's pages are loaded. */
public class GalleryCallback {
    public final GalleryHost host;

    public GalleryCallback(GalleryHost host) {
        this.host = host;
    }
}
