package org.telegram.ui;

import org.json.JSONObject;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;

/** Turns the server's statistics graphs into charts. */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    /**
     * The chart of a graph that carries its data; null for a graph still to load, an error or
     * data that can't be read. zoomable is whether the chart may load a detailed graph (zoom_token).
     */
    public static ChartData createChartData(TLRPC.StatsGraph graph, String title, int type, boolean zoomable) {
        if (!(graph instanceof TLRPC.TL_statsGraph)) {
            return null;
        }
        TLRPC.TL_statsGraph data = (TLRPC.TL_statsGraph) graph;
        if (data.json == null || data.json.data == null) {
            return null;
        }
        try {
            return new ChartData(title, type, new JSONObject(data.json.data));
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }
}
