package ads;

/** The one image asset of a creative: its CDN URL, exact byte size, SHA-256 hex and pixel size. */
public final class CreativeImage {
    public final String url;
    public final int size;
    public final String hash;
    public final int width;
    public final int height;

    public CreativeImage(String url, int size, String hash, int width, int height) {
        this.url = url;
        this.size = size;
        this.hash = hash;
        this.width = width;
        this.height = height;
    }
}
