package org.telegram.messenger;

/** A connected location services client, as the provider hands it out. */
public interface MapApiClient {
}
