// Stands in for the widget engine, which runs in its own process as a bound service: the service the manifest
// declares, whose binder (Engine) answers "org.telegram.utils.twidget.IWidgetEngine" and calls the host back through
// WidgetEngineCallbackProxy. It renders nothing: a frame is the widget's content bytes with its layout width.
package org.telegram.utils.twidget;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WidgetEngineService extends Service {
    public static final String DESCRIPTOR = "org.telegram.utils.twidget.IWidgetEngine";

    private final Engine engine = new Engine();

    @Override
    public IBinder onBind(Intent intent) {
        return engine;
    }

    @Override
    public void onDestroy() {
        engine.thread.shutdown();
    }

    /** The engine's binder: the widgets it runs, by handle. */
    public static class Engine extends Binder {

        /** One widget the engine runs. */
        public static final class Widget {
            public final long handle;
            public final WidgetEngineCallbackProxy callback = new WidgetEngineCallbackProxy();
            public byte[] data;
            public byte[] content;
            public byte[] payload;
            /** The last message posted to the widget (code 8). */
            public volatile byte[] lastMessage;
            public boolean visible;
            public int width;
            public float scale;
            public boolean paused;

            Widget(long handle, IBinder callback) {
                this.handle = handle;
                this.callback.remote = callback;
            }
        }

        public final Map<Long, Widget> widgets = new HashMap<>();
        public final ExecutorService thread = Executors.newSingleThreadExecutor();
        public boolean followSystem;
        public boolean useLightTheme;
        public byte[] palette;
        public boolean shutdown;
        private long nextHandle = 1;

        public Engine() {
            attachInterface(null, DESCRIPTOR);
        }

        private static void report(RemoteException e) {
            e.printStackTrace();
        }

        @Override
        protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 14) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                byte[] widgetData = data.createByteArray();
                data.createByteArray();
                data.readFloat();
                data.readFloat();
                int measuredW = data.readInt();
                data.createByteArray();
                data.createByteArray();
                data.createByteArray();
                data.createByteArray();
                data.readInt();
                Widget widget = new Widget(nextHandle++, data.readStrongBinder());
                widget.data = widgetData;
                widget.width = measuredW;
                widgets.put(widget.handle, widget);
                thread.execute(() -> {
                    try {
                        widget.callback.onStateChanged("{\"loaded\":true}".getBytes(StandardCharsets.UTF_8));
                    } catch (RemoteException e) {
                        report(e);
                    }
                });
                reply.writeNoException();
                reply.writeLong(widget.handle);
                return true;
            }
            if (code == 13) {
                shutdown = true;
                widgets.clear();
                return true;
            }
            if (code == 14) {
                followSystem = data.readInt() != 0;
                useLightTheme = data.readInt() != 0;
                palette = data.createByteArray();
                reply.writeNoException();
                return true;
            }
            Widget widget = widgets.get(data.readLong());
            if (widget == null) {
                return true;
            }
            switch (code) {
                case 2 -> {
                    widgets.remove(widget.handle);
                    thread.execute(() -> {
                        try {
                            widget.callback.onClosed(0);
                        } catch (RemoteException e) {
                            report(e);
                        }
                    });
                }
                case 3 -> widget.visible = data.readInt() != 0;
                case 4 -> widget.content = data.createByteArray();
                case 5 -> widget.scale = data.readFloat();
                case 6 -> widget.payload = data.createByteArray();
                case 7 -> {
                    byte[] update = data.createByteArray();
                    thread.execute(() -> {
                        try {
                            widget.callback.onStateChanged(update);
                        } catch (RemoteException e) {
                            report(e);
                        }
                    });
                }
                case 8 -> {
                    // The message goes to the widget's own code, which the stand-in does not run: it is kept.
                    data.readLong();
                    data.readInt();
                    widget.lastMessage = data.createByteArray();
                }
                case 9 -> widget.paused = true;
                case 10 -> {
                    float timestampMs = data.readFloat();
                    byte[] frame = widget.content;
                    int width = widget.width;
                    thread.execute(() -> {
                        try {
                            widget.callback.onFrame(frame, null, timestampMs, 0, width, 0f, width, 0, 0);
                        } catch (RemoteException e) {
                            report(e);
                        }
                    });
                }
                case 11 -> widget.width = data.readInt();
                default -> {
                    data.readInt();
                    data.readFloat();
                    data.readFloat();
                    widget.width = data.readInt();
                }
            }
            return true;
        }
    }
}
