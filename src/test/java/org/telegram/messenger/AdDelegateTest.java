/*
 * Calls AdDelegate's static parsers with byte payloads built in the test and passes the current
 * time in explicitly as NOW, so time windows do not depend on the wall clock. invalid() turns each
 * refusal into a passing check. The same class also wraps a SliderCell as a seek-bar callback and
 * builds a 256-entry tone curve from control points.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad protocol validators, the tone-curve spline and the slider callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdDelegateTest {
    /**
     * A fixed millisecond clock value. Every expiry in the payloads is an offset from it.
     */
    private static final long NOW = 1_700_000_000_000L;
    private static final String CREATIVE = "33333333-3333-4333-8333-333333333333";
    /**
     * A 43-character token reused in the decision and delivery payloads, so the parsed token can
     * be compared by equality.
     */
    private static final String TOKEN = "A".repeat(43);

    /**
     * Builds a schema 1 decision for placement channel, revision 4, with a manifest URL made from
     * the host and CREATIVE. Only the two times, the manifest host and the country vary, so each
     * refused case differs from the accepted one in a single field.
     */
    private static byte[] decision(long expiresAt, long displayUntil, String manifestHost, String country) {
        return ("{\"schemaVersion\":1,\"decisionId\":\"11111111-1111-4111-8111-111111111111\","
                + "\"campaignId\":\"22222222-2222-4222-8222-222222222222\",\"creativeId\":\"" + CREATIVE + "\",\"revision\":4,"
                + "\"placement\":\"channel\",\"manifestUrl\":\"https://" + manifestHost + "/creatives/" + CREATIVE + "/4.json\","
                + "\"expiresAt\":" + expiresAt + ",\"displayUntil\":" + displayUntil + ",\"rulesRevision\":1,\"metricPolicyVersion\":1,"
                + "\"targetingSnapshot\":{\"language\":\"pt-BR\",\"country\":\"" + country + "\",\"countrySource\":\"ip_exit\","
                + "\"telegramPremium\":null,\"targetingMode\":\"contextual\"},\"decisionToken\":\"" + TOKEN + "\"}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Passes only if r throws IllegalArgumentException. If r returns, fail() throws an
     * AssertionError that this catch does not take, and any other exception also escapes and fails
     * the test.
     */
    private static void invalid(Runnable r) {
        try {
            r.run();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void decisionIsCheckedAgainstPlacementTimeAndHosts() {
        // An expiry 60 s and a display window 600 s after NOW both fall inside the limits, so the
        // decision is accepted.
        AdDecision d = AdDelegate.parseDecision(decision(NOW + 60_000, NOW + 600_000, "cdn.ads.example", "DE"), "channel", NOW, false);
        assertEquals(CREATIVE, d.creativeId);
        assertEquals(4, d.revision);
        // A no-fill answer yields null rather than an exception.
        assertNull(AdDelegate.parseDecision("{\"schemaVersion\":1,\"status\":\"no_fill\"}".getBytes(StandardCharsets.UTF_8), "channel", NOW, false));
        // Another placement, an expiry beyond 121 s, a display window beyond 901 s, a foreign
        // manifest host or a bad country code are all refused.
        invalid(() -> AdDelegate.parseDecision(decision(NOW + 60_000, NOW + 600_000, "cdn.ads.example", "DE"), "bot", NOW, false));
        // 122 000 ms is 122 s, one second past the 121 s limit.
        invalid(() -> AdDelegate.parseDecision(decision(NOW + 122_000, NOW + 600_000, "cdn.ads.example", "DE"), "channel", NOW, false));
        // An expiry equal to NOW is refused as well, so a decision must expire strictly later than
        // the passed time.
        invalid(() -> AdDelegate.parseDecision(decision(NOW, NOW + 600_000, "cdn.ads.example", "DE"), "channel", NOW, false));
        // 902 000 ms is 902 s, past the 901 s display limit.
        invalid(() -> AdDelegate.parseDecision(decision(NOW + 60_000, NOW + 902_000, "cdn.ads.example", "DE"), "channel", NOW, false));
        invalid(() -> AdDelegate.parseDecision(decision(NOW + 60_000, NOW + 600_000, "cdn.other.example", "DE"), "channel", NOW, false));
        invalid(() -> AdDelegate.parseDecision(decision(NOW + 60_000, NOW + 600_000, "cdn.ads.example", "unknown"), "channel", NOW, false));
        // The scoped path wants schema 3.
        invalid(() -> AdDelegate.parseDecision(decision(NOW + 60_000, NOW + 600_000, "cdn.ads.example", "DE"), "channel", NOW, true));
    }

    @Test
    public void deliveryAndReceiptsMatchWhatWasSent() {
        String render = "44444444-4444-4444-8444-444444444444";
        byte[] delivery = ("{\"deliveryId\":\"55555555-5555-4555-8555-555555555555\",\"renderId\":\"" + render
                + "\",\"deliveryToken\":\"" + TOKEN + "\",\"expiresAt\":" + (NOW + 1000) + "}").getBytes(StandardCharsets.UTF_8);
        // The renderId and the time arguments match the payload, and its expiresAt lies 1 000 ms
        // after NOW.
        assertEquals(TOKEN, AdDelegate.parseDelivery(NOW, NOW, render, delivery).deliveryToken);
        // A renderId other than the one the payload carries is refused.
        invalid(() -> AdDelegate.parseDelivery(NOW, NOW, "66666666-6666-4666-8666-666666666666", delivery));
        // With the first argument moved up to the payload's expiresAt (NOW + 1000), the delivery
        // is refused, so reaching the expiry exactly already counts as expired.
        invalid(() -> AdDelegate.parseDelivery(NOW + 1000, NOW, render, delivery));

        String a = "77777777-7777-4777-8777-777777777777";
        String b = "88888888-8888-4888-8888-888888888888";
        byte[] receipts = ("{\"receipts\":[{\"eventId\":\"" + a + "\",\"status\":\"accepted\"},{\"eventId\":\"" + b
                + "\",\"status\":\"rejected\"}]}").getBytes(StandardCharsets.UTF_8);
        // One accepted and one rejected receipt, both for expected event ids, give 1.
        assertEquals(1, AdDelegate.parseReceipts(receipts, new HashSet<>(Arrays.asList(a, b))));
        // A receipt whose eventId is not in the expected set makes the whole parse fail.
        invalid(() -> AdDelegate.parseReceipts(receipts, new HashSet<>(Arrays.asList(a))));
    }

    @Test
    public void httpsUrlsArePinned() {
        // An explicit :443 is accepted, and the returned URI keeps the raw path /x.
        assertEquals("/x", AdDelegate.parseHttpsUri("https://api.ads.example:443/x", "api.ads.example").getRawPath());
        // With null as the expected host, an ordinary public host is accepted without being
        // compared.
        AdDelegate.parseHttpsUri("https://www.example.org/", null);
        invalid(() -> AdDelegate.parseHttpsUri("http://api.ads.example/x", "api.ads.example"));
        // Refused: a non-default port, user info in the authority, a .local name, a private IPv4
        // literal, and a host other than the expected one.
        invalid(() -> AdDelegate.parseHttpsUri("https://api.ads.example:8443/x", "api.ads.example"));
        invalid(() -> AdDelegate.parseHttpsUri("https://user@api.ads.example/x", "api.ads.example"));
        invalid(() -> AdDelegate.parseHttpsUri("https://printer.local/x", null));
        invalid(() -> AdDelegate.parseHttpsUri("https://10.0.0.1/x", null));
        invalid(() -> AdDelegate.parseHttpsUri("https://cdn.ads.example/x", "api.ads.example"));
    }

    @Test
    public void sliderSeekSnapsToStepsAndTellsTheListener() {
        // The slider callbacks as a settings row hands its seek bar to them.
        org.telegram.ui.Cells.SliderCell slider = new org.telegram.ui.Cells.SliderCell(org.robolectric.RuntimeEnvironment.getApplication());
        slider.title = "Size";
        slider.options = new org.telegram.ui.Cells.SliderOptions();
        slider.options.steps = new int[]{0, 10, 50};
        slider.options.stepsPerSegment = 4;
        slider.options.formatter = (which, value) -> String.valueOf(value);
        ArrayList<Integer> told = new ArrayList<>();
        slider.listener = told::add;
        // The steps {0, 10, 50} form two segments of 4 positions each, so the range is 2 × 4 = 8.
        AdDelegate seekBar = new AdDelegate(slider, 0);
        assertEquals(8, seekBar.getRange());
        // Progress 0.6 is step 1.2: 0.2 of the 10..50 span snaps to 1/4 of it.
        seekBar.onSeek(true, 0.6f);
        // 0.6 × 2 segments = 1.2, which is segment 10..50 at fraction 0.2. That fraction rounds to
        // the nearest quarter, 0.25, giving 10 + 0.25 × 40 = 20.
        assertEquals(20, slider.value);
        seekBar.onSeek(true, 0.6f);
        // The same seek again leaves the value at 20, and the listener is told only once, so an
        // unchanged value is not reported twice.
        assertEquals(Arrays.asList(20), told);
        // The description joins the title, the formatted value and the range from the first to the
        // last step with an en dash.
        assertEquals("Size, 20, 0 \u2013 50", seekBar.getContentDescription().toString());
    }

    @Test
    public void toneCurveStoresOffsetsFromIdentity() {
        // Three points on the diagonal give 256 entries that are all about 0, so each entry is the
        // curve's offset from the identity line.
        float[] identity = AdDelegate.buildToneCurve(new ArrayList<>(Arrays.asList(new PointF(0, 0), new PointF(0.5f, 0.5f), new PointF(1, 1))));
        assertEquals(256, identity.length);
        for (float v : identity) assertEquals(0f, v, 0.01f);
        float[] lifted = AdDelegate.buildToneCurve(new ArrayList<>(Arrays.asList(new PointF(0, 0), new PointF(0.5f, 0.75f), new PointF(1, 1))));
        assertEquals(0f, lifted[0], 0.01f);
        // Lifting the midpoint to 0.75 pushes the middle entry above 50, while both ends stay at 0
        // because the curve still passes through (0,0) and (1,1).
        assertTrue(lifted[128] > 50f);
        assertEquals(0f, lifted[255], 0.01f);
    }
}
