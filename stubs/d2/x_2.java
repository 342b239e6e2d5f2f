// Stands in for media3's Format: s is the sample MIME type.
package d2;

public final class x_2 {
    public final String s;

    public x_2(String sampleMimeType) {
        this.s = sampleMimeType;
    }
}
