package org.telegram.ui.web;

import org.json.JSONObject;

/**
 * The QR scanner a web app opened: the text shown over the camera, whether the scanner is open,
 * when a code was last read, and the events it sends back to the web app.
 */
public class WebQrSheet {
    /** Sends an event to the web app; set by the web view that opened the scanner. */
    public interface EventSink {
        void onEvent(String name, JSONObject data);
    }

    public String scanText;
    public boolean scanOpen;
    public long lastScanTime;
    public EventSink eventSink;

    public void notifyEvent(String name, JSONObject data) {
        if (eventSink != null) {
            eventSink.onEvent(name, data);
        }
    }
}
