// Stands in for media3's MediaCodecAdapter.Configuration: c is the Format.
package b8;

public final class x7_2 {
    public final Object c;

    public x7_2(Object format) {
        this.c = format;
    }
}
