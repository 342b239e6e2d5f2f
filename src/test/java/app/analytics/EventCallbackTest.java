/*
 * Covers EventCallback built with different int codes. The codes cover quoting a parameter value,
 * counting a collection into an ArrayFrozenBag, sending audio sink events on to the active
 * stream's listener, and fixed results from then.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import audio.AudioSink;
import audio.AudioSinkListener;
import audio.SinkConfig;
import audio.StreamCallback;

import collect.ArrayFrozenBag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EventCallbackTest {
    @Test
    public void parameterValuesAreQuotedUnlessTokens() {
        EventCallback quote = new EventCallback(8);
        // A token such as utf-8 comes back unchanged, while empty text and text with a quote or a
        // space are wrapped in quotes, with inner quotes escaped by a backslash.
        assertEquals("utf-8", quote.apply("utf-8"));
        assertEquals("\"\"", quote.apply(""));
        assertEquals("\"a\\\"b c\"", quote.apply("a\"b c"));
    }

    @Test
    public void collectionsAreCountedIntoABag() {
        EventCallback copy = new EventCallback(9);
        ArrayFrozenBag bag = (ArrayFrozenBag) copy.apply(Arrays.asList("a", "b", "a"));
        assertEquals(2, bag.count("a"));
        assertEquals(3, bag.size());
        // A value that is already a bag is returned as the same object, and an empty list gives
        // the shared empty bag.
        assertSame(bag, copy.apply(bag));
        assertSame(ArrayFrozenBag.empty, copy.apply(new ArrayList<>()));
    }

    @Test
    public void sinkCallbacksReachOnlyTheActiveStream() {
        List<String> heard = new ArrayList<>();
        AudioSink sink = new AudioSink();
        sink.listener = new AudioSinkListener() {
            public void onUnderrun(long bufferSizeMs, int bufferSize, long elapsedSinceLastFeedMs) {
                heard.add("underrun " + bufferSizeMs);
            }
            public void onError(Exception error) {
                heard.add("error");
            }
            public void onBufferDrained() {
                heard.add("drained");
            }
            public void onBufferReady() {
                heard.add("ready");
            }
        };
        StreamCallback stream = new StreamCallback(sink, new SinkConfig());
        // Not the active stream: nothing.
        new EventCallback(14).invoke(stream);
        sink.activeCallback = stream;
        // Frame size unknown: the buffered time is unset.
        new EventCallback(14).invoke(stream);
        sink.notifyEnabled = true;
        new EventCallback(16).invoke(stream);
        new EventCallback(15).invoke(stream);
        // -9223372036854775807 is Long.MIN_VALUE + 1, the unset time passed on as the buffer size.
        // Codes 16 and 15 then add drained and error, and ready is never heard.
        assertEquals(List.of("underrun -9223372036854775807", "drained", "error"), heard);
        assertEquals(-1, AudioSink.pendingReleaseCount.get());
        // then ignores its argument here: code 21 gives 403 and code 0 gives -1.
        assertEquals(403, new EventCallback(21).then(null));
        assertTrue(new EventCallback(0).then(null).equals(-1));
    }
}
