// Stands in for media3's BitmapLoader.
package images;

public interface ImageLoader {
}
