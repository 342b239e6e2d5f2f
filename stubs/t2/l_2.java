// Stands in for media3's MediaCodecAdapter. Codecs are device code: this stand-in only records how
// it was made (synchronous or asynchronous, and for which configuration).
package t2;

public class l_2 {
    public final boolean asynchronous;
    public final b8.x7_2 configuration;

    public l_2(boolean asynchronous, b8.x7_2 configuration) {
        this.asynchronous = asynchronous;
        this.configuration = configuration;
    }
}
