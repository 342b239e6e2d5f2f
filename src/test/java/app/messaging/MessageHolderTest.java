/*
 * Exercises MessageHolder, one class whose constructor overload and trailing type number pick an
 * unrelated role. Its generic fields first, second and third hold that role's working objects.
 * Each test builds the holder for one role and checks an observable result, from parsing and file
 * storage to networking, media timing and on-screen geometry. Tests run under Robolectric, so
 * Android system services, loopers and notifications are shadowed.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AtomicFile;

import app.audio.PitchProcessor;
import app.audio.SoundProcessor;
import app.cache.CacheEntry;
import app.cache.CacheManager;
import app.captions.CueItem;
import app.cues.TimedCue;
import app.debug.ValueNode;
import app.delegate.TaggedDelegate;
import app.extractor.CreativeImage;
import app.firebase.AppInstance;
import app.firebase.AppOptions;
import app.location.FusedClient;
import app.logging.LogClient;
import app.media.MediaFormat;
import app.media.util.ByteParser;
import app.media.util.TimeAdjuster;
import app.misc.Token;
import app.playback.SessionKey;
import app.priority.PriorityLevel;
import app.requests.RequestTracker;
import app.text.TextLayoutCache;
import app.text.TextLine;
import app.text.TouchPosition;
import app.tracks.TrackWriter;
import app.translate.TranslateException;
import app.ui.helpers.EventName;
import app.ui.helpers.LogEvent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.telegram.messenger.GmsLocationRequest;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.StateHolder;
import org.telegram.messenger.StateSource;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Cells.TextMessageCell;

import server.LoopbackTls;

@RunWith(RobolectricTestRunner.class)
public class MessageHolderTest {

    /**
     * Application context for the roles that create files or location clients.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    // vCard to text

    @Test
    public void vCardGivesPhonesThenEmailsThenOrganisation() {
        // Values are joined with newlines, and the plain TEL number is regrouped into the digit
        // groups +1 234 567 8901.
        String card = "BEGIN:VCARD\nTEL;CELL:+12345678901\nTEL:*100#\nEMAIL:a@b.example\n"
                + "ORG;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:Caf=\n=C3=A9;Sales\nEND:VCARD";
        // Numbers with '#' or '*' stay raw; the quoted-printable ORG spans two lines; ';' becomes ' '.
        assertEquals("+1 234 567 8901\n*100#\na@b.example\nCaf\u00e9 Sales", MessageHolder.parseVCard(card).toString());
        // without a CHARSET the quoted-printable ORG is read as UTF-8
        assertEquals("Caf\u00e9", MessageHolder.parseVCard(
                "BEGIN:VCARD\nORG;ENCODING=QUOTED-PRINTABLE:Caf=C3=A9\nEND:VCARD").toString());
    }

    @Test
    public void vCardKeepsOnlyTheLastCardAndNeedsItsEnd() {
        // Each BEGIN:VCARD starts afresh, so only the second card's email survives.
        assertEquals("b@b.example", MessageHolder.parseVCard(
                "BEGIN:VCARD\nEMAIL:a@a.example\nEND:VCARD\nBEGIN:VCARD\nEMAIL:b@b.example\nEND:VCARD").toString());
        // Without END:VCARD nothing is returned, not even the phone already read.
        assertNull(MessageHolder.parseVCard("BEGIN:VCARD\nTEL:123"));
    }

    // atomic JSON settings store (type 25)

    @Test
    public void settingsStoreWritesAtomicallyWithinTheSizeCap() throws Exception {
        // Type 25 keeps three AtomicFiles in first, second and third: a data file, a state file
        // whose default mode is STOPPED_UNCONFIRMED, and a flag file.
        MessageHolder store = new MessageHolder(context(), 25);
        AtomicFile data = (AtomicFile) store.first;
        // A data file that was never written reads as an empty JSON object.
        assertEquals(0, store.readJsonFile(data).length());
        assertEquals("STOPPED_UNCONFIRMED", store.readJsonFile((AtomicFile) store.second).getString("mode"));

        assertTrue(MessageHolder.writeFile(data, "{\"a\":1}"));
        char[] big = new char[24577];
        Arrays.fill(big, 'x');
        // 24,577 x characters plus two quotes make 24,579 characters, which writeFile refuses by
        // returning false, leaving the earlier value of a in place.
        assertFalse(MessageHolder.writeFile(data, "\"" + new String(big) + "\""));
        assertEquals(1, store.readJsonFile(data).getInt("a"));

        // hasStoredFile looks at the state file in second, not at the data file written above.
        assertFalse(store.hasStoredFile());
        assertTrue(MessageHolder.writeFile((AtomicFile) store.second, "{}"));
        assertTrue(store.hasStoredFile());
        // setEnabled reports success both ways: enabling creates the flag file in third, and
        // disabling removes it.
        assertTrue(store.setEnabled(true));
        assertTrue(((AtomicFile) store.third).getBaseFile().exists());
        assertTrue(store.setEnabled(false));
        assertFalse(((AtomicFile) store.third).getBaseFile().exists());
    }

    // push-notification display

    @Test
    public void noUiMessageCountsAsHandledWithoutNotification() {
        Bundle data = new Bundle();
        data.putString("gcm.n.noui", "1");
        // Only the TaggedDelegate's bundle is given; with gcm.n.noui set to 1 the message counts
        // as handled, even with a null context and a null service.
        MessageHolder display = new MessageHolder(null, null, new TaggedDelegate(data), 0);
        assertTrue(display.showNotification());
    }

    @Test
    public void messageIsPostedUnderItsTagOnlyWhenTheAppIsNotInFront() {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "Hi");
        data.putString("gcm.n.body", "News");
        data.putString("gcm.n.tag", "t1");
        MessageHolder display = new MessageHolder(null, service, new TaggedDelegate(data), 0);
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo("app", android.os.Process.myPid(), null);
        // Importance 100 is ActivityManager's foreground level, so the app is in front and
        // showNotification returns false without posting anything.
        self.importance = 100;
        Shadows.shadowOf((ActivityManager) service.getSystemService("activity")).setProcesses(Arrays.asList(self));
        NotificationManager manager = (NotificationManager) service.getSystemService("notification");
        assertFalse(display.showNotification());
        assertEquals(0, manager.getActiveNotifications().length);
        // 400 is the background level, and now the notification is posted under tag t1 with id 0,
        // titled from gcm.notification.title with its body from gcm.n.body.
        self.importance = 400;
        Shadows.shadowOf((ActivityManager) service.getSystemService("activity")).setProcesses(Arrays.asList(self));
        assertTrue(display.showNotification());
        Notification shown = Shadows.shadowOf(manager).getNotification("t1", 0);
        assertEquals("Hi", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    // FCM topic subscription

    @Test
    public void topicRequestFailsBeforeTheNetworkWithoutCredentialsOrProject() throws Exception {
        // A null auth token is rejected with an IOException before any request is made.
        MessageHolder topics = new MessageHolder(null, new AppInstance(new AppOptions("proj", "key")), null, 0);
        assertIoMessage(topics, null, "fid", "FIS auth token or FIS ID is empty");
        // With a null project id the missing project is reported, even though auth and fid are
        // both present.
        MessageHolder noProject = new MessageHolder(null, new AppInstance(new AppOptions(null, "key")), null, 0);
        assertIoMessage(noProject, "auth", "fid", "Project ID or API Key is missing");
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void topicRequestPostsWithBothKeysAndMapsTheStatus() throws Exception {
        // A loopback HTTPS server built on LoopbackTls's server context answers the subscription
        // requests; with Conscrypt off, the JVM's default TLS providers handle the connection.
        LoopbackTls tls = new LoopbackTls();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.47", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        // The status is kept in a one-element array, so the handler lambda reads each new value
        // the test stores.
        int[] status = {200};
        List<String> seen = new ArrayList<>();
        // The context matches any path under this prefix, so whatever topic follows it is recorded
        // in seen.
        server.createContext("/v1/projects/proj/registrations/fid/topicSubscriptions/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("x-goog-api-key") + " "
                    + exchange.getRequestHeaders().getFirst("x-goog-firebase-installations-auth"));
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        try {
            MessageHolder topics = new MessageHolder(null, new AppInstance(new AppOptions("proj", "key")), null, 0);
            topics.sendTopicRequest("app", "auth", "fid", "news");
            // The request is a POST to topicSubscriptions/app:news, carrying the API key in
            // x-goog-api-key and the auth token in x-goog-firebase-installations-auth.
            assertEquals(Arrays.asList("POST /v1/projects/proj/registrations/fid/topicSubscriptions/app:news key auth"), seen);
            status[0] = 404;
            // A 404 becomes an IOException that names the topic and the reason phrase.
            assertIoMessage(topics, "auth", "fid", "Topic news failed: Not Found");
            status[0] = 503;
            // A 503 maps to the fixed message INTERNAL_SERVER_ERROR instead of a reason phrase.
            assertIoMessage(topics, "auth", "fid", "INTERNAL_SERVER_ERROR");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Fails unless sendTopicRequest throws an IOException with exactly the given message. The
     * AssertionError from fail is an Error and escapes the catch, so a request that doesn't throw
     * still fails the test.
     */
    private static void assertIoMessage(MessageHolder holder, String auth, String fid, String message) throws Exception {
        try {
            holder.sendTopicRequest("/topics/news", auth, fid, "news");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            assertEquals(message, e.getMessage());
        }
    }

    // location services provider (type 23)

    @Test
    public void locationUpdatesKeepOneRegistrationPerListener() {
        MessageHolder provider = new MessageHolder();
        // init builds the FusedClient that is read back from first.
        provider.init(context());
        FusedClient client = (FusedClient) provider.first;
        StateSource listener = () -> 0;
        GmsLocationRequest request = (GmsLocationRequest) provider.onCreateLocationRequest();
        // The default request asks for priority 102, with an update every hour (3,600,000 ms) and
        // none more often than every ten minutes (600,000 ms).
        assertEquals(102, request.request.priority);
        assertEquals(3600000L, request.request.intervalMillis);
        assertEquals(600000L, request.request.minUpdateIntervalMillis);

        provider.requestLocationUpdates(request, listener);
        // Registrations are keyed by a StateHolder wrapping the listener, so a new request for the
        // same listener creates a new key.
        Object firstHolder = client.registrations.keySet().iterator().next();
        provider.requestLocationUpdates(request, listener);
        // The second request replaced the first registration.
        assertEquals(1, client.registrations.size());
        Object secondHolder = client.registrations.keySet().iterator().next();
        assertTrue(firstHolder != secondHolder);
        assertSame(listener, ((StateHolder) secondHolder).state);

        // Removing by listener finds its wrapper and leaves no registrations.
        provider.removeLocationUpdates(listener);
        assertTrue(client.registrations.isEmpty());
    }

    @Test
    public void locationCallsWithoutPlayServicesReportNothing() {
        MessageHolder provider = new MessageHolder();
        provider.init(context());
        List<Object> results = new ArrayList<>();
        // Without Play services under Robolectric, both calls finish only once the main looper
        // runs.
        provider.getLastLocation(results::add);
        provider.checkLocationSettings(provider.onCreateLocationRequest(), results::add);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Both calls fail with status 17, which neither callback maps to a result.
        assertTrue(results.isEmpty());
        // checkServices reports that Play services are unavailable.
        assertFalse(provider.checkServices());
    }

    // SCTE-35 section reader (type 7)

    private static final class RecordingTrack implements TrackWriter {
        /**
         * Every format the reader sends, in order.
         */
        final List<MediaFormat> formats = new ArrayList<>();
        /**
         * Time, flags and size of each sampleMetadata call, in order.
         */
        final List<long[]> samples = new ArrayList<>();

        @Override
        public void format(MediaFormat format) {
            formats.add(format);
        }

        @Override
        public void sampleData(int size, ByteParser data) {
            // Advancing the position by size consumes the bytes the reader handed over.
            data.position += size;
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            samples.add(new long[] {timeUs, flags, size});
        }
    }

    @Test
    public void sectionReaderWaitsForTimingThenWritesWholeSections() {
        // Type 7 with the SCTE-35 MIME type; init sends one format straight away, with the
        // transport stream as its container.
        MessageHolder reader = new MessageHolder("application/x-scte35", 7);
        RecordingTrack track = new RecordingTrack();
        // The adjuster starts with its time unset, so the reader has no timestamp offset yet.
        TimeAdjuster adjuster = new TimeAdjuster(TimeAdjuster.TIME_UNSET);
        CreativeImage ids = new CreativeImage(null, 1, 1);
        reader.init(adjuster, (id, type) -> track, ids);
        assertEquals(1, track.formats.size());
        assertEquals("video/mp2t", track.formats.get(0).containerMimeType);
        assertEquals("application/x-scte35", track.formats.get(0).sampleMimeType);

        // With no timing known this section is dropped, not held: only the two later sections
        // become samples.
        reader.consume(new ByteParser(new byte[4]));
        assertTrue(track.samples.isEmpty());

        // Offset 500 and last timestamp 1000 make timing available, so the sample time is 1000 +
        // 500 = 1500.
        adjuster.offsetUs = 500;
        adjuster.lastTimestampUs = 1000;
        reader.consume(new ByteParser(new byte[4]));
        reader.consume(new ByteParser(new byte[2]));
        // The format is sent again once, when the offset becomes known.
        assertEquals(2, track.formats.size());
        assertEquals(500, track.formats.get(1).subsampleOffsetUs);
        // Each consume call yields one whole sample, the 4-byte section and then the 2-byte one,
        // and the first carries flags 1 and size 4.
        assertEquals(2, track.samples.size());
        assertEquals(1500, track.samples.get(0)[0]);
        assertEquals(1, track.samples.get(0)[1]);
        assertEquals(4, track.samples.get(0)[2]);
    }

    // WebVTT cue timeline (type 4)

    @Test
    public void cueTimelineShowsActiveCuesAndStacksUnpositionedOnes() {
        ArrayList<TimedCue> cues = new ArrayList<>();
        // Cues are added out of start order; the timeline sorts its event times all the same.
        cues.add(new TimedCue(new CueItem("late", CueItem.UNSET, 0), 1000, 3000));
        cues.add(new TimedCue(new CueItem("early", CueItem.UNSET, 0), 0, 2000));
        cues.add(new TimedCue(new CueItem("top", 0.1f, 0), 1500, 2500));
        MessageHolder timeline = new MessageHolder(cues);

        // Each cue adds a start event and an end event, giving the times 0, 1000, 1500, 2000, 2500
        // and 3000.
        assertEquals(6, timeline.getEventCount());
        assertEquals(0, timeline.getEventTime(0));
        assertEquals(3000, timeline.getEventTime(5));
        // The next event after 1000 is index 2 at 1500, since an event at exactly the given time
        // does not count.
        assertEquals(2, timeline.getNextEventIndex(1000));
        // No event lies after 3000, the last one, so -1 is returned.
        assertEquals(-1, timeline.getNextEventIndex(3000));

        // At 1800 all three cues are active.
        List<?> shown = timeline.getCues(1800);
        assertEquals(3, shown.size());
        assertEquals("top", ((CueItem) shown.get(0)).text);
        // Unpositioned cues are sorted by start and take lines -1, -2.
        assertEquals("early", ((CueItem) shown.get(1)).text);
        assertEquals(-1f, ((CueItem) shown.get(1)).line, 0f);
        assertEquals("late", ((CueItem) shown.get(2)).text);
        assertEquals(-2f, ((CueItem) shown.get(2)).line, 0f);
        // A cue ends at its end time.
        assertEquals(2, timeline.getCues(2000).size());
        try {
            // Index 6 is one past the last event and throws IllegalArgumentException.
            timeline.getEventTime(6);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    // DASH URL template

    @Test
    public void urlTemplateFillsEachPlaceholderKind() {
        // The parts surround the four placeholders, so there is one more part than there are kinds
        // or formats.
        ArrayList<String> parts = new ArrayList<>(Arrays.asList("v/", "/", "-", "-", ".m4s"));
        ArrayList<Integer> kinds = new ArrayList<>(Arrays.asList(1, 3, 2, 4));
        ArrayList<String> formats = new ArrayList<>(Arrays.asList("%s", "%d", "%05d", "%d"));
        // Kind 1 takes the string id, kind 3 the first number, kind 2 the second and kind 4 the
        // third, each through its own format: v/ + rep1 + / + 800000 + - + 00007 + - + 123 + .m4s.
        MessageHolder template = new MessageHolder(parts, kinds, formats, 0);
        assertEquals("v/rep1/800000-00007-123.m4s", template.buildUrl(800000, 7, 123, "rep1"));
    }

    // other roles

    @Test
    public void toStringHelperListsTheLinkedValues() {
        // With nothing linked after the head node in second, only the name and empty braces are
        // printed.
        MessageHolder helper = new MessageHolder("Size", 0);
        assertEquals("Size{}", helper.toString());
        ValueNode first = new ValueNode(0, false);
        first.value = new int[] {1, 2};
        ValueNode second = new ValueNode(0, false);
        second.value = "x";
        ((ValueNode) helper.second).next = first;
        first.next = second;
        assertEquals("Size{[1, 2], x}", helper.toString());
    }

    @Test
    public void transportContextNeedsBackendAndPriority() {
        MessageHolder builder = new MessageHolder(0);
        try {
            // build fails while any required property is unset, listing each missing one separated
            // by spaces.
            builder.build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: backendName priority", e.getMessage());
        }
        builder.setBackendName("cct");
        // The priority is set directly in third; once both are set, build succeeds.
        builder.third = PriorityLevel.DEFAULT;
        assertEquals("cct", builder.build().backendName);
    }

    @Test
    public void finishedRequestLeavesTheTrackerAndCancelsItsTimeout() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        try {
            RequestTracker tracker = new RequestTracker();
            // A pending request under key k and an hour-long timeout stand for a request still in
            // flight.
            tracker.pending.put("k", "request");
            ScheduledFuture timeout = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
            // The task is never completed, yet onComplete still removes k and cancels the timeout.
            new MessageHolder(tracker, "k", timeout).onComplete(new TaskCompletionSource<>().getTask());
            assertTrue(tracker.pending.isEmpty());
            assertTrue(timeout.isCancelled());
        } finally {
            // shutdownNow stops the executor thread even when an assertion has failed.
            executor.shutdownNow();
        }
    }

    @Test
    public void releasingATokenDropsOneReference() {
        CacheManager manager = new CacheManager();
        SessionKey key = new SessionKey("s");
        CacheEntry entry = new CacheEntry();
        // Two references are held, so one release leaves one.
        entry.refCount = 2;
        manager.entries.put(key, entry);
        MessageHolder refs = new MessageHolder(manager, key);
        Token token = new Token();
        ((HashMap) refs.first).put(token, key);
        refs.release(token);
        assertEquals(1, entry.refCount);
        try {
            // The first release used up the token, so releasing it again ends in
            // NullPointerException.
            refs.release(token);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void blockingWaitRethrowsTheTaskFailure() {
        TaskCompletionSource<Object> io = new TaskCompletionSource<>();
        io.setException(new IOException("io"));
        TaskCompletionSource<Object> other = new TaskCompletionSource<>();
        other.setException(new Exception("other"));
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        done.setResult("ok");
        // create blocks on the task and returns its result.
        assertEquals("ok", MessageHolder.create(done.getTask()));
        try {
            MessageHolder.create(io.getTask());
            fail();
        } catch (Exception e) {
            // An IOException from the task is rethrown with its own message.
            assertEquals("io", e.getMessage());
        }
        try {
            MessageHolder.create(other.getTask());
            fail();
        } catch (Exception e) {
            // Any other failure comes back wrapped in an IOException, with the original two causes
            // down.
            assertTrue(e instanceof IOException);
            assertEquals("other", e.getCause().getCause().getMessage());
        }
    }

    @Test
    public void modelLoadTimeIsLoggedWithTheTranslatorErrorCode() throws Exception {
        TaskCompletionSource<String> id = new TaskCompletionSource<>();
        id.setResult("install-1");
        // The installation id task is already complete with install-1, the id that the logged
        // event carries.
        LogClient client = new LogClient(id.getTask(), "raw");
        MessageHolder logger = new MessageHolder(client, null, null, 6);
        // The load started 40 ms ago, and translator error code 7 is read from the cause of the
        // given exception.
        logger.logLoadTime(SystemClock.elapsedRealtime() - 40, new Exception(new TranslateException("no model", 7)));
        // Logging is asynchronous, so the test polls up to 200 times at 10 ms intervals, about two
        // seconds, for the first sent event.
        for (int i = 0; i < 200 && client.sent.isEmpty(); i++) {
            Thread.sleep(10);
        }
        Object[] sent = client.sent.get(0);
        assertEquals(EventName.ON_DEVICE_TRANSLATOR_LOAD, sent[1]);
        assertEquals("install-1", sent[2]);
        assertEquals(7, ((LogEvent) sent[0]).payload.record.errorCode);
    }

    @Test
    public void processorChainEndsWithSilenceSkipperAndNeutralPitch() {
        SoundProcessor own = new PitchProcessor();
        // The chain appends two processors after the given ones: the one held in second, then a
        // PitchProcessor at speed 1.
        MessageHolder chain = new MessageHolder(new SoundProcessor[] {own});
        SoundProcessor[] processors = (SoundProcessor[]) chain.first;
        assertEquals(3, processors.length);
        assertSame(own, processors[0]);
        assertSame(chain.second, processors[1]);
        assertEquals(1f, ((PitchProcessor) processors[2]).speed, 0f);
    }

    @Test
    public void pressedLinkIsReportedAtTheCentreOfItsLine() {
        ChatActivityView chat = new ChatActivityView(new Bundle());
        TLRPC.Message message = new TLRPC.Message();
        message.id = 5;
        MessageObject object = new MessageObject(0, message, false, false);
        TextMessageCell cell = new TextMessageCell(context());
        cell.messageObject = object;
        cell.textLayout = new TextLayoutCache();
        // The link's line sits at layout offset (10, 20) plus its own left of 4 and top of 30,
        // with a width of 100 and a height of 16.
        cell.textLayout.offsetX = 10;
        cell.textLayout.offsetY = 20;
        TextLine line = new TextLine();
        line.left = 4;
        line.width = 100;
        line.top = 30;
        line.height = 16;
        line.start = 0;
        line.end = 10;
        cell.textLayout.lines.add(line);
        chat.messageCells.add(cell);
        // Touch position 3 falls inside the line's characters 0 to 10, and this call records the
        // press as a long press.
        new MessageHolder(object, null, chat, 0).onLinkPressed(cell, new TouchPosition(3), false, true);
        // x = 10 + 4 + 100 / 2 = 64 and y = 20 + 30 + 16 / 2 = 58, the centre of the line.
        assertEquals(64f, chat.pressedX, 0f);
        assertEquals(58f, chat.pressedY, 0f);
        assertTrue(chat.pressedLongPress);
    }
}
