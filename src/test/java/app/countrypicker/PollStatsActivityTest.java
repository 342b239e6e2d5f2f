/*
 * Tests PollStatsActivity.sendPollStatsRequest, which asks the server for a message's poll
 * statistics and, when the answer arrives, shows a sheet with one votes chart on the fragment held
 * by a ScopedProof. It also checks that StatisticsHelper.createChartData returns null for graphs
 * that carry no usable data. On a server error, the request id stored on the proof drops to 0 and
 * no dialog appears.
 */
package app.countrypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChartData;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScopedProof;
import org.telegram.ui.StatisticsHelper;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class PollStatsActivityTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Polls up to 200 times at 5 ms without asserting; the test's own assertions decide the
     * result.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Wraps a raw JSON string in a TL_statsGraph, the form the server returns.
     */
    private static TLRPC.TL_statsGraph graph(String json) {
        TLRPC.TL_statsGraph graph = new TLRPC.TL_statsGraph();
        graph.json = new TLRPC.TL_dataJSON();
        graph.json.data = json;
        return graph;
    }

    @Test
    public void theAnswerOpensTheSheetWithTheVotesChart() throws Exception {
        MessagingServer.handle(TL_stats.TL_statsGetPollStats.class, (account, req) -> {
            // The handler checks that the message id passed to sendPollStatsRequest reaches the
            // request unchanged.
            assertEquals(42, req.msg_id);
            TL_stats.TL_statsPollStats stats = new TL_stats.TL_statsPollStats();
            // There are three x values, and y0 takes 1, 4 and 2, so the chart's maximum is 4. The
            // color "#FF0000" becomes 0xffff0000 with full alpha, and the series name "Yes" comes
            // from names.
            stats.votes_graph = graph("{\"columns\":[[\"x\",1000,2000,3000],[\"y0\",1,4,2]],"
                    + "\"types\":{\"x\":\"x\",\"y0\":\"line\"},\"names\":{\"y0\":\"Yes\"},\"colors\":{\"y0\":\"#FF0000\"}}");
            return stats;
        });
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        BaseFragment screen = new BaseFragment() { };
        assertTrue(activity.presentFragment(screen));
        ScopedProof proof = new ScopedProof(screen);

        PollStatsActivity.sendPollStatsRequest(0, 5, 42, proof);
        // The sheet is shown as the screen's visibleDialog once the answer arrives on the main
        // looper.
        await(() -> screen.visibleDialog != null);

        PollStatsActivity sheet = (PollStatsActivity) screen.visibleDialog;
        assertEquals("Poll statistics", sheet.getTitle().toString());
        assertEquals(1, sheet.listView.items.size());
        ChartData chart = (ChartData) sheet.listView.items.get(0).object;
        assertEquals("Votes", chart.title);
        assertEquals(3, chart.x.length);
        assertEquals("Yes", chart.lines.get(0).name);
        assertEquals(0xffff0000, chart.lines.get(0).color);
        assertEquals(4, chart.maxValue());
    }

    @Test
    public void graphsWithoutDataMakeNoChart() {
        // Returns null in three cases: an async graph with no JSON, columns with no x column, and
        // text that does not parse as JSON.
        assertNull(StatisticsHelper.createChartData(new TLRPC.TL_statsGraphAsync(), "t", 2, false));
        assertNull(StatisticsHelper.createChartData(graph("{\"columns\":[[\"y0\",1]]}"), "t", 2, false));
        assertNull(StatisticsHelper.createChartData(graph("not json"), "t", 2, false));
    }

    @Test
    public void anErrorShowsNoSheet() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        BaseFragment screen = new BaseFragment() { };
        assertTrue(activity.presentFragment(screen));
        ScopedProof proof = new ScopedProof(screen);
        // The returned request id is stored on the proof; the error path resets it to 0, and the
        // test waits for that.
        proof.requestId = PollStatsActivity.sendPollStatsRequest(0, 5, 42, proof);
        await(() -> proof.requestId == 0);
        assertNull(screen.visibleDialog);
    }
}
