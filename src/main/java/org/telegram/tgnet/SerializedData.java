/*
 * Writes TL values in little-endian order into a growing stream, or reads them from a wrapped byte
 * array. Each instance is only a writer or only a reader. Reads check the bytes left first; on a
 * shortfall they throw when exception is true, otherwise they return 0, false or an empty array.
 * Byte arrays and strings carry a 1- or 4-byte length prefix and are zero-padded to a 4-byte
 * boundary.
 */
package org.telegram.tgnet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** TL serialization into a growing byte array, or out of a given one. */
public class SerializedData extends AbstractSerializedData {

    /**
     * Exactly one of out and in is non-null, depending on the constructor used.
     */
    private final ByteArrayOutputStream out;
    private final ByteBuffer in;

    public SerializedData() {
        out = new ByteArrayOutputStream();
        in = null;
    }

    public SerializedData(int size) {
        out = new ByteArrayOutputStream(size);
        in = null;
    }

    public SerializedData(byte[] data) {
        out = null;
        in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public SerializedData(InputStream stream) throws IOException {
        // Reads the whole stream and then behaves as a reader.
        this(stream.readAllBytes());
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void cleanup() {
    }

    private void put(ByteBuffer b) {
        // position() is the count of bytes put, so only those bytes are copied.
        out.write(b.array(), 0, b.position());
    }

    @Override
    public void writeInt32(int x) {
        put(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(x));
    }

    @Override
    public void writeInt64(long x) {
        put(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(x));
    }

    @Override
    public void writeBool(boolean value) {
        // Encoded as one of two int32 constructors, which readBool maps back.
        writeInt32(value ? 0x997275b5 : 0xbc799737);
    }

    @Override
    public void writeDouble(double d) {
        writeInt64(Double.doubleToRawLongBits(d));
    }

    @Override
    public void writeByteArray(byte[] b) {
        int padding;
        // Lengths up to 253 use a 1-byte prefix. Longer arrays get the marker 254 and then the
        // length's low three bytes, least significant first, because write keeps only the low 8
        // bits.
        if (b.length <= 253) {
            out.write(b.length);
            // Example: 5 bytes gives (1+5)%4 = 2, so the loop writes 2 zeros for 8 bytes in total.
            // A length of 301 gives padding 1, so 4+301+3 = 308.
            padding = (b.length + 1) % 4;
        } else {
            out.write(254);
            out.write(b.length);
            out.write(b.length >> 8);
            out.write(b.length >> 16);
            padding = b.length % 4;
        }
        out.write(b, 0, b.length);
        // A padding of 0 starts the loop at 4, so no zeros are written.
        for (int i = padding == 0 ? 4 : padding; i < 4; i++) {
            out.write(0);
        }
    }

    @Override
    public void writeString(String s) {
        writeByteArray(s.getBytes(StandardCharsets.UTF_8));
    }

    private boolean fail(boolean exception, String what) {
        if (exception) {
            throw new RuntimeException("read " + what + " error");
        }
        return false;
    }

    @Override
    public int readInt32(boolean exception) {
        if (in.remaining() < 4) {
            fail(exception, "int32");
            return 0;
        }
        return in.getInt();
    }

    @Override
    public long readInt64(boolean exception) {
        if (in.remaining() < 8) {
            fail(exception, "int64");
            return 0;
        }
        return in.getLong();
    }

    @Override
    public boolean readBool(boolean exception) {
        int constructor = readInt32(exception);
        if (constructor == 0x997275b5) {
            return true;
        } else if (constructor != 0xbc799737) {
            // Any other constructor fails; without an exception the result is false.
            fail(exception, "bool");
        }
        return false;
    }

    @Override
    public double readDouble(boolean exception) {
        return Double.longBitsToDouble(readInt64(exception));
    }

    @Override
    public byte[] readByteArray(boolean exception) {
        if (in.remaining() < 1) {
            fail(exception, "byte array");
            return new byte[0];
        }
        int sl = 1;
        int l = in.get() & 0xff;
        // Both 254 and 255 take the long form.
        if (l >= 254) {
            if (in.remaining() < 3) {
                fail(exception, "byte array");
                return new byte[0];
            }
            l = (in.get() & 0xff) | ((in.get() & 0xff) << 8) | ((in.get() & 0xff) << 16);
            sl = 4;
        }
        // Bytes to consume after the prefix: l=5, sl=1 gives 8-1 = 7, so 5 data bytes are read and
        // 2 skipped.
        int padded = (l + sl + 3) / 4 * 4 - sl;
        if (in.remaining() < padded) {
            fail(exception, "byte array");
            return new byte[0];
        }
        byte[] b = new byte[l];
        in.get(b);
        in.position(in.position() + padded - l);
        return b;
    }

    @Override
    public String readString(boolean exception) {
        return new String(readByteArray(exception), StandardCharsets.UTF_8);
    }

    @Override
    public int remaining() {
        // A writer has no input and reports 0.
        return in == null ? 0 : in.remaining();
    }
}
