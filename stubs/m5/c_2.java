// Stands in for datatransport's CctTransportBackend (obfuscated): a holds the data encoder (its b the JSON encoder
// config), g the read timeout in ms.
package m5;

public final class c_2 {
    public final EncoderHolder a;
    public final int g;

    public c_2(ba.d encoderConfig, int readTimeout) {
        this.a = new EncoderHolder(encoderConfig);
        this.g = readTimeout;
    }

    public static final class EncoderHolder {
        public final Object b;

        public EncoderHolder(Object config) {
            this.b = config;
        }
    }
}
