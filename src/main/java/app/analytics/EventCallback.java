/*
 * Holds one int tag and uses it to pick a behaviour in each interface it implements: apply
 * formats, copies or encodes a value; invoke forwards audio-sink state to a sink listener; then
 * maps a task to a fixed number; and onClick dismisses the dialog. The constructors that take an
 * EventTime only choose a tag, either fixed by the overload or passed by the caller. One instance
 * can be handed to any of these interfaces, so a tag meant for one method falls to another
 * method's default branch; for example, tag 8 given to invoke expects a SinkHolder.
 */
package app.analytics;

import android.media.AudioDescriptor;
import android.media.metrics.LogSessionId;
import android.os.SystemClock;
import android.support.v4.media.session.a0_2;

import app.bridge2.Globals;
import app.media.util.TimeAdjuster;
import app.messaging.CharPredicate;

import audio.AudioBuffer;
import audio.AudioOutput;
import audio.AudioSink;
import audio.AudioSinkListener;
import audio.SinkError;
import audio.SinkHolder;
import audio.StreamCallback;

import chars.CharSets;

import checks.Checks;

import collect.ArrayFrozenBag;
import collect.Bag;
import collect.BagEntry;
import collect.CountMap;
import collect.FrozenBag;
import collect.FrozenBagBuilder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;

import convert.Converter;

import data.ListContainer;

import encoding.Encoders;

import functions.Mapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import media.MediaItem;

import model.Payload;

import org.telegram.messenger.MessengerState;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogClickListener;

import queue.BufferQueue;

import util.ListenerEvent;
import util.MediaUtil;

public final class EventCallback implements ListenerEvent, Mapper, NativeInstance.AudioLevelsCallback, OnDialogClickListener, Continuation, Converter {
    /**
     * Selects the branch in every switch below; the same value means different things in apply,
     * invoke and then.
     */
    public final int type;

    /**
     * A plain cast, which throws ClassCastException if obj is not an AudioDescriptor.
     */
    public static AudioDescriptor toAudioDescriptor(Object obj) {
        return (AudioDescriptor) obj;
    }

