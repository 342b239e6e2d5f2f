package org.telegram.messenger;

/** The step a language-pack load runs when it ends, before the loads queued behind it. */
public interface UpstreamTask {
    void run();
}
