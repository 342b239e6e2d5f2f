/*
 * Tests TaggedDelegate across the targets its constructors wrap: a wire encoder over a byte array,
 * a chunk index, brush-size storage for paint screens, a fetch load callback, a cast queue entry
 * check and a client connection callback. The encoder tests read back the output by copying the
 * array up to the position of the ByteBuffer held in delegate. They compare varints, tags and
 * length-delimited fields with bytes worked out by hand and with the computed sizes.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.datastore.preferences.protobuf.l_2;

import chunks.ChunkGroup;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateTest {

    private static byte[] written(TaggedDelegate out, byte[] buffer) {
        // In the encoder form, delegate is a ByteBuffer over the given array, so its position
        // equals the number of bytes written.
        return Arrays.copyOf(buffer, ((ByteBuffer) out.delegate).position());
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void wireEncoderWritesVarintsTagsAndFields() throws Exception {
        byte[] buffer = new byte[64];
        TaggedDelegate out = new TaggedDelegate(64, buffer);
        // 300 is 0b100101100: the low 7 bits 0x2C plus the continuation bit give 0xAC, and 300 >>
        // 7 = 2 gives 0x02.
        out.writeVarint32(300);
        // -1 takes five bytes as a 32-bit varint (four 0xFF and a final 0x0F), not the ten bytes a
        // 64-bit write needs.
        out.writeVarint32(-1);
        // Field 1 with wire type 2 gives the tag 1 << 3 | 2 = 0x0A.
        out.writeTag(1, 2);
        // Long.MIN_VALUE has only bit 63 set, so nine 0x80 bytes carry zero groups and the tenth
        // byte, 0x01, carries the top bit.
        out.writeVarint64(Long.MIN_VALUE);
        // Field 3 with wire type 2 gives the tag 0x1A, followed by the length 2 and the raw bytes.
        out.writeBytes(3, new byte[]{7, 8});
        assertArrayEquals(bytes(0xAC, 0x02, 0xFF, 0xFF, 0xFF, 0xFF, 0x0F, 0x0A,
                0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x01, 0x1A, 0x02, 7, 8), written(out, buffer));
    }

    @Test
    public void stringFieldsTakeTheirUtf8Length() {
        // Short strings reserve the length byte first; 50 chars measure the UTF-8 length first.
        String mixed = "a\u00e9\u20ac\uD83D\uDE00";
        String longText = new String(new char[50]).replace('\0', 'x');
        for (String text : new String[]{"hi", mixed, longText}) {
            byte[] buffer = new byte[128];
            TaggedDelegate out = new TaggedDelegate(128, buffer);
            out.writeString(5, text);
            byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
            byte[] expected = new byte[2 + utf8.length];
            // 0x2A is field 5 with wire type 2. Every case here stays under 128 UTF-8 bytes, so
            // the length fits in one byte.
            expected[0] = 0x2A;
            expected[1] = (byte) utf8.length;
            System.arraycopy(utf8, 0, expected, 2, utf8.length);
            assertArrayEquals(expected, written(out, buffer));
            assertEquals(expected.length, TaggedDelegate.computeStringFieldSize(5, text));
        }
        // 1 + 2 + 3 + 4 bytes: ASCII a, the two-byte é, the three-byte euro sign and a surrogate
        // pair that encodes to four bytes.
        assertEquals(10, TaggedDelegate.utf8Length("a\u00e9\u20ac\uD83D\uDE00"));

        // The relative-put path for buffers without an array writes the same bytes.
        ByteBuffer direct = ByteBuffer.allocateDirect(16);
        TaggedDelegate.encodeUtf8(mixed, direct);
        byte[] directBytes = new byte[direct.position()];
        direct.flip();
        direct.get(directBytes);
        assertArrayEquals(mixed.getBytes(StandardCharsets.UTF_8), directBytes);
    }

    @Test
    public void sizesFollowVarintWidths() {
        // Each pair of values sits on either side of a 2^(7k) boundary, where the width grows by
        // one byte. A negative int takes the full five bytes.
        int[] ints = {0, 127, 128, 16383, 16384, 2097151, 2097152, 268435455, 268435456, -1};
        int[] intSizes = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
        for (int i = 0; i < ints.length; i++) {
            assertEquals(intSizes[i], TaggedDelegate.computeVarint32Size(ints[i]));
        }
        // 1 << 28 needs 29 bits, so five 7-bit groups; Long.MAX_VALUE's 63 bits need nine groups
        // and -1's 64 bits need ten.
        assertEquals(5, TaggedDelegate.computeVarint64Size(1L << 28));
        assertEquals(9, TaggedDelegate.computeVarint64Size(Long.MAX_VALUE));
        assertEquals(10, TaggedDelegate.computeVarint64Size(-1L));
        // For field 15 the largest tag is 15 << 3 | 7 = 127, which fits in one byte; field 16
        // starts at 128 and needs two.
        assertEquals(1, TaggedDelegate.computeFieldSize(15));
        assertEquals(2, TaggedDelegate.computeFieldSize(16));
    }

    @Test
    public void encoderRejectsBadTextAndFullBuffers() throws Exception {
        // Both a high surrogate at the end of the text and a low surrogate with no high surrogate
        // before it are rejected.
        for (String bad : new String[]{"ab\uD83D", "\uDE00x"}) {
            try {
                TaggedDelegate.utf8Length(bad);
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith("Unpaired surrogate at index "));
            }
        }
        try {
            TaggedDelegate.encodeUtf8("x", ByteBuffer.allocate(4).asReadOnlyBuffer());
            fail();
        } catch (ReadOnlyBufferException expected) {
        }

        // The one-byte buffer takes the first write, and the second write fails with the position
        // and the limit in its message.
        TaggedDelegate full = new TaggedDelegate(1, new byte[1]);
        full.writeRawByte(1);
        try {
            full.writeRawByte(2);
            fail();
        } catch (l_2 e) {
            assertTrue(e.getMessage().endsWith("Pos: 1, limit: 1"));
        }
        // "hello" plus its tag and length needs 7 bytes, more than the 4 available, and the
        // BufferOverflowException arrives as the cause.
        TaggedDelegate small = new TaggedDelegate(4, new byte[4]);
        try {
            small.writeString(1, "hello");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof l_2);
            assertTrue(e.getCause() instanceof BufferOverflowException);
        }
        byte[] room = new byte[4];
        TaggedDelegate bytesOut = new TaggedDelegate(4, room);
        try {
            bytesOut.writeBytes(1, new byte[5]);
            fail();
        } catch (l_2 e) {
            // The tag and length went out before the check.
            assertEquals(2, ((ByteBuffer) bytesOut.delegate).position());
        }
    }

    @Test
    public void chunkIndexKeepsFirstGroupPerStartAndMergesInOrder() {
        TaggedDelegate index = new TaggedDelegate(17);
        index.addIfAbsent(new ChunkGroup(new int[]{1, 2}, new long[]{0, 10}, new long[]{5, 5}, new long[]{100, 105}));
        // An empty group adds nothing to the merged result.
        index.addIfAbsent(new ChunkGroup(new int[0], new long[0], new long[0], new long[0]));
        // Its first time, 100, is the same as the first group's, so this group is left out of the
        // merge.
        index.addIfAbsent(new ChunkGroup(new int[]{9}, new long[]{99}, new long[]{9}, new long[]{100}));
        index.addIfAbsent(new ChunkGroup(new int[]{3}, new long[]{20}, new long[]{7}, new long[]{50}));
        ChunkGroup merged = index.mergeEntries();
        assertArrayEquals(new int[]{1, 2, 3}, merged.sizes);
        assertArrayEquals(new long[]{0, 10, 20}, merged.offsets);
        assertArrayEquals(new long[]{5, 5, 7}, merged.durations);
        // The last group follows the first one in the result even though its time, 50, is earlier.
        assertArrayEquals(new long[]{100, 105, 50}, merged.times);
        // With nothing added, the merge gives empty arrays.
        assertEquals(0, new TaggedDelegate(17).mergeEntries().sizes.length);
    }

    @Test
    public void brushSizesAreKeptPerBrushOrPerPalette() {
        org.telegram.ui.PaintActivity paint = new org.telegram.ui.PaintActivity();
        paint.paletteId = 31;
        TaggedDelegate photoSize = new TaggedDelegate(paint, 8);
        // On the photo paint screen each brush keeps its own size: 0.5 with no brush set, 0.4 for
        // NEON, and setting 0.7 changes only NEON's size while PEN still reads 0.3.
        assertEquals(0.5f, photoSize.get(), 0);
        paint.paintView.currentBrush = app.pages.ActionListener.NEON;
        assertEquals(0.4f, photoSize.get(), 0);
        photoSize.setWidth(0.7f);
        assertEquals(0.7f, photoSize.get(), 0);
        assertEquals(0.7f, paint.brushState.size, 0);
        paint.paintView.currentBrush = app.pages.ActionListener.PEN;
        assertEquals(0.3f, photoSize.get(), 0);

        app.clicks.VideoPaintController video = new app.clicks.VideoPaintController();
        video.paletteId = 32;
        video.paintView.currentBrush = app.pages.ActionListener.PEN;
        TaggedDelegate videoSize = new TaggedDelegate(video, 9);
        // On the video controller one size is shared across brushes: the 0.2 set under PEN is also
        // read under MARKER and written to the paint view.
        videoSize.setWidth(0.2f);
        video.paintView.currentBrush = app.pages.ActionListener.MARKER;
        assertEquals(0.2f, videoSize.get(), 0);
        assertEquals(0.2f, video.paintView.brushSize, 0);

        app.clicks.OutlineView outline = new app.clicks.OutlineView();
        TaggedDelegate outlineSize = new TaggedDelegate(outline, 0);
        // The outline view just stores the width and returns it.
        outlineSize.setWidth(3f);
        assertEquals(3f, outlineSize.get(), 0);
    }

    @Test
    public void fetchCompletesOnlyThroughAnOpenGate() throws Exception {
        download.PendingFetch fetch = new download.PendingFetch();
        TaggedDelegate callback = new TaggedDelegate(fetch, 0);
        callback.onLoadCompleted(null, 0, 0);
        assertTrue(fetch.completed);
        download.PendingFetch closed = new download.PendingFetch();
        // With the gate closed, completion fails with a ConcurrentModificationException cause. The
        // finally block reopens the gate because open is a static field shared by every test.
        gate.LoadGate.open = false;
        try {
            new TaggedDelegate(closed, 0).onLoadCompleted(null, 0, 0);
        } finally {
            gate.LoadGate.open = true;
        }
        assertTrue(closed.result.error.getCause() instanceof java.util.ConcurrentModificationException);
        java.io.IOException error = new java.io.IOException("x");
        // A load error is stored on the fetch result, and DONT_RETRY is returned.
        assertEquals(loading.LoadScheduler.DONT_RETRY, new TaggedDelegate(fetch, 0).onLoadError(null, 0, 0, error, 1));
        assertEquals(error, fetch.result.error);
    }

    @Test
    public void castQueueEntryIsValidated() throws Exception {
        TaggedDelegate entry = new TaggedDelegate(new com.google.android.gms.cast.MediaInfo("m"));
        // The media constructor sets kind 24 and holds a QueueEntry in delegate.
        assertEquals(24, entry.kind);
        entry.validateMedia();
        queue.QueueEntry item = (queue.QueueEntry) entry.delegate;
        item.startTime = -1;
        try {
            entry.validateMedia();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("startTime cannot be negative or NaN.", e.getMessage());
        }
        item.startTime = Double.NaN;
        item.preloadTime = Double.NaN;
        try {
            entry.validateMedia();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("preloadTime cannot be negative or Nan.", e.getMessage());
        }
        try {
            // A null media is rejected in the constructor.
            new TaggedDelegate((com.google.android.gms.cast.MediaInfo) null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("media cannot be null.", e.getMessage());
        }
    }

    @Test
    public void compositeClientCallbacksUnderItsLock() {
        com.google.android.gms.common.api.internal.j1_2 client = new com.google.android.gms.common.api.internal.j1_2();
        int[] forwarded = {0};
        int[] told = {0};
        // told counts calls to the lambda put in d, and forwarded counts n calls on the object put
        // in b.
        client.d = cause -> told[0]++;
        client.b = new com.google.android.gms.common.api.internal.s0_2() {
            public void j(connection.ConnectionStatus r) { }
            public void n(int cause) { forwarded[0]++; }
            public void p(android.os.Bundle hint) { }
        };
        TaggedDelegate callbacks = new TaggedDelegate(client, 0);
        // Calling p with a null hint sets the status m to SUCCESS.
        callbacks.p(null);
        assertEquals(connection.ConnectionStatus.SUCCESS, client.m);
        // The first n call reaches told and sets the n flag. The second goes to b's n and clears
        // the status to null.
        callbacks.n(1);
        assertEquals(1, told[0]);
        assertTrue(client.n);
        callbacks.n(1);
        assertEquals(1, forwarded[0]);
        assertEquals(null, client.m);
        connection.ConnectionStatus failed = new connection.ConnectionStatus(8);
        // Calling j stores the status it is given.
        callbacks.j(failed);
        assertEquals(failed, client.m);
        assertEquals(2, client.checks);
    }
}
