package org.telegram.utils.twidget;

/**
 * A frame the engine rendered for a widget: its pixels' buffer and its size (the layout width it
 * was rendered for). busy marks a frame being drawn.
 */
public final class WidgetFrame {
    /** The frame's memory; released when the frame is dropped or replaced. */
    public static final class Buffer {
        public byte[] data;
        public boolean released;

        public Buffer(byte[] data) {
            this.data = data;
        }

        public void release() {
            released = true;
            data = null;
        }
    }

    public final Buffer buffer;
    public final int size;
    public boolean busy;

    public WidgetFrame(byte[] data, int size) {
        this.buffer = new Buffer(data);
        this.size = size;
    }
}
