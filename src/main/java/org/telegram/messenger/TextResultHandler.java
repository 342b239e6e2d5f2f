package org.telegram.messenger;

/** Takes a text result (SwitchTask 21 hands it on). */
public interface TextResultHandler {
    void handle(String text);
}
