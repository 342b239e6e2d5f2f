package org.telegram.ui;

import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A statistics chart read from a graph's JSON: the x values (times in ms) and one line of y
 * values per data column, with its name and colour.
 */
public class ChartData {
    public static class Line {
        public String id;
        public String name;
        public int color;
        public long[] values;
    }

    public final String title;
    /** The chart's kind (line, stacked bars, ...), as the caller asked for it. */
    public final int type;
    public long[] x;
    public final ArrayList<Line> lines = new ArrayList<>();

    public ChartData(String title, int type, JSONObject json) throws Exception {
        this.title = title;
        this.type = type;
        JSONArray columns = json.getJSONArray("columns");
        JSONObject types = json.optJSONObject("types");
        JSONObject names = json.optJSONObject("names");
        JSONObject colors = json.optJSONObject("colors");
        for (int i = 0; i < columns.length(); i++) {
            JSONArray column = columns.getJSONArray(i);
            String id = column.getString(0);
            long[] values = new long[column.length() - 1];
            for (int k = 1; k < column.length(); k++) {
                values[k - 1] = column.getLong(k);
            }
            if ("x".equals(types == null ? id : types.optString(id, id))) {
                x = values;
                continue;
            }
            Line line = new Line();
            line.id = id;
            line.values = values;
            line.name = names == null ? id : names.optString(id, id);
            String color = colors == null ? null : colors.optString(id, null);
            line.color = color != null && color.startsWith("#") ? Color.parseColor(color.length() > 7 ? color.substring(0, 7) : color) : 0xff3497ed;
            lines.add(line);
        }
        if (x == null) {
            throw new IllegalArgumentException("no x column");
        }
    }

    /** The largest y value of all lines, or 0. */
    public long maxValue() {
        long max = 0;
        for (Line line : lines) {
            for (long v : line.values) {
                max = Math.max(max, v);
            }
        }
        return max;
    }
}
