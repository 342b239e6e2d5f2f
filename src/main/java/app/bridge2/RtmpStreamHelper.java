package app.bridge2;

import app.callbacks.RequestOwner;

/** The screen showing a stream's RTMP url and key; it takes the url request's answer (extras: progress, request). */
public interface RtmpStreamHelper extends RequestOwner {
}
