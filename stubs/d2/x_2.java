// Stands in for media3's Format: s is the sample MIME type, w the DRM init data (null when the stream is clear).
package d2;

public final class x_2 {
    public final String s;
    public Object w;

    public x_2(String sampleMimeType) {
        this.s = sampleMimeType;
    }
}
