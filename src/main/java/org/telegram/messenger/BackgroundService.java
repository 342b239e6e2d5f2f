package org.telegram.messenger;

/** Keeps the app's background work going once started. */
public class BackgroundService {
    public static final BackgroundService instance = new BackgroundService();

    public volatile boolean running;

    public void start() {
        running = true;
    }
}
