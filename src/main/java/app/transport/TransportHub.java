package app.transport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.destinations.Destinations;
import app.encoding.PayloadEncoding;

/**
 * The process's log transport runtime: factories per destination make named transports that turn
 * events into bytes with their transformer and keep them for upload.
 */
public final class TransportHub {
    private static volatile TransportHub instance;

    public final Context context;

    private TransportHub(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportHub.class) {
                if (instance == null) {
                    instance = new TransportHub(context.getApplicationContext());
                }
            }
        }
    }

    public static TransportHub getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public Factory newFactory(Destinations destination) {
        return new Factory(destination);
    }

    /** Makes transports that send to one destination. */
    public static final class Factory {
        public final Destinations destination;

        Factory(Destinations destination) {
            this.destination = destination;
        }

        public Transport getTransport(String name, PayloadEncoding encoding, Function<Object, byte[]> transformer) {
            return new Transport(destination, name, encoding, transformer);
        }
    }

    /** A named log stream; send() encodes an event and keeps its bytes for upload. */
    public static final class Transport {
        public final Destinations destination;
        public final String name;
        public final PayloadEncoding encoding;
        public final Function<Object, byte[]> transformer;
        public final List<byte[]> pending = new ArrayList<>();

        Transport(Destinations destination, String name, PayloadEncoding encoding, Function<Object, byte[]> transformer) {
            this.destination = destination;
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }

        public void send(Object event) {
            pending.add(transformer.apply(event));
        }
    }
}
