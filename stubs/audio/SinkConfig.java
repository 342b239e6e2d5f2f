// Stands in for media3's audio sink configuration: the id of the output it describes.
package audio;

public final class SinkConfig {
    public int id;
}