    /**
     * LogSessionId exists only from Android API level 31, so callers must guard on the SDK
     * version.
     */
    public static LogSessionId createNoneLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    @Override
    public Object apply(Object obj) {
        // i is shared: case 8 uses it as the copy index and case 9 as the slot index, and both
        // start at 0.
        int i = 0;
        switch (this.type) {
            case 8:
                String str = (String) obj;
                CharPredicate tokenChars = CharSets.tokenChars;
                tokenChars.getClass();
                // Scans from the last character backwards and stops at the first one that
                // tokenChars rejects.
                int length = str.length() - 1;
                boolean allMatch = true;
                while (true) {
                    if (length < 0) {
                        break;
                    } else if (!tokenChars.matches(str.charAt(length))) {
                        allMatch = false;
                        break;
                    } else {
                        length--;
                    }
                }
                // quote the value unless it is non-empty and made of matching characters only
                if (!allMatch || str.isEmpty()) {
                    // Once quoting is chosen, each carriage return, backslash or double quote gets
                    // a backslash in front: a"b becomes "a\"b", and an empty input becomes just
                    // two quote characters.
                    StringBuilder sb = new StringBuilder(str.length() + 16);
                    sb.append('\"');
                    while (i < str.length()) {
                        char charAt = str.charAt(i);
                        if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                            sb.append('\\');
                        }
                        sb.append(charAt);
                        i++;
                    }
                    sb.append('\"');
                    return sb.toString();
                }
                return str;
            case 9:
                Collection<? extends Object> collection = (Collection) obj;
                int counter = FrozenBag.counter;
                // A FrozenBag is returned as is, without a copy.
                if (collection instanceof FrozenBag) {
                    FrozenBag frozenBag = (FrozenBag) collection;
                    return frozenBag;
                }
                boolean isBag = collection instanceof Bag;
                // Initial capacity is the number of distinct elements for a Bag, or 11 for any
                // other collection.
                int size = isBag ? ((Bag) collection).elementSet().size() : 11;
                FrozenBagBuilder builder = new FrozenBagBuilder();
                builder.built = false;
                CountMap countMap = new CountMap();
                countMap.init(size);
                builder.counts = countMap;
                if (isBag) {
                    Bag bag = (Bag) collection;
                    CountMap sourceCounts = null;
                    if (bag instanceof ArrayFrozenBag) {
                        sourceCounts = ((ArrayFrozenBag) bag).counts;
                    }
                    // An ArrayFrozenBag's count map is copied slot by slot, with i = -1 marking
                    // the end: size 0 skips the loop, and size 2 visits slots 0 and 1, then stops.
                    if (sourceCounts != null) {
                        countMap.ensureCapacity(Math.max(countMap.size, sourceCounts.size));
                        if (sourceCounts.size == 0) {
                            i = -1;
                        }
                        while (i >= 0) {
                            Checks.checkElementIndex(i, sourceCounts.size);
                            Object element = sourceCounts.keys[i];
                            Checks.checkElementIndex(i, sourceCounts.size);
                            builder.addCopies(sourceCounts.values[i], element);
                            i++;
                            if (i >= sourceCounts.size) {
                                i = -1;
                            }
                        }
                    } else {
                        // Other bags are copied through their entries, adding each element with
                        // its count.
                        Set entries = bag.entrySet();
                        CountMap counts = builder.counts;
                        counts.ensureCapacity(Math.max(counts.size, entries.size()));
                        for (BagEntry entry : (Iterable<BagEntry>) bag.entrySet()) {
                            Object element = entry.element;
                            builder.addCopies(entry.getCount(), element);
                        }
                    }
                } else {
                    // Plain collections are added one element at a time, so a repeated element
                    // reaches the builder once per occurrence.
                    for (Object element : collection) {
                        builder.add(element);
                    }
                }
                Objects.requireNonNull(builder.counts);
                // An empty result returns the shared ArrayFrozenBag.empty, not a new instance.
                if (builder.counts.size == 0) {
                    return ArrayFrozenBag.empty;
                }
                // built is set before the count map is handed to the new bag.
                builder.built = true;
                return new ArrayFrozenBag(builder.counts);
            case 24:
                Payload payload = (Payload) obj;
                // The payload is null-checked before a stream is created for the encoder.
                payload.getClass();
                a0_2 encoder = Encoders.encoder;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.d(payload, byteArrayOutputStream);
                } catch (IOException ignored) {
                    // write errors are ignored; whatever was written is returned
                }
                return byteArrayOutputStream.toByteArray();
            default:
                // ImmutableList.copyOf throws NullPointerException if any item is null.
                ImmutableList copy = ImmutableList.copyOf(((ListContainer) obj).items);
                return copy;
        }
    }

    @Override
    public void onClick(AlertDialog alertDialog, int i) {
        // Every tag dismisses the dialog.
        switch (this.type) {
            case 11:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }

    @Override
    public Object convert(Object obj) {
        MessengerState state = Globals.state;
        return 0;
    }

    @Override
    public void run(int[] iArr, float[] fArr, boolean[] zArr) {
    }

    @Override
    public Object then(Task task) {
        int result;
        // Tag 21 yields 403 and any other tag yields -1; the task is not read.
        switch (this.type) {
            case 21:
                result = 403;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.type) {
            // Tags 0 to 5 only cast the argument to AnalyticsListener, so a null or a different
            // type throws.
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            case 2:
                ((AnalyticsListener) obj).getClass();
                return;
            case 3:
                ((AnalyticsListener) obj).getClass();
                return;
            case 4:
                ((AnalyticsListener) obj).getClass();
                return;
            case 5:
                ((AnalyticsListener) obj).getClass();
                return;
            case 14:
                StreamCallback callback = (StreamCallback) obj;
                AudioSink sink = callback.sink;
                // An underrun is reported only for the sink's active callback, and only when a
                // listener is set.
                if (callback.equals(sink.activeCallback) && sink.listener != null) {
                    BufferQueue bufferQueue = sink.bufferQueue;
                    int frameSize = bufferQueue.frameSize;
                    // time unset unless the frame size is known
                    long durationUs = TimeAdjuster.TIME_UNSET;
                    if (frameSize != -1) {
                        // Whole frames come from the buffered byte count, truncated: 4098 bytes
                        // with a frame size of 4 gives 1024 frames, which are turned into
                        // microseconds at the track's sample rate and into milliseconds for the
                        // report.
                        long frames = ((AudioBuffer) bufferQueue.buffer).size / frameSize;
                        AudioOutput output = sink.output;
                        output.getClass();
                        durationUs = MediaUtil.sampleCountToDurationUs(output.track.getSampleRate(), frames);
                    }
                    // Milliseconds since the sink was last fed, on the elapsedRealtime clock.
                    long elapsedSinceLastFeed = SystemClock.elapsedRealtime() - sink.lastFeedElapsedRealtimeMs;
                    AudioSinkListener listener = sink.listener;
                    int bufferSize = ((AudioBuffer) sink.bufferQueue.buffer).size;
                    listener.onUnderrun(MediaUtil.usToMs(durationUs), bufferSize, elapsedSinceLastFeed);
                    return;
                }
                return;
            case 15:
                StreamCallback releasedCallback = (StreamCallback) obj;
                releasedCallback.getClass();
                // The pending-release counter drops on every call, whether or not a listener is
                // present.
                AudioSink.pendingReleaseCount.getAndDecrement();
                AudioSinkListener releaseListener = releasedCallback.sink.listener;
                if (releaseListener != null) {
                    int id = releasedCallback.config.id;
                    releaseListener.onError(new SinkError());
                    return;
                }
                return;
            case 16:
                StreamCallback emptyCallback = (StreamCallback) obj;
                AudioSink emptySink = emptyCallback.sink;
                // A drained buffer is reported only for the active callback, and only with a
                // listener set and notifyEnabled true.
                if (emptyCallback.equals(emptySink.activeCallback)) {
                    AudioSinkListener emptyListener = emptySink.listener;
                    if (emptyListener != null && emptySink.notifyEnabled) {
                        emptyListener.onBufferDrained();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                StreamCallback stopCallback = (StreamCallback) obj;
                AudioSink stopSink = stopCallback.sink;
                // signalled is set only when this is the active callback and the sink is waiting;
                // otherwise nothing changes.
                if (stopCallback.equals(stopSink.activeCallback) && stopSink.waiting) {
                    stopSink.signalled = true;
                    return;
                }
                return;
            default:
                // Any other tag expects a SinkHolder and reports buffer ready to its sink's
                // listener, if one is set.
                AudioSinkListener readyListener = ((SinkHolder) obj).sink.listener;
                if (readyListener != null) {
                    readyListener.onBufferReady();
                    return;
                }
                return;
        }
    }

    public EventCallback(int type) {
        this.type = type;
    }

    /**
     * Each overload below fixes the tag from its parameter types (MediaItem gives 4, float 5, int
     * 3, boolean 0); only the Object overload and the single-int constructor take the tag from the
     * caller.
     */
    public EventCallback(EventTime eventTime, MediaItem mediaItem, int reason) {
        this.type = 4;
    }

    public EventCallback(EventTime eventTime, float value) {
        this.type = 5;
    }

    public EventCallback(EventTime eventTime, int value) {
        this.type = 3;
    }

    public EventCallback(EventTime eventTime, Object value, int type) {
        this.type = type;
    }

    public EventCallback(EventTime eventTime, boolean value) {
        this.type = 0;
    }
}
