package org.telegram.utils.twidget;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Content shown by a host until its widget has drawn: a placeholder with an optional text and the frame settings. */
public final class WidgetPlaceholders {
    private WidgetPlaceholders() {
    }

    public static byte[] create(String text, String frameConfig) {
        try {
            JSONObject json = new JSONObject();
            json.put("placeholder", true);
            if (text != null) {
                json.put("text", text);
            }
            if (frameConfig != null) {
                json.put("frame", frameConfig);
            }
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
